/*
 * Shows one frame thumbnail per drawable id and highlights the row whose index equals the static
 * PhotoEditActivity.framePosition. Clicks go through FrameViewHolder and FrameClickListener to the
 * FrameSelectListener with the clicked position; the highlight moves only after framePosition is
 * updated elsewhere and the rows are rebound.
 */
package creative.photo.video.tool.snowfallphotoframe.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import creative.photo.video.tool.snowfallphotoframe.Activity.PhotoEditActivity;
import creative.photo.video.tool.snowfallphotoframe.R;
import creative.photo.video.tool.snowfallphotoframe.listener.FrameSelectListener;

public final class FrameAdapter extends RecyclerView.Adapter {
    FrameSelectListener listener;
    View itemLayout;
    private FrameViewHolder lastHolder;
    private int[] frameIds;

    public FrameAdapter(int[] frameIds, FrameSelectListener frameSelectListener) {
        this.frameIds = frameIds;
        this.listener = frameSelectListener;
    }

    public final int getItemCount() {
        return this.frameIds.length;
    }

    public final void onBindViewHolder(ViewHolder viewHolder, int i) {
        FrameViewHolder frameViewHolder = (FrameViewHolder) viewHolder;
        // The background is reset before the check because recycled holders may still carry the
        // highlight from a previous position.
        viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
        frameViewHolder.thumbnail.setImageResource(this.frameIds[i]);
        // framePosition is static, so it is shared by every FrameAdapter instance; with
        // framePosition 2, only the row at index 2 turns grey.
        if (PhotoEditActivity.framePosition == i) {
            viewHolder.itemView.setBackgroundColor(Color.parseColor("#f5f5f5"));
        }
    }

    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        this.itemLayout = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_frame, viewGroup, false);
        this.lastHolder = new FrameViewHolder(this, this.itemLayout);
        return this.lastHolder;
    }
}
