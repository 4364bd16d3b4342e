/*
 * Reports a failed exit or splash app-list request to the Context, cast to AppLoadCallback, as a
 * null list carrying the original isExit flag.
 */
package creative.photo.video.tool.snowfallphotoframe.SplashExit.applink;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ExitErrorListener implements Response.ErrorListener {
    private Context context;
    private boolean isExit;
    private AppLoader loader;

    ExitErrorListener(AppLoader appLoader, Context context, boolean isExit) {
        loader = appLoader;
        this.context = context;
        this.isExit = isExit;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // The cast throws ClassCastException if the Context does not implement AppLoadCallback.
        loader.callback = (AppLoadCallback) context;
        loader.callback.onAppsLoadedWithFlag(null, isExit);
    }
}
