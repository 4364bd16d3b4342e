/*
 * Receives the parsed app list from AppLoader, or null on failure. The flagged variant also
 * reports whether the request was for the exit screen.
 */
package creative.photo.video.tool.snowfallphotoframe.SplashExit.applink;

import creative.photo.video.tool.snowfallphotoframe.SplashExit.modal.AppList;

import java.util.ArrayList;

public interface AppLoadCallback {

	void onAppsLoaded(ArrayList<AppList> arrayList);

	void onAppsLoadedWithFlag(ArrayList<AppList> arrayList, boolean isExit);
}
