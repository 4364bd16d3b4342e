/*
 * Wraps a call to the activity's showInterstitialAd so it can be posted and run later.
 */
package creative.photo.video.tool.snowfallphotoframe.Activity;

final class ApplyFrameRunnable implements Runnable {
    private PhotoEditActivity activity;

    ApplyFrameRunnable(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.showInterstitialAd();
    }
}
