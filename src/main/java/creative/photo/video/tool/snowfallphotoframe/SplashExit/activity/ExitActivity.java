/*
 * Exit confirmation screen that shows a horizontal grid of promoted apps along with Yes, No and
 * Rate Us controls. The app list lives in the shared AppPrefs.moreApps. When online it is
 * refreshed through AppLoader, and when offline it is rebuilt from the cached "exit_json"
 * response; both routes end in showAppList, which binds a new adapter. Yes finishes with
 * RESULT_OK, while No finishes without setting a result, so the caller sees RESULT_CANCELED. A
 * connectivity receiver is registered only between onResume and onPause.
 */
package creative.photo.video.tool.snowfallphotoframe.SplashExit.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import creative.photo.video.tool.snowfallphotoframe.R;
import creative.photo.video.tool.snowfallphotoframe.SplashExit.adapter.AppListAdapter;
import creative.photo.video.tool.snowfallphotoframe.SplashExit.applink.AppLoadCallback;
import creative.photo.video.tool.snowfallphotoframe.SplashExit.applink.AppLoader;
import creative.photo.video.tool.snowfallphotoframe.SplashExit.connectivity.FinishActivityReceiver;
import creative.photo.video.tool.snowfallphotoframe.SplashExit.horizontalgridview.TwoWayGridView;
import creative.photo.video.tool.snowfallphotoframe.SplashExit.modal.AppList;
import creative.photo.video.tool.snowfallphotoframe.SplashExit.settings.AppPrefs;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExitActivity extends AppCompatActivity implements View.OnClickListener, AppLoadCallback {
    private AppLoader appLinkFetcher;
    private FinishActivityReceiver connectivityReceiver;
    private AppListAdapter appListAdapter;
    private TwoWayGridView appListView;
    private TextView yesButton;
    private TextView noButton;
    private LinearLayout rateUsLayout;

    /**
     * A fresh adapter is built on each call rather than updating the old one, so a list shown from
     * memory is replaced wholesale when the loaded one arrives.
     */
    private void showAppList(ArrayList<AppList> list) {
        appListView.setVisibility(View.VISIBLE);
        appListAdapter = new AppListAdapter(ExitActivity.this, list, false, true);
        appListView.setAdapter(appListAdapter);
    }

    @Override
    public void onAppsLoaded(ArrayList<AppList> appList) {

    }

    @Override
    public void onAppsLoadedWithFlag(ArrayList<AppList> list, boolean flag) {
        if (flag) {
            if (null != list) {
                AppPrefs.moreApps = list;
            } else {
                AppPrefs.moreApps = new ArrayList<>();
            }
            showAppList(AppPrefs.moreApps);
        }
    }

    /**
     * When online, any list already in memory is shown at once and a new load still follows, with
     * this activity handed to the loader. When offline, the cached JSON is parsed and shown; an
     * empty cache does nothing.
     */
    public void loadAppList() {
        if (AppPrefs.isNetworkAvailable(this)) {
            if (AppPrefs.moreApps.size() > 0) {
                showAppList(AppPrefs.moreApps);
            }
            appLinkFetcher.loadAppsWithFlag(this, "app_link/creative_tools_exit", true);

        } else {

            // Offline: fall back to the cached response
            String strResponse = AppPrefs.getStringPref(ExitActivity.this, "exit_json");
            if (!TextUtils.isEmpty(strResponse)) {
                try {
                    JSONObject jsonObject = new JSONObject(strResponse);
                    boolean isStatus = jsonObject.getBoolean("status");
                    if (isStatus) {
                        // optString returns an empty string for a missing key, so a missing or
                        // empty link leaves the earlier value in AppPrefs untouched.
                        if (jsonObject.optString("ac_link") != null && !TextUtils.isEmpty(jsonObject.optString("ac_link"))) {
                            AppPrefs.acLink = jsonObject.optString("ac_link");
                        }
                        if (jsonObject.optString("privacy_link") != null && !TextUtils.isEmpty(jsonObject.optString("privacy_link"))) {
                            AppPrefs.privacyLink = jsonObject.optString("privacy_link");
                        }

                        // A missing "data" array, like a missing "status", throws JSONException,
                        // caught below. That leaves moreApps and the grid as they were.
                        final JSONArray result = jsonObject.getJSONArray("data");
                        // An empty array still reaches showAppList, so the grid becomes visible
                        // with no items instead of keeping stale ones.
                        if (result.length() != 0) {
                            AppPrefs.moreApps = AppLoader.parseAppList(result);
                            showAppList(AppPrefs.moreApps);
                        } else {
                            AppPrefs.moreApps = new ArrayList<>();
                            showAppList(AppPrefs.moreApps);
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
    }

    @Override
    public void onClick(View view) {


        if (view.getId() == R.id.txtYes) {

            // RESULT_OK lets the caller tell a confirmed exit apart from No, which finishes with
            // the default cancelled result.
            setResult(RESULT_OK);
            finish();

        } else if (view.getId() == R.id.txtNo) {
            finish();
        } else if (view.getId() == R.id.llRateUs) {
            // Opens this app's own store page through the market scheme. With no app able to
            // handle it, startActivity throws and a toast is shown instead.
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(myAppLinkToMarket);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
            }
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        setContentView(R.layout.activity_exit);

        appLinkFetcher = new AppLoader();
        appListView = findViewById(R.id.rvAppList);
        yesButton = findViewById(R.id.txtYes);
        yesButton.setOnClickListener(this);
        noButton = findViewById(R.id.txtNo);
        noButton.setOnClickListener(this);
        rateUsLayout = findViewById(R.id.llRateUs);
        rateUsLayout.setOnClickListener(this);
        appListView.setOnItemClickListener(new ExitItemClickListener(ExitActivity.this));

    }

    protected void onPause() {
        super.onPause();
        // Must pair with the registration in onResume, because unregistering a receiver that isn't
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
