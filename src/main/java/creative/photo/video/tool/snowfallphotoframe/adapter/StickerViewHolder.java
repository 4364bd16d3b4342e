/*
 * Holds the thumbnail of a sticker row and keeps its adapter so the row's click listener can reach
 * that adapter's selection listener.
 */
package creative.photo.video.tool.snowfallphotoframe.adapter;

import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import creative.photo.video.tool.snowfallphotoframe.R;

public final class StickerViewHolder extends ViewHolder {
    final StickerAdapter adapter;
    ImageView thumbnail;
    private LinearLayout layout;

    public StickerViewHolder(StickerAdapter stickerAdapter, View view) {
        super(view);
        this.adapter = stickerAdapter;
        this.thumbnail = (ImageView) view.findViewById(R.id.ivSticker);
        this.layout = (LinearLayout) view.findViewById(R.id.stickerLayout);
        // Attached once per holder to the stickerLayout container; the position is looked up only
        // when a click arrives, so recycled holders report the right row.
        this.layout.setOnClickListener(new StickerClickListener(this, stickerAdapter));
    }
}
