/*
 * Forwards a click on a sticker row to the adapter's StickerSelectListener with the holder's
 * adapter position read at click time.
 */
package creative.photo.video.tool.snowfallphotoframe.adapter;

import android.view.View;

final class StickerClickListener implements View.OnClickListener {
    private StickerViewHolder holder;

    StickerClickListener(StickerViewHolder stickerViewHolder, StickerAdapter stickerAdapter) {
        this.holder = stickerViewHolder;
    }

    public final void onClick(View view) {
        this.holder.adapter.listener.onStickerSelected(this.holder.getAdapterPosition());
    }
}
