/*
 * Forwards a click on a frame row to the adapter's FrameSelectListener with the holder's adapter
 * position read at click time.
 */
package creative.photo.video.tool.snowfallphotoframe.adapter;

import android.view.View;

final class FrameClickListener implements View.OnClickListener {
    private FrameViewHolder holder;

    FrameClickListener(FrameViewHolder frameViewHolder, FrameAdapter frameAdapter) {
        this.holder = frameViewHolder;
    }

    public final void onClick(View view) {
        this.holder.adapter.listener.onFrameSelected(this.holder.getAdapterPosition());
    }
}
