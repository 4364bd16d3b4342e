/*
 * A tap hides the activity's hint layout; GONE also gives up its layout space.
 */
package creative.photo.video.tool.snowfallphotoframe.Activity;

import android.view.View;

final class HintClickListener implements View.OnClickListener {
    private PhotoEditActivity activity;

    HintClickListener(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.hintLayout.setVisibility(View.GONE);
    }
}
