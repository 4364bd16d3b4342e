package creative.photo.video.tool.snowfallphotoframe.SplashExit.horizontalgridview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * The grid of promoted apps. A tap on a cell reports the cell's position to the ItemClickListener.
 */
public class TwoWayGridView extends GridView {
    public TwoWayGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        setOnItemClickListener(new GridItemClickListener(listener));
    }
}
