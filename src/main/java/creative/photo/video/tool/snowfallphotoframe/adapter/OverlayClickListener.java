/*
 * Forwards a click on an overlay row to the adapter's OverlaySelectListener with the holder's
 * adapter position read when the click happens.
 */
package creative.photo.video.tool.snowfallphotoframe.adapter;

import android.view.View;

final class OverlayClickListener implements View.OnClickListener {
    private OverlayViewHolder holder;

    OverlayClickListener(OverlayViewHolder overlayViewHolder, OverlayAdapter overlayAdapter) {
        this.holder = overlayViewHolder;
    }

    public final void onClick(View view) {
        this.holder.adapter.listener.onOverlaySelected(this.holder.getAdapterPosition());
    }
}
