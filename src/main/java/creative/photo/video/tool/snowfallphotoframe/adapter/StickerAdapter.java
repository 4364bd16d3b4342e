/*
 * Shows one sticker thumbnail per drawable id, and clicks go through StickerViewHolder and
 * StickerClickListener to the StickerSelectListener with the clicked position. Unlike the frame,
 * overlay and effect adapters, it keeps no selected position and draws no highlight, so binding
 * only sets the image.
 */
package creative.photo.video.tool.snowfallphotoframe.adapter;

import android.support.v7.widget.RecyclerView.Adapter;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import creative.photo.video.tool.snowfallphotoframe.R;
import creative.photo.video.tool.snowfallphotoframe.listener.StickerSelectListener;

public final class StickerAdapter extends Adapter {
    StickerSelectListener listener;
    View itemLayout;
    private StickerViewHolder lastHolder;
    /**
     * Drawable resource ids, one per row; the array length is the item count and index i is the
     * sticker for row i.
     */
    private int[] stickerIds;

    public StickerAdapter(int[] stickerIds, StickerSelectListener stickerSelectListener) {
        this.stickerIds = stickerIds;
        this.listener = stickerSelectListener;
    }

    public final int getItemCount() {
        return this.stickerIds.length;
    }

    public final void onBindViewHolder(ViewHolder viewHolder, int i) {
        ((StickerViewHolder) viewHolder).thumbnail.setImageResource(this.stickerIds[i]);
    }

    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with the parent and false applies the layout's parameters without attaching
        // the view, which RecyclerView does itself.
        this.itemLayout = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_sticker, viewGroup, false);
        this.lastHolder = new StickerViewHolder(this, this.itemLayout);
        return this.lastHolder;
    }
}
