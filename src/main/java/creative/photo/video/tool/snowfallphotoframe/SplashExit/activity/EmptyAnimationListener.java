/*
 * Supplies an animation listener for the splash screen whose start, repeat and end callbacks all
 * do nothing. The activity passed to the constructor is not stored.
 */
package creative.photo.video.tool.snowfallphotoframe.SplashExit.activity;

import android.view.animation.Animation;

final class EmptyAnimationListener implements Animation.AnimationListener {
	EmptyAnimationListener(SplashActivity activity) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
