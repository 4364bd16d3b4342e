package creative.photo.video.tool.snowfallphotoframe.SplashExit.activity;

/**
 * Runs showRateDialog for the ShareActivity it was built with.
 */
final class ShareActivityRunnable implements Runnable {
    private ShareActivity activity;

    ShareActivityRunnable(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ShareActivity.showRateDialog(activity, activity);
    }
}
