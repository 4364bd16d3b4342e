/*
 * Holds the thumbnail of an effect row and keeps its adapter so the row's click listener can reach
 * that adapter's selection listener.
 */
package creative.photo.video.tool.snowfallphotoframe.adapter;

import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import creative.photo.video.tool.snowfallphotoframe.R;

public final class EffectViewHolder extends ViewHolder {
    final EffectAdapter adapter;
    ImageView thumbnail;
    private LinearLayout layout;

    public EffectViewHolder(EffectAdapter effectAdapter, View view) {
        super(view);
        this.adapter = effectAdapter;
        this.thumbnail = (ImageView) view.findViewById(R.id.ivImageEffect);
        this.layout = (LinearLayout) view.findViewById(R.id.effectLayout);
        // The listener is attached once per holder to the effectLayout container; the position is
        // resolved only when a click arrives.
        this.layout.setOnClickListener(new  EffectClickListener(this, effectAdapter));
    }
}
