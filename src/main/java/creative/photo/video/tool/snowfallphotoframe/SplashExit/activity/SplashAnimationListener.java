/*
 * Chains the splash animations: when the first animation ends, the activity's permissionText view
 * starts zoomOutAnimation.
 */
package creative.photo.video.tool.snowfallphotoframe.SplashExit.activity;

import android.view.animation.Animation;

final class SplashAnimationListener implements Animation.AnimationListener {
    private SplashActivity activity;

    SplashAnimationListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Runs on end only, so the zoom-out follows the earlier animation instead of overlapping
        // it.
        activity.permissionText.startAnimation(activity.zoomOutAnimation);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
