/*
 * Holds process-wide static state shared by the splash, exit and share screens: the service URL
 * parts, the links read from responses and the app lists they fill. It also wraps one
 * SharedPreferences file named after the app_name string resource. Readers return empty or false
 * defaults when the Context is null or the key is absent. Writers require a non-null Context and
 * commit synchronously.
 */
package creative.photo.video.tool.snowfallphotoframe.SplashExit.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import creative.photo.video.tool.snowfallphotoframe.R;
import creative.photo.video.tool.snowfallphotoframe.SplashExit.modal.AppList;

import java.util.ArrayList;

public final class AppPrefs {

	/**
	 * Appended as the last URL segment by AppLoader.
	 */
	public static String apiVersion = "32";
	public static Bitmap bannerImage;
	/**
	 * Ends with a slash so AppLoader can append the path directly.
	 */
	public static String baseUrl = "http://service-host.example/app/service/";
	public static ArrayList<AppList> topApps;
	public static boolean rateDialogShown;
	public static ArrayList<AppList> moreApps;
	public static String privacyLink;
	public static String acLink;
	public static ArrayList<AppList> promoApps;
	public static String shareLink;
	public static ArrayList<AppList> extraApps;
	public static ArrayList<AppList> splashApps;

	static {
		// The lists start empty, not null, so callers can call get or size before any load.
		// OpenLinkClickListener still needs promoApps to hold an entry.
		topApps = new ArrayList<>();
		extraApps = new ArrayList<>();
		splashApps = new ArrayList<>();
		moreApps = new ArrayList<>();
		promoApps = new ArrayList<>();
	}

	public static boolean isNetworkAvailable(Context context) {
		// Checks only the active network, and returns true only when one exists and is connected.
		NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	public static String getStringPref(Context context, String key) {
		if (context != null) {
			return context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE).getString(key, "");
		}
		return "";
	}

	public static void saveStringPref(Context context, String key, String value) {
		SharedPreferences.Editor edit = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE).edit();
		edit.putString(key, value);
		// commit writes synchronously on the calling thread, so the value is stored before the
		// method returns.
		edit.commit();
	}

	// Always stores true, whatever value is passed
	public static void saveBooleanPref(Context context, String key, boolean value) {
		SharedPreferences.Editor edit = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE).edit();
		edit.putBoolean(key, true);
		edit.commit();
	}

	public static boolean getBooleanPref(Context context, String key) {
		if (context != null) {
			// Absent keys read as false, so isPermission stays false until saveBooleanPref has
			// run.
			return context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE).getBoolean(key, false);
		}
		return false;
	}
}
