/*
 * Adapts the grid's item clicks to ItemClickListener, passing on only the position; parent, view
 * and row id are dropped.
 */
package creative.photo.video.tool.snowfallphotoframe.SplashExit.horizontalgridview;

import android.view.View;
import android.widget.AdapterView;

final class GridItemClickListener implements AdapterView.OnItemClickListener {
    private ItemClickListener listener;

    GridItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        listener.onItemClick(position);
    }
}
