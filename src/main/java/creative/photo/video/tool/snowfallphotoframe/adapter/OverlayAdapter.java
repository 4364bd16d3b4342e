/*
 * Shows one overlay thumbnail per drawable id and highlights the row whose index equals the static
 * PhotoEditActivity.overlayPosition. Clicks go through OverlayViewHolder and OverlayClickListener
 * to the OverlaySelectListener with the clicked position; the highlight moves only after
 * overlayPosition is updated elsewhere and the rows are rebound.
 */
package creative.photo.video.tool.snowfallphotoframe.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView.Adapter;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import creative.photo.video.tool.snowfallphotoframe.Activity.PhotoEditActivity;
import creative.photo.video.tool.snowfallphotoframe.R;
import creative.photo.video.tool.snowfallphotoframe.listener.OverlaySelectListener;

public final class OverlayAdapter extends Adapter {
    OverlaySelectListener listener;
    View itemLayout;
    private OverlayViewHolder lastHolder;
    private int[] overlayIds;

    public OverlayAdapter(int[] overlayIds, OverlaySelectListener overlaySelectListener) {
        this.overlayIds = overlayIds;
        this.listener = overlaySelectListener;
    }

    public final int getItemCount() {
        return this.overlayIds.length;
    }

    public final void onBindViewHolder(ViewHolder viewHolder, int i) {
        OverlayViewHolder overlayViewHolder = (OverlayViewHolder) viewHolder;
        // The background is reset first because a recycled holder may still carry the highlight
        // from the position it showed before.
        viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
        overlayViewHolder.thumbnail.setImageResource(this.overlayIds[i]);
        // overlayPosition is static and shared by every OverlayAdapter instance; with
        // overlayPosition 0, only the first row turns grey.
        if (PhotoEditActivity.overlayPosition == i) {
            viewHolder.itemView.setBackgroundColor(Color.parseColor("#f5f5f5"));
        }
    }

    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        this.itemLayout = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_overlay, viewGroup, false);
        this.lastHolder = new OverlayViewHolder(this, this.itemLayout);
        return this.lastHolder;
    }
}
