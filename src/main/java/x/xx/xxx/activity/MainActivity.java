/*
 * Hosts the main tab pager and launches the splash screen on every create. onResume builds the
 * pager and bottom tab bar once SessionConfig holds a non-empty aesKey, then shows a first-use
 * prompt, the day's news, or checks the version. A static instance points at the most recently
 * created activity. Location is handled through request codes: 100 for a permission result, which
 * asks LocationHelper for the current location, and 102 for a return from location settings, which
 * reopens them while GPS and network are both off. setCurrentTab maps tab indexes to pager pages
 * and recolors the bar, and setUnreadCount caps the badge at 99.
 */
package x.xx.xxx.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;

import obfuscated.AppConfig;
import obfuscated.SessionConfig;
import obfuscated.BaseActivity;
import obfuscated.ButtonClickListener;
import obfuscated.ColorRes;
import obfuscated.ColorUtils;
import obfuscated.ConfirmDialog;
import obfuscated.DrawableIds;
import obfuscated.HttpClient;
import obfuscated.IdRes;
import obfuscated.LayoutRes;
import obfuscated.LocationHelper;
import obfuscated.MainCallback;
import obfuscated.MainPagerAdapter;
import obfuscated.MainTabs;
import obfuscated.AppUtils;
import obfuscated.StringRes;

import x.xx.xxx.view.CustomViewPager;

public class MainActivity extends BaseActivity {

    public long lastClickTime;
    /**
     * While true, every onResume posts a version check.
     */
    public boolean needsVersionCheck;
    public TextView unreadCountText;
    public CustomViewPager mainPager;

    public boolean locationReady;
    /**
     * Fallback coordinates, replaced in onResume by the config's defaults when both of those are
     * positive.
     */
    public double latitude = 22.536664;
    public double longitude = 114.051823;

    public static MainActivity instance;

