/*
 * Holds the thumbnail of an overlay row and keeps its adapter so the row's click listener can
 * reach that adapter's selection listener.
 */
package creative.photo.video.tool.snowfallphotoframe.adapter;

import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import creative.photo.video.tool.snowfallphotoframe.R;

public final class OverlayViewHolder extends ViewHolder {
    final OverlayAdapter adapter;
    ImageView thumbnail;
    private LinearLayout layout;

    public OverlayViewHolder(OverlayAdapter overlayAdapter, View view) {
        super(view);
        this.adapter = overlayAdapter;
        this.thumbnail = (ImageView) view.findViewById(R.id.ivImageOverLay);
        this.layout = (LinearLayout) view.findViewById(R.id.overLayLayout);
        // Attached once per holder to the overLayLayout container; the position is resolved only
        // at click time, so recycled holders stay correct.
        this.layout.setOnClickListener(new OverlayClickListener(this, overlayAdapter));
    }
}
