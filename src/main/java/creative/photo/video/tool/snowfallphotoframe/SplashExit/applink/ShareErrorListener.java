package creative.photo.video.tool.snowfallphotoframe.SplashExit.applink;

import android.content.Context;
import android.util.Log;

import com.a.a.aa;
import com.a.a.u;

final class ShareErrorListener implements u {
	private Context context;
	private AppLoader loader;

	ShareErrorListener(AppLoader appLoader, Context context2) {
		loader = appLoader;
		context = context2;
	}

	@Override
	public final void a(aa error) {
		Log.e("Error", "Error: " + error.getMessage());
		loader.callback = (AppLoadCallback) context;
		loader.callback.onAppsLoaded(null);
	}
}
