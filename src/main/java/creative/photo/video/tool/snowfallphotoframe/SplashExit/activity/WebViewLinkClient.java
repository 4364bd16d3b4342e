/*
 * Lets the in-app WebView load http and https pages itself, while links with other schemes go to
 * whichever app handles them. Load errors are shown as short toasts.
 */
package creative.photo.video.tool.snowfallphotoframe.SplashExit.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

final class WebViewLinkClient extends WebViewClient {
    private WebActivity activity;

    WebViewLinkClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        // The description text comes from the WebView and is shown unchanged.
        Toast.makeText(activity, description, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Web links stay in the WebView; other schemes are handed to the system
        if (url.startsWith("http:") || url.startsWith("https:")) {
            // Returning false lets the WebView load the URL itself.
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "No app can open this link", Toast.LENGTH_SHORT).show();
        }
        // True tells the WebView the URL was handled, so it does not try to load it, even when no
        // app could open it.
        return true;
    }
}
