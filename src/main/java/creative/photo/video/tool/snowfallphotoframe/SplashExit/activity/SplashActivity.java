/*
 * Start screen that loads Facebook and AdMob interstitials, asks for storage and phone
 * permissions, and fills two promo grids with app lists. The lists come from AppLoader when
 * online, or from a cached JSON string when offline. Lists pass through static AppPrefs fields:
 * loader callbacks store them there, and showAppList splits splashApps into topApps and extraApps.
 * Buttons open the image picker, the creations screen, a store rating page, a link page and the
 * privacy page. A picked image is scaled to the screen and handed to SelectFrameActivity through
 * AppPrefs.bannerImage. Back opens ExitActivity, and an OK result from it finishes this screen.
 */
package creative.photo.video.tool.snowfallphotoframe.SplashExit.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import creative.photo.video.tool.snowfallphotoframe.Activity.SelectFrameActivity;
import creative.photo.video.tool.snowfallphotoframe.R;
import creative.photo.video.tool.snowfallphotoframe.SplashExit.adapter.AppListAdapter;
import creative.photo.video.tool.snowfallphotoframe.SplashExit.applink.AppLoadCallback;
import creative.photo.video.tool.snowfallphotoframe.SplashExit.applink.AppLoader;
import creative.photo.video.tool.snowfallphotoframe.SplashExit.connectivity.FinishActivityReceiver;
import creative.photo.video.tool.snowfallphotoframe.SplashExit.gcm.RegistrationIntentService;
import creative.photo.video.tool.snowfallphotoframe.SplashExit.horizontalgridview.TwoWayGridView;
import creative.photo.video.tool.snowfallphotoframe.SplashExit.modal.AppList;
import creative.photo.video.tool.snowfallphotoframe.SplashExit.settings.AppPrefs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity implements View.OnClickListener, AppLoadCallback {
	private static ImageView startButton;
	/**
	 * Package and activity names of a vendor auto-start settings screen, chosen by manufacturer in
	 * onCreate. They stay null on other devices.
	 */
	String autoStartPackage;
	String autoStartActivity;
	/**
	 * Created in onResume and unregistered in onPause, so each resume builds a new receiver.
	 */
	private FinishActivityReceiver receiver;

	private LinearLayout appListLayout, extraAppListLayout, bannerLayout;
	private ImageView rateButton, creationButton;

	private TwoWayGridView appGrid, extraAppGrid;
	private AppListAdapter appListAdapter, extraAppListAdapter;
	private TextView privacyPolicyText, moreText;
	private AppLoader appLoader;
	private com.facebook.ads.InterstitialAd facebookInterstitial;
	private com.google.android.gms.ads.InterstitialAd adMobInterstitial;
	/**
	 * Request code for the image chooser. The start button, the "new" intent extra and
	 * onActivityResult all use it.
	 */
	private int pickImageRequestCode = 1;

	/**
	 * When online, every call requests the splash list. The exit list and the promo list are
	 * requested only while their cached lists are empty. When offline, splashApps is rebuilt from
	 * the stored JSON.
	 */
	public final void loadAppList() {
		if (AppPrefs.isNetworkAvailable(this)) {
			// The registration service is started on each call until the "token" preference
			// becomes true.
			if (!AppPrefs.getBooleanPref(this, "token"))
				startService(new Intent(this, RegistrationIntentService.class));
			// Cached splash apps are drawn right away, and the fresh reply redraws them through
			// onAppsLoadedWithFlag.
			if (AppPrefs.splashApps.size() > 0)
				showAppList(AppPrefs.splashApps);
			this.requestAppList(false);
			if (AppPrefs.moreApps.size() <= 0)
				this.requestAppList(true);
			if (AppPrefs.promoApps.size() <= 0)
				this.appLoader.loadApps(this, "app_link/creative_tools_share/1");
		} else {
			// Offline: fall back to the cached splash JSON
			String string = AppPrefs.getStringPref(this, "splash_json");
			if (!TextUtils.isEmpty(string))
				try {
					JSONObject obj = new JSONObject(string);
					// getBoolean and getJSONArray throw JSONException for a missing key. The catch
					// below absorbs it, so the earlier AppPrefs values stay.
					if (obj.getBoolean("status")) {
						// optString returns an empty string for a missing key, so the isEmpty test
						// is what keeps the earlier link.
						if ((obj.optString("ac_link") != null) && (!TextUtils.isEmpty(obj.optString("ac_link"))))
							AppPrefs.acLink = obj.optString("ac_link");
						if ((obj.optString("privacy_link") != null) && (!TextUtils.isEmpty(obj.optString("privacy_link"))))
							AppPrefs.privacyLink = obj.optString("privacy_link");

						JSONArray array = obj.getJSONArray("data");
						// An empty data array still goes through showAppList, which then hides
						// both lists and shows the banner.
						if (array.length() != 0) {
							AppPrefs.splashApps = AppLoader.parseAppList(array);
							showAppList(AppPrefs.splashApps);

						} else {
							AppPrefs.splashApps = new ArrayList();
							showAppList(AppPrefs.splashApps);
						}
					}
				} catch (JSONException ex) {
					ex.printStackTrace();
				}
		}
	}

	@Override
	public final void onAppsLoadedWithFlag(ArrayList<AppList> list, boolean isMore) {
		// With isMore true, the exit-screen list is stored without a redraw. With false, the
		// splash list is stored and the grids are redrawn. A null list is replaced by an empty one
		// so later size() calls work.
		if (isMore) {
			if (list != null) {
				AppPrefs.moreApps = list;
			} else {
				AppPrefs.moreApps = new ArrayList();
			}
		} else {
			if (list != null) {
				AppPrefs.splashApps = list;
			} else {
				AppPrefs.splashApps = new ArrayList();
			}

			showAppList(AppPrefs.splashApps);
		}
	}

	@Override
	public final void onAppsLoaded(ArrayList<AppList> list) {
		// Promo list reply: it is only stored, with null replaced by an empty list.
		if (list != null) {
			AppPrefs.promoApps = list;
		} else {
			AppPrefs.promoApps = new ArrayList();
		}
	}

	/**
	 * The flag goes to the loader and comes back in onAppsLoadedWithFlag, which is how the two replies are
	 * told apart.
	 */
	private void requestAppList(boolean isMore) {
		if (isMore) {
			this.appLoader.loadAppsWithFlag(this, "app_link/creative_tools_exit", isMore);
		} else {
			this.appLoader.loadAppsWithFlag(this, "app_link/creative_tools_splash", isMore);
		}

	}

	private void showAppList(ArrayList<AppList> list) {
		// Both target lists are cleared first, so a redraw never appends to an earlier split.
		AppPrefs.topApps.clear();
		AppPrefs.extraApps.clear();

		// The first six apps go to the top grid, the rest to the second one
		if (list.size() > 0) {
			for (int p = 0; p < list.size(); p++) {
				// Example: 9 apps put indices 0 to 5 in topApps and 6 to 8 in extraApps, while 4
				// apps leave extraApps empty and the second list hidden.
				if (p < 6) {
					AppPrefs.topApps.add(list.get(p));
				} else {
					AppPrefs.extraApps.add(list.get(p));
				}
			}
		}

		if (AppPrefs.topApps.size() > 0) {
			this.appListLayout.setVisibility(View.VISIBLE);
			this.bannerLayout.setVisibility(View.GONE);
			this.appGrid.setVisibility(View.VISIBLE);
			// A new adapter is built on every call, bound to the shared AppPrefs list.
			this.appListAdapter = new AppListAdapter(this, AppPrefs.topApps, false, false);
			this.appGrid.setAdapter(this.appListAdapter);
		} else {
			// With no top apps, the banner takes the first list's place.
			this.appListLayout.setVisibility(View.GONE);
			this.bannerLayout.setVisibility(View.VISIBLE);
		}

		if (AppPrefs.extraApps.size() > 0) {
			this.extraAppListLayout.setVisibility(View.VISIBLE);
			this.extraAppGrid.setVisibility(View.VISIBLE);
			this.extraAppListAdapter = new AppListAdapter(this, AppPrefs.extraApps, true, false);
			this.extraAppGrid.setAdapter(this.extraAppListAdapter);
		} else {
			this.extraAppListLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature must run before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.setContentView(R.layout.activity_splash);

		this.facebookInterstitial = new com.facebook.ads.InterstitialAd(this, this.getResources().getString(R.string.fb_inter));
		this.facebookInterstitial.setAdListener(new FacebookAdListener(this));
		this.adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
		this.adMobInterstitial.setAdUnitId(this.getResources().getString(R.string.admob_inter));
		this.adMobInterstitial.setAdListener(new AdMobListener(this));
		// Both interstitials start loading at once so they may be ready by the first button tap.
		this.loadFacebookInterstitial();
		this.loadAdMobInterstitial();
		// Runtime permissions exist only from API 23, so older devices skip the request.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				ArrayList<String> permissionsNeeded = new ArrayList<>();

				final List<String> permissionsList = new ArrayList<>();
				if (!addPermission(permissionsList, Manifest.permission.READ_EXTERNAL_STORAGE))
					permissionsNeeded.add("Read Storage");
				if (!addPermission(permissionsList, Manifest.permission.WRITE_EXTERNAL_STORAGE))
					permissionsNeeded.add("Read Storage");
				if (!addPermission(permissionsList, Manifest.permission.CALL_PHONE))
					permissionsNeeded.add("Telephony");
				// Code 124 is the one matched in onRequestPermissionsResult. Only permissions not
				// yet granted are requested.
				if (permissionsList.size() > 0) {
					requestPermissions(permissionsList.toArray(new String[permissionsList.size()]),
							124);
				}
			}
		}

		this.appLoader = new AppLoader();

		this.appListLayout = (LinearLayout) findViewById(R.id.llList1);
		this.bannerLayout = (LinearLayout) findViewById(R.id.llbanner);
		this.extraAppListLayout = (LinearLayout) findViewById(R.id.llList2);

		this.appGrid = (TwoWayGridView) findViewById(R.id.rvAppList);
		this.extraAppGrid = (TwoWayGridView) findViewById(R.id.rvAppList1);

		this.privacyPolicyText = (TextView) findViewById(R.id.tvPrivacyPolicy);
		this.privacyPolicyText.setOnClickListener(this);

		this.moreText = (TextView) findViewById(R.id.tvMore);
		this.moreText.setOnClickListener(this);

		startButton = (ImageView) findViewById(R.id.ivStart);
		startButton.setOnClickListener(this);

		this.rateButton = (ImageView) findViewById(R.id.ivRate);
		this.rateButton.setOnClickListener(this);

		this.creationButton = (ImageView) findViewById(R.id.ivCreation);
		this.creationButton.setOnClickListener(this);

		// Each grid gets its own listener, since the two grids show different slices of
		// splashApps.
		appGrid.setOnItemClickListener(new AppListItemClickListener(this));
		extraAppGrid.setOnItemClickListener(new ExtraAppListItemClickListener(this));

		// Vendors that block background starts get a hint to open their auto-start settings
		if (!AppPrefs.getBooleanPref(this, "isPermission")) {
			if (Build.MANUFACTURER.equalsIgnoreCase("xiaomi")) {
				this.autoStartPackage = "com.miui.securitycenter";
				this.autoStartActivity = "com.miui.permcenter.autostart.AutoStartManagementActivity";
				this.showPermissionDialog(this);
			} else if (Build.MANUFACTURER.equalsIgnoreCase("oppo")) {
				this.autoStartPackage = "com.coloros.safecenter";
				this.autoStartActivity = "com.coloros.safecenter.permission.startup.StartupAppListActivity";
				this.showPermissionDialog(this);
			} else if (Build.MANUFACTURER.equalsIgnoreCase("vivo")) {
				this.autoStartPackage = "com.vivo.permissionmanager";
				this.autoStartActivity = "com.vivo.permissionmanager.activity.BgStartUpManagerActivity";
				this.showPermissionDialog(this);
			} else if (Build.MANUFACTURER.equalsIgnoreCase("huawei")) {
				this.autoStartPackage = "com.huawei.systemmanager";
				this.autoStartActivity = "com.huawei.systemmanager.optimize.process.ProtectActivity";
				this.showPermissionDialog(this);
			}
		}

		if (!AppPrefs.rateDialogShown) {
			AppPrefs.getBooleanPref(this, "isRate");
		}

		try {
			// A launching intent whose "new" extra is true opens the image chooser at once, just
			// as the start button does.
			if (getIntent().getBooleanExtra("new", false)) {
				Intent i = new Intent();
				i.setAction(Intent.ACTION_PICK);
				i.setType("image/*");
				startActivityForResult(
						Intent.createChooser(i, "Select Picture"), pickImageRequestCode);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * A missing permission is always added to the list. The method returns false only when the
	 * permission is missing and the system would show no rationale, as on a first request or after
	 * "don't ask again". A granted permission, or any permission below API 23, returns true.
	 */
	private boolean addPermission(List<String> permissionsList, String permission) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
				permissionsList.add(permission);
				if (!shouldShowRequestPermissionRationale(permission))
					return false;
			}
		}
		return true;
	}

	private Animation zoomInAnimation;
	Animation zoomOutAnimation;
	TextView permissionText;

	/**
	 * setCancelable(false) blocks back presses and outside taps, so the OK view's listener, which
	 * receives the dialog, is the way out.
	 */
	private void showPermissionDialog(final SplashActivity splashActivity) {

		final Dialog dialog = new Dialog(splashActivity,
				android.R.style.Theme_Translucent);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dailog_permission);
		dialog.setCancelable(false);

		zoomInAnimation = AnimationUtils.loadAnimation(this, R.anim.zoomin);
		zoomOutAnimation = AnimationUtils.loadAnimation(this, R.anim.zoomout);
		permissionText = (TextView) dialog.findViewById(R.id.textView);
		// The zoom-in animation starts on the dialog text at once. Its listener and the zoom-out
		// listener are both built with this activity, which keeps the animations and text in
		// fields.
		permissionText.startAnimation(zoomInAnimation);

		zoomInAnimation.setAnimationListener(new SplashAnimationListener(this));

		zoomOutAnimation.setAnimationListener(new EmptyAnimationListener(this));

		TextView txtDescription2 = (TextView) dialog
				.findViewById(R.id.txtDescription2);
		// description2 is a format string, and its placeholder is filled with the app name.
		txtDescription2.setText(String.format(
				getString(R.string.description2),
				getString(R.string.app_name)));

		TextView txtOk = (TextView) dialog.findViewById(R.id.txtOk);

		txtOk.setOnClickListener(new AutoStartClickListener(this, dialog));

		dialog.show();
	}

	@TargetApi(Build.VERSION_CODES.M)
	@Override
	public void onRequestPermissionsResult(int requestCode,
										   String permissions[], int[] grantResults) {
		switch (requestCode) {
			case 124:
				// Both storage entries are preset to granted, so only permissions actually present
				// in this result can fail the check. Example: if only CALL_PHONE was requested,
				// the screen stays open.
				Map<String, Integer> perms = new HashMap<>();
				perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
				perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
				// grantResults lines up with permissions by index, so each requested permission
				// maps to its own outcome.
				for (int i = 0; i < permissions.length; i++) {
					perms.put(permissions[i], grantResults[i]);
				}
				if ((perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
						|| (perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
						Toast.makeText(
								getApplicationContext(),
								"My App cannot run without Storage Permissions.\nRelaunch My App or allow permissions in Applications Settings",
								Toast.LENGTH_LONG).show();
						// If either storage permission is denied, the screen closes after the
						// toast.
						finish();
					}
				}
				break;
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	/**
	 * Package-private so other classes in this package can start another load. The null check
	 * covers calls before onCreate has built the ad.
	 */
	final void loadFacebookInterstitial() {
		if (this.facebookInterstitial != null) {
			this.facebookInterstitial.loadAd();
		}
	}

	final void loadAdMobInterstitial() {
		if (this.adMobInterstitial != null) {
			this.adMobInterstitial.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with registerReceiver in onResume.
		this.unregisterReceiver(this.receiver);
	}

	@Override
	public void onBackPressed() {
		// Back does not finish this screen directly. ExitActivity is started for result, and
		// RESULT_OK with code 1010 ends this screen in onActivityResult.
		startActivityForResult(new Intent(this, ExitActivity.class), 1010);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ivRate:
				// A market URI for this package name opens its store page in whichever app handles
				// that scheme.
				Uri uri = Uri.parse("market://details?id=" + getPackageName());
				Intent i = new Intent(Intent.ACTION_VIEW, uri);
				try {
					startActivity(i);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
				}
				break;

			case R.id.ivCreation:
				startActivity(new Intent(this, MyCreationActivity.class));
				// Shown only if the AdMob ad has already loaded, otherwise nothing happens.
				this.showAdMobInterstitial();
				break;

			case R.id.ivStart:
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_PICK);
				intent.setType("image/*");
				startActivityForResult(Intent.createChooser(intent, "Select Picture"), pickImageRequestCode);
				// The Facebook interstitial is shown only when it is already loaded. Otherwise the
				// tap just opens the picker.
				if (facebookInterstitial != null) {
					if (facebookInterstitial.isAdLoaded()) {
						facebookInterstitial.show();
					}
				}
				break;

			case R.id.tvMore:
				// acLink is set from the ac_link field of the splash JSON or its cached copy.
				Uri uri2 = Uri.parse(AppPrefs.acLink);
				Intent i2 = new Intent(Intent.ACTION_VIEW, uri2);
				try {
					startActivity(i2);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
				}
				break;

			case R.id.tvPrivacyPolicy:
				// WebActivity loads AppPrefs.privacyLink, which loadAppList sets.
				this.startActivity(new Intent(this, WebActivity.class));
				break;

			default:
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.receiver = new FinishActivityReceiver(this);
		this.registerReceiver(this.receiver, new IntentFilter(
				"android.net.conn.CONNECTIVITY_CHANGE"));


	}

	private void showAdMobInterstitial() {
		if (this.adMobInterstitial != null && this.adMobInterstitial.isLoaded()) {
			this.adMobInterstitial.show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
										  Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Code 1010 is used only for the ExitActivity started from onBackPressed.
		if (resultCode == RESULT_OK && requestCode == 1010) {
			this.finish();
		}

		// Chooser results without a URI, and cancelled picks, are ignored.
		if (requestCode == pickImageRequestCode && resultCode == RESULT_OK
				&& null != data && data.getData() != null) {
			Uri selectedImage = data.getData();
			try {
				// The full-size bitmap is stored first and then replaced by the scaled copy below.
				AppPrefs.bannerImage = MediaStore.Images.Media.getBitmap(this.getContentResolver(), selectedImage);

				// Scale the picked image to fit the screen
				Bitmap myResizeBitBitmap = AppPrefs.bannerImage;
				Display display = getWindowManager().getDefaultDisplay();
				int sWidth = display.getWidth();
				int sHeight = display.getHeight();
				int imageWidth = myResizeBitBitmap.getWidth();
				int imageHeight = myResizeBitBitmap.getHeight();

				// Images taller than wide are fitted to the screen height, and others to the
				// screen width, keeping the aspect ratio. Example on a 1080×1920 screen: 1000×2000
				// gives width 1920*1000/2000 = 960, so 960×1920. 2000×1000 gives height
				// 1080*1000/2000 = 540, so 1080×540.
				if (imageHeight > imageWidth) {
					int newWidth = (sHeight * imageWidth) / imageHeight;
					// Filtering is off, so scaling uses nearest-neighbour sampling.
					myResizeBitBitmap = Bitmap.createScaledBitmap(myResizeBitBitmap, newWidth, sHeight, false);
				} else {
					int newHeight = (sWidth * imageHeight) / imageWidth;
					myResizeBitBitmap = Bitmap.createScaledBitmap(myResizeBitBitmap, sWidth, newHeight, false);
				}
				AppPrefs.bannerImage = myResizeBitBitmap;
				// The intent carries no extras, so the scaled bitmap reaches the next screen only
				// through the static AppPrefs.bannerImage.
				Intent selectFrameIntent = new Intent(this, SelectFrameActivity.class);
				startActivity(selectFrameIntent);

				this.showAdMobInterstitial();

			} catch (IOException e) {
				e.printStackTrace();
			}

		}
	}
}
