/*
 * Holds the thumbnail of a frame row and keeps its adapter so the row's click listener can reach
 * that adapter's selection listener.
 */
package creative.photo.video.tool.snowfallphotoframe.adapter;

import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import creative.photo.video.tool.snowfallphotoframe.R;

public final class FrameViewHolder extends ViewHolder {
    final FrameAdapter adapter;
    ImageView thumbnail;
    private LinearLayout layout;

    public FrameViewHolder(FrameAdapter frameAdapter, View view) {
        super(view);
        this.adapter = frameAdapter;
        this.thumbnail = (ImageView) view.findViewById(R.id.ivItemFrame);
        this.layout = (LinearLayout) view.findViewById(R.id.ll_ItemFrame);
        // Attached once per holder to the row container; the position is looked up only at click
        // time, so recycled holders report the right row.
        this.layout.setOnClickListener(new FrameClickListener(this, frameAdapter));
    }
}
