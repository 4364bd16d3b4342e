package creative.photo.video.tool.snowfallphotoframe.SplashExit.applink;

import android.content.Context;

import com.a.a.aa;
import com.a.a.u;

final class ExitErrorListener implements u {
    private Context context;
    private boolean isExit;
    private AppLoader loader;

    ExitErrorListener(AppLoader appLoader, Context context2, boolean isExit) {
        loader = appLoader;
        context = context2;
        this.isExit = isExit;
    }

    @Override
    public final void a(aa error) {
        loader.callback = (AppLoadCallback) context;
        loader.callback.onAppsLoadedWithFlag(null, isExit);
    }
}
