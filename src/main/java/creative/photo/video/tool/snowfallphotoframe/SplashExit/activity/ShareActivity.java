/*
 * Result screen shown with the image stored at AppPrefs.shareLink; it can pop a rate dialog and a
 * full-screen share dialog, and shows a promo banner from the first entry of AppPrefs.promoApps.
 * Sharing goes through shareImage, which targets one app by package or falls back to a chooser.
 * The promo list comes from memory, from a network load answered through onAppsLoaded, or from the
 * cached "share_json" response when offline. Back clears the task and restarts SplashActivity. A
 * connectivity receiver is registered only between onResume and onPause.
 */
package creative.photo.video.tool.snowfallphotoframe.SplashExit.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import creative.photo.video.tool.snowfallphotoframe.R;
import creative.photo.video.tool.snowfallphotoframe.SplashExit.applink.AppLoadCallback;
import creative.photo.video.tool.snowfallphotoframe.SplashExit.applink.AppLoader;
import creative.photo.video.tool.snowfallphotoframe.SplashExit.connectivity.FinishActivityReceiver;
import creative.photo.video.tool.snowfallphotoframe.SplashExit.modal.AppList;
import creative.photo.video.tool.snowfallphotoframe.SplashExit.settings.AppPrefs;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareActivity extends AppCompatActivity implements AppLoadCallback {
    private FinishActivityReceiver connectivityReceiver;
    private LinearLayout adLayout, bottomAdLayout;
    private ImageView adImageView, saveImageView;
    private AppLoader appLinkFetcher;

    private static void loadSavedImage(ImageView saveImageView) {

        // Leaves the view unchanged when no path has been stored; otherwise the stored string is
        // parsed to a URI as is.
        if (AppPrefs.shareLink != null) {
            saveImageView.setImageURI(Uri.parse(AppPrefs.shareLink));
        }
    }

    // Shows the rate dialog and marks it as shown
    static void showRateDialog(ShareActivity activity, Context context) {
        // The flag is set before the dialog appears, so onCreate won't schedule it again for the
        // rest of the process, even if the dialog is closed without rating.
        AppPrefs.rateDialogShown = true;
        Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.rate_us_dailog);
        // The dialog isn't cancelable, so back or an outside tap can't close it; only the rate and
        // close buttons end it.
        dialog.setCancelable(false);
        TextView rateButton = (TextView) dialog.findViewById(R.id.txtRate);
        ImageView closeButton = (ImageView) dialog.findViewById(R.id.ivCloseRate);
        rateButton.setOnClickListener(new RateClickListener(activity, dialog));
        closeButton.setOnClickListener(new DialogDismissListener(activity, dialog));
        dialog.show();
    }

    // Shows the full-screen share dialog with the saved image
    static void showShareDialog(ShareActivity activity, Context context) {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.share_dailog);
        dialog.setCancelable(true);
        // The window attributes are copied and widened to MATCH_PARENT in both directions so the
        // translucent dialog covers the screen.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        params.copyFrom(window.getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        ImageView cancelButton = (ImageView) dialog.findViewById(R.id.ivCancle);
        // The dialog has its own image view, filled from AppPrefs.shareLink the same way as the
        // screen's view.
        loadSavedImage((ImageView) dialog.findViewById(R.id.ivSaveImage));
        cancelButton.setOnClickListener(new CancelDismissListener(activity, dialog));
        dialog.findViewById(R.id.ivFacebook).setOnClickListener(new FacebookShareClickListener(activity));
        dialog.findViewById(R.id.ivInsta).setOnClickListener(new InstagramShareClickListener(activity));
        dialog.findViewById(R.id.ivMore).setOnClickListener(new MoreShareClickListener(activity));
        dialog.findViewById(R.id.txtNewEdit).setOnClickListener(new RestartClickListener(activity, dialog));
        dialog.findViewById(R.id.ivWhatsapp).setOnClickListener(new WhatsappShareClickListener(activity));
        dialog.show();
    }

    /**
     * Sends the saved picture to the app with the given package, or, with none, to any app
     * through a chooser. When that app isn't installed, a toast says so.
     */
    static void shareImage(ShareActivity activity, String packageName, String appName) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        // AppPrefs.shareLink must be non-null here, because new File throws NullPointerException
        // on a null path.
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(AppPrefs.shareLink)));
        // A null package means any app: this path opens a chooser and returns before the try
        // block.
        if (packageName == null) {
            activity.startActivity(Intent.createChooser(share, "Share Image using"));
            return;
        }
        // Restricting the intent to one package makes startActivity throw
        // ActivityNotFoundException when that app is missing. For example, appName "Foo" then
        // gives the toast "Foo is not installed".
        share.setPackage(packageName);
        try {
            activity.startActivity(share);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, appName + " is not installed", Toast.LENGTH_LONG).show();
        }
    }

    private void showAdBanner() {
        // The banner shows only when the list is non-null and non-empty and its first entry has a
        // non-empty image name. Every other case hides both ad areas.
        if (null != AppPrefs.promoApps && AppPrefs.promoApps.size() > 0 && AppPrefs.promoApps.get(0).getImageName() != null && !AppPrefs.promoApps.get(0).getImageName().equals("")) {

            // Picasso shows the bundled banner placeholder while the remote image loads.
            Picasso.with(this)
                    .load("http://images.example/app/images/" + AppPrefs.promoApps.get(0).getImageName())
                    .placeholder(R.mipmap.banner)
                    .into(adImageView);

            adImageView.setOnClickListener(new OpenLinkClickListener(ShareActivity.this));

            adLayout.setVisibility(View.VISIBLE);
            bottomAdLayout.setVisibility(View.VISIBLE);
        } else {
            adLayout.setVisibility(View.GONE);
            bottomAdLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAppsLoaded(ArrayList<AppList> list) {
        // A null result is swapped for an empty list so showAdBanner hides the banner instead of
        // reading null.
        if (null != list) {
            AppPrefs.promoApps = list;
        } else {
            AppPrefs.promoApps = new ArrayList<>();
        }
        showAdBanner();
    }

    @Override
    public void onAppsLoadedWithFlag(ArrayList<AppList> list, boolean flag) {

    }

    /**
     * When online, a non-empty in-memory list is shown without a new request; only an empty one
     * triggers a load, answered through onAppsLoaded. When offline, the cached response is parsed,
     * and an empty cache does nothing.
     */
    public void loadAppList() {

        if (AppPrefs.isNetworkAvailable(this)) {

            if (AppPrefs.promoApps.size() > 0) {
                showAdBanner();
            } else {
                appLinkFetcher.loadApps(this, "app_link/creative_tools_share");
            }

        } else {

            // Offline: fall back to the cached response
            String strResponse = AppPrefs.getStringPref(ShareActivity.this, "share_json");

            if (!TextUtils.isEmpty(strResponse)) {

                try {
                    JSONObject jsonObject = new JSONObject(strResponse);
                    // A missing "status" or "data" key throws JSONException, caught below, which
                    // leaves promoApps and the banner as they were.
                    boolean isStatus = jsonObject.getBoolean("status");
                    if (isStatus) {
                        final JSONArray result = jsonObject.getJSONArray("data");
                        // An empty array still calls showAdBanner, which then hides both ad areas.
                        if (result.length() != 0) {
                            AppPrefs.promoApps = AppLoader.parseAppList(result);
                            showAdBanner();
                        } else {
                            AppPrefs.promoApps = new ArrayList<>();
                            showAdBanner();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(ShareActivity.this, SplashActivity.class);
        // CLEAR_TASK with NEW_TASK removes every activity in the task, this one included.
        // SplashActivity then starts as the only one, so back never returns to earlier screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_share);
        appLinkFetcher = new AppLoader();

        // The runnable is scheduled only when the rate dialog hasn't been shown in this process
        // and the stored "isRate" preference is false. It runs one second later on the main
        // thread.
        if (!AppPrefs.rateDialogShown) {
            boolean isRate = AppPrefs.getBooleanPref(ShareActivity.this, "isRate");
            if (!isRate) {
                new Handler().postDelayed(new ShareActivityRunnable(ShareActivity.this), 1000);
            }
        }

        // A policy built from an empty builder detects nothing and replaces the process-wide VM
        // policy. As a result, the file URIs from Uri.fromFile used for sharing aren't flagged by
        // the file-URI exposure check on newer Android versions.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        View mainLayout = findViewById(R.id.rlScreen);
        mainLayout.setOnClickListener(new ShareClickListener(ShareActivity.this));
        bottomAdLayout = findViewById(R.id.llBottomAd);
        adLayout = findViewById(R.id.llAd);

        saveImageView = findViewById(R.id.ivSaveImage);
        adImageView = findViewById(R.id.ivAd);

        View homeButton = findViewById(R.id.txtHome);
        homeButton.setOnClickListener(new BackClickListener(ShareActivity.this));

        loadSavedImage(saveImageView);
    }

    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, because unregistering a receiver that isn't
        // registered throws IllegalArgumentException.
        unregisterReceiver(connectivityReceiver);
    }

    protected void onResume() {
        super.onResume();
        // A new receiver is created on every resume and replaces the one removed in onPause.
        connectivityReceiver = new FinishActivityReceiver(this);
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
