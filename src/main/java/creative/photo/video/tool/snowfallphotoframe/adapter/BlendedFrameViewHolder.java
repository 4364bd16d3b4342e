/*
 * Holds the two image views of a blended-frame row and keeps its adapter so the click listener can
 * reach that adapter's selection listener.
 */
package creative.photo.video.tool.snowfallphotoframe.adapter;

import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import creative.photo.video.tool.snowfallphotoframe.R;

public final class BlendedFrameViewHolder extends ViewHolder {
    final BlendedFrameAdapter adapter;
    public ImageView firstImage,secondImage;
    private LinearLayout layout;

    public BlendedFrameViewHolder(BlendedFrameAdapter blendedFrameAdapter, View view) {
        super(view);
        this.adapter = blendedFrameAdapter;
        // Both ids must exist in the list_item_frame layout; the adapter puts the composite
        // preview here and the plain frame in firstImage.
        this.secondImage = (ImageView) view.findViewById(R.id.ivSecond);
        this.firstImage = (ImageView) view.findViewById(R.id.ivFirst);


        this.layout = (LinearLayout) view.findViewById(R.id.linearFrameItem);
        // The listener is attached once per holder to the whole row container, and the position is
        // looked up only at click time, so recycled holders stay correct.
        this.layout.setOnClickListener(new BlendedFrameClickListener(this, blendedFrameAdapter));
    }
}
