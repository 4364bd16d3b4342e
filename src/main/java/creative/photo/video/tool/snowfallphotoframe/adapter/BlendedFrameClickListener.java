/*
 * Forwards a click on a blended-frame row to the adapter's listener, using the holder's adapter
 * position read when the click happens rather than when the row was bound.
 */
package creative.photo.video.tool.snowfallphotoframe.adapter;

import android.view.View;

final class BlendedFrameClickListener implements View.OnClickListener {
    private BlendedFrameViewHolder holder;

    BlendedFrameClickListener(BlendedFrameViewHolder blendedFrameViewHolder, BlendedFrameAdapter blendedFrameAdapter) {
        this.holder = blendedFrameViewHolder;
    }

    public final void onClick(View view) {
        this.holder.adapter.listener.onBlendedFrameSelected(this.holder.getAdapterPosition());
    }
}
