/*
 * Forwards a click on an effect row to the adapter's EffectSelectListener with the holder's
 * adapter position read at click time.
 */
package creative.photo.video.tool.snowfallphotoframe.adapter;

import android.view.View;

final class EffectClickListener implements View.OnClickListener {
    private EffectViewHolder holder;

    EffectClickListener(EffectViewHolder effectViewHolder, EffectAdapter effectAdapter) {
        this.holder = effectViewHolder;
    }

    public final void onClick(View view) {
        this.holder.adapter.listener.onEffectSelected(this.holder.getAdapterPosition());
    }
}
