/*
 * Applies the font tapped in the text dialog's list to the caption preview.
 */
package creative.photo.video.tool.snowfallphotoframe.Activity;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

final class FontClickListener implements AdapterView.OnItemClickListener {
    private PhotoEditActivity activity;
    private ArrayList<Typeface> typefaces;

    FontClickListener(PhotoEditActivity activity, ArrayList<Typeface> typefaces) {
        this.activity = activity;
        this.typefaces = typefaces;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter and this listener share one typeface list, so a row's position indexes its
        // typeface.
        activity.captionView.setTypeface(typefaces.get(position));
    }
}
