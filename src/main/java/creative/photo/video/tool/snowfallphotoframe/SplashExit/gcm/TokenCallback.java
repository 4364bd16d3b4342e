/*
 * Callback that the token registrar and its listeners call when a registration attempt ends.
 */
package creative.photo.video.tool.snowfallphotoframe.SplashExit.gcm;

public interface TokenCallback {
    void onRegistrationFinished();
}
