package creative.photo.video.tool.snowfallphotoframe.SplashExit.activity;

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
    public final void onReceivedError(WebView webView, int i, String str, String str2) {
        Toast.makeText(activity, str, 0).show();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        // Web links stay in the WebView; other schemes are handed to the system
        if (str.startsWith("http:") || str.startsWith("https:")) {
            return false;
        }
        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
        return true;
    }
}
