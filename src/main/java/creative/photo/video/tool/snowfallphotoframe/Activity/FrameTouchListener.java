package creative.photo.video.tool.snowfallphotoframe.Activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * The frame lies over the photo, so its touches are handed to the photo, which moves and zooms as
 * its own touches do. Once OK has locked the photo, the photo takes them and moves nothing.
 */
final class FrameTouchListener implements View.OnTouchListener {
    private PhotoEditActivity activity;

    FrameTouchListener(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return activity.frameFirstImage.dispatchTouchEvent(event);
    }
}