    /**
     * One listener is shared by all five tab layouts.
     */
    public final ButtonClickListener tabClickListener = new ButtonClickListener(11, this);

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Settings are reopened with the same code, so each return lands here again until GPS or
        // network is on. A null LocationManager skips the check.
        if (requestCode == 102) {
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            if (locationManager != null) {
                boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

                if (!gpsEnabled && !networkEnabled) {
                    Toast.makeText(this, "Location services are not enabled. Please enable them.", Toast.LENGTH_LONG).show();
                    startActivityForResult(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), 102);
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_main);
        instance = this;

        unreadCountText = findViewById(IdRes.unreadCountText);

        mainPager = findViewById(IdRes.mainPager);

        // Stays false until onResume builds the tabs.
        initialized = false;
        startActivity(new Intent(this, SplashActivity.class));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 100) {
            // Only the first result is checked. An empty result, such as a cancelled request,
            // counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The located position is delivered to MainCallback in mode 0.
                new LocationHelper(this).getCurrentLocation(new MainCallback(this, 0));
            } else {
                Toast.makeText(this, StringRes.no_location_permission, Toast.LENGTH_LONG).show();
            }

        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The main tabs are set up only once, after the splash screen has provided the config
        if (mainPager.getVisibility() == View.GONE) {
            String aesKey = SessionConfig.getInstance().aesKey;
            // With no key yet, all setup is skipped and tried again on the next resume; the
            // version check further down still runs.
            if (!(aesKey == null || aesKey.length() == 0)) {
                // The first-use prompt is left-aligned. After it or the news dialog, checkVersion
                // is not called directly here; only the no-news path calls it at once.
                if (!SessionConfig.getInstance().showFistPrompt) {
                    ConfirmDialog confirmDialog = new ConfirmDialog(this);
                    confirmDialog.setTextGravity(Gravity.LEFT);
                    confirmDialog.showWithCallback(getString(StringRes.fist_user_prompt), null, false, new MainCallback(this, 1));
                } else {
                    if (AppUtils.isNotEmpty(AppConfig.getInstance().todayNews)) {
                        new ConfirmDialog(this).showWithCallback(AppConfig.getInstance().todayNews, null, false, new MainCallback(this, 2));
                    } else {
                        checkVersion();
                    }
                }

                // Both must be positive, so a config with a zero or negative coordinate, such as a
                // negative longitude, keeps the fallback values.
                if (AppConfig.getInstance().defaultLat > 0 && AppConfig.getInstance().defaultLng > 0) {
                    latitude = AppConfig.getInstance().defaultLat;
                    longitude = AppConfig.getInstance().defaultLng;
                }

                findViewById(IdRes.tab_bottom).setVisibility(View.VISIBLE);

                mainPager.setVisibility(View.VISIBLE);
                // The pager keeps up to four pages on each side of the current one alive.
                mainPager.setOffscreenPageLimit(4);
                mainPager.setPagingEnabled(false);
                // The fragment list comes from the inherited controller's host, which must be a
                // MainTabs.
                mainPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), ((MainTabs) controller.host).fragments));
                setCurrentTab(0);

                findViewById(IdRes.tabFindLayout).setOnClickListener(tabClickListener);
                findViewById(IdRes.tabAddLayout).setOnClickListener(tabClickListener);
                findViewById(IdRes.tabHomeLayout).setOnClickListener(tabClickListener);
                findViewById(IdRes.tabMsgLayout).setOnClickListener(tabClickListener);
                findViewById(IdRes.tabPersonLayout).setOnClickListener(tabClickListener);

                initialized = true;
            }
        }

        // Runs on every resume, whether or not the tabs were just built.
        if (needsVersionCheck) {
            checkVersion();
        }
    }

    /**
     * Posts type "1" and this package name; the reply goes to MainCallback in mode 3.
     */
    public final void checkVersion() {
        HashMap<String, String> param = new HashMap<>();
        param.put("type", "1");
        param.put("pkg", getPackageName());
        HttpClient.post("init/check_version", param, new MainCallback(this, 3));
    }

    @Override
    public final int getStatusBarColorRes() {
        // Page 1 gets the black status bar; any other page, or no pager yet, gets white.
        if (mainPager != null) {
            return mainPager.getCurrentItem() == 1 ? ColorRes.my_status_bar_color_black : ColorRes.my_status_bar_color_white;
        }
        return ColorRes.my_status_bar_color_white;
    }

    public final void setCurrentTab(int index) {
        // the add tab has no page of its own, so later tabs shift down by one
        if (index > 1) {
            index--;
        }
        mainPager.setCurrentItem(index, false);
        RelativeLayout home = findViewById(IdRes.tabHomeLayout);
        LinearLayout find = findViewById(IdRes.tabFindLayout);
        RelativeLayout msg = findViewById(IdRes.tabMsgLayout);
        LinearLayout person = findViewById(IdRes.tabPersonLayout);
        final ViewGroup[] viewGroups = {home, find, msg, person};
        // Page 1 gets a black bar with white labels and the white add icon; every other page is
        // white with black labels.
        int bgColor = index == 1 ? ColorRes.black : ColorRes.white;
        View tabBottom = findViewById(IdRes.tab_bottom);
        tabBottom.setBackgroundColor(ColorUtils.getColor(this, bgColor));
        int txColor = index == 1 ? ColorRes.white : ColorRes.black;
        // Each of the four tab layouts must have a TextView as its first child. The selected label
        // is fully opaque and the rest are at half alpha.
        for (int i = 0; i < 4; i++) {
            TextView textView = (TextView) viewGroups[i].getChildAt(0);
            textView.setTextColor(ColorUtils.getColor(this, txColor));
            textView.setAlpha(i == index ? 1f : 0.5f);
        }

        ((ImageView) findViewById(IdRes.creationImg)).setImageResource(index == 1 ? DrawableIds.tab_add_white : DrawableIds.tab_add_black);
        refreshStatusBar();
    }

    public final void setUnreadCount(int count) {
        // A count of 150 shows "99". Zero or less hides the badge, though the text is still set.
        count = Math.min(count, 99);
        unreadCountText.setText(String.valueOf(count));
        unreadCountText.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

}
