/*
 * Runs a five-tab bottom bar that swaps one cached fragment per tab into a single container, with
 * the learn tab (index 2) as home. Every tab change goes through onClick, both from taps and from
 * onBackPressed, and it uses state shared with the ad callbacks: currentTab, the fragment fields
 * and the fragmentTransaction field. The chat and calculator tabs can first load and show an
 * interstitial, gated by static flags in Apps and by canLoadAd, and their fragment is then
 * attached from the ad callbacks. onCreate sends the user to the splash screen until a preference
 * flag is set. Otherwise it requests permissions if camera or storage access is missing, loads
 * remote-config defaults from bundled XML and starts a fetch, counts launches toward a rating
 * prompt and shows a banner. It then fetches or reuses update info, which checkForUpdate turns
 * into an update screen or dialog.
 */
package com.zenveza.scannerapp;

import util.NetworkUtils;

import base.BaseActivity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;

import androidx.core.content.ContextCompat;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.gms.tasks.Tasks;
import com.zenveza.scannerapp.Activity.UpdateActivity;

import com.google.android.play.core.review.ReviewManager;

import androidx.core.os.BuildCompat;
import com.google.firebase.remoteconfig.ConfigSettingsTask;

import java.io.IOException;
import java.util.HashMap;

import firebase.FirebaseApp;

import app.ads.AdManager;
import app.ads.RequiredPermissions;
import app.ads.StatusBarHelper;
import app.ads.UpdateDialog;

import app.camera.CameraFragment;
import app.camera.LearnFragment;
import app.camera.MathChatFragment;
import app.camera.ScientificCalculatorFragment;
import app.camera.SettingsFragment;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import app.support.CallbackAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.Response;

import retrofit2.converter.gson.GsonConverterFactory;

import api.ApiClient;
import api.ApiService;

import app.camera.DismissClickListener;

import com.google.firebase.remoteconfig.ConfigSuccessHandler;
import com.google.firebase.remoteconfig.internal.FetchTask;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

/**
 * Implements View.OnClickListener so that onCreate can set the activity itself on all five tab
 * layouts. onClick then tells the tabs apart by view id.
 */
public class CarmeraActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Default for the stored "version" in the update_dialog preferences. A server version reaches
     * the dialog only when it is above 16, so a stored 0 never matches one. On the first status-3
     * check, for example server version 17 against stored 0, the dialog is shown whatever the
     * "show" flag holds.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * Tab containers in bar order: camera, chat, learn, calculator, settings, matching ids
     * lv_bottom_1 to lv_bottom_5 in onClick.
     */
    public LinearLayout tabLayout1, tabLayout2, tabLayout3, tabLayout4, tabLayout5;
    /**
     * resetTabs sets every icon to its unselected drawable, and onClick then swaps in the selected
     * drawable for the tapped tab only.
     */
    public ImageView tabIcon1, tabIcon2, tabIcon3, tabIcon4, tabIcon5;
    /**
     * Selection highlights. After each handled tab switch exactly one of them is VISIBLE and the
     * rest are INVISIBLE.
     */
    public ImageView tint1, tint2, tint3, tint4, tint5;
    /**
     * Background behind the content. The learn tab case in onClick gives it a drawable, and
     * resetTabs sets a plain color for all other tabs.
     */
    public ImageView rootBackground;
    /**
     * Shared by onClick and the ad listeners. Each tab tap begins a new transaction in this field.
     * The ad callbacks read the field when they run, so they commit whichever transaction the
     * latest tab tap began.
     */
    public FragmentTransaction fragmentTransaction;
    /**
     * Index of the selected tab, from 0 for camera to 4 for settings. onBackPressed treats 2, the
     * learn tab, as home.
     */
    public int currentTab = 2;
    /**
     * Obtained in onCreate from the RemoteConfigComponent. onCreate then uses its executor,
     * context, defaultsCache and fetchHandler fields directly.
     */
    public FirebaseRemoteConfig remoteConfig;
    /**
     * Each fragment field is created the first time its tab is selected and reused on later taps,
     * so a tab keeps one fragment instance in this activity.
     */
    public CameraFragment cameraFragment;
    public SettingsFragment settingsFragment;
    public LearnFragment learnFragment;
    public MathChatFragment chatFragment;
    public ScientificCalculatorFragment calculatorFragment;
    /**
     * Set only on launches that reach the rating branch of onCreate. It stays null on other
     * launches.
     */
    public ReviewManager reviewManager;
    /**
     * Set to false before an interstitial load starts. Only onAdHidden (also reached when a loaded
     * ad is not ready or fails to display) and onAdLoadFailed set it back to true. While it is
     * false, taps on the chat or calculator tab change only the highlight and leave the shown
     * fragment as it is.
     */
    public boolean canLoadAd = true;

    /**
     * On the learn tab, back opens a confirmation dialog instead of leaving at once. From any
     * other tab it returns to the learn tab through the same click path as a tap, so currentTab,
     * highlight, icon, background and fragment all change together.
     */
    public final void onBackPressed() {
        if (this.currentTab == 2) {
            final Dialog dialog = new Dialog(this);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_exit);
            // Neither an outside touch nor the back key closes this dialog, so it closes only
            // through its two buttons.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            // The dialog spans the screen width and fits its content vertically.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.CENTER);
            // The yes button gets an ExitConfirmListener built from this activity and the dialog.
            dialog.findViewById(R.id.btn_yes).setOnClickListener(new ExitConfirmListener(this, dialog)
            );

            // The no button dismisses the dialog and leaves the activity on the learn tab.
            dialog.findViewById(R.id.btn_no).setOnClickListener(new DismissClickListener(
                    dialog));
            // A failure to show the dialog is printed rather than thrown, so the back press then
            // has no visible effect.
            try {
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // performClick runs onClick with tabLayout3, which is the lv_bottom_3 case.
            this.tabLayout3.performClick();
        }
    }

    /**
     * Each handled case sets currentTab, clears all highlights with resetTabs and marks the tapped
     * tab. It then begins a transaction that replaces whatever R.id.viewpager holds with the tab's
     * fragment under a fixed tag. The camera, learn and settings cases commit at once in both
     * branches. The chat and calculator cases may leave the commit to the ad listener.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lv_bottom_1:
                this.currentTab = 0;
                resetTabs();
                this.tint1.setVisibility(View.VISIBLE);
                this.tabIcon1.setImageResource(R.drawable.ic_camera_select);
                this.fragmentTransaction = getSupportFragmentManager().beginTransaction();
                // Reuse the fragment cached in the field if this tab was opened before. Otherwise
                // create it once below and keep it for later taps.
                if (this.cameraFragment != null) {
                    this.fragmentTransaction.replace(R.id.viewpager, this.cameraFragment, "cameraFragment");
                    this.fragmentTransaction.commit();
                    return;
                }
                this.cameraFragment = new CameraFragment();
                this.fragmentTransaction.replace(R.id.viewpager,this.cameraFragment, "cameraFragment");
                this.fragmentTransaction.commit();
                return;
            // Chat tab, index 1. The highlight and icon change at once, but the fragment may wait
            // for an interstitial.
            case R.id.lv_bottom_2:
                this.currentTab = 1;
                resetTabs();
                this.tint2.setVisibility(View.VISIBLE);
                this.tabIcon2.setImageResource(R.drawable.ic_chat_color);
                this.fragmentTransaction = getSupportFragmentManager().beginTransaction();
                // While Apps.chatInterstitialPending is set, the chat fragment is attached only
                // after the interstitial is closed or fails to load or show. Those callbacks clear
                // the flag, so later chat taps switch tabs directly.
                if (Apps.chatInterstitialPending) {
                    // When an ad is already loading or showing, this tap falls through to the
                    // return below. The highlight has moved, and the transaction begun above is
                    // never committed.
                    if (this.canLoadAd) {
                        this.canLoadAd = false;
                        // A full-screen loading dialog that cannot be cancelled covers the screen
                        // while the ad loads. Each listener path that follows dismisses it.
                        final Dialog chatLoadingDialog = new Dialog(this);
                        chatLoadingDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        chatLoadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        chatLoadingDialog.setCancelable(false);
                        chatLoadingDialog.setContentView(R.layout.layout_loading);
                        chatLoadingDialog.show();
                        // Each ad-gated tap creates a new interstitial, using the ad unit id from
                        // the applovin_full string resource.
                        final MaxInterstitialAd chatInterstitial = new MaxInterstitialAd(this.getResources().getString(R.string.applovin_full), this);
                        chatInterstitial.setListener(new MaxAdListener() {
                            public void onAdClicked(MaxAd maxAd) {
                            }

                            // A display failure takes the same path as closing the ad, so the chat
                            // fragment is still attached.
                            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                                onAdHidden(maxAd);
                            }

                            public void onAdDisplayed(MaxAd maxAd) {
                            }

                            // Runs when the ad closes, and is also called from onAdDisplayFailed,
                            // or from onAdLoaded when the ad is not ready. The loading dialog may
                            // already be dismissed, and dismissing it again has no effect. The
                            // callback then allows ad loads again, clears the pending flag and
                            // commits the chat fragment.
                            public void onAdHidden(MaxAd maxAd) {
                                try {
                                    chatLoadingDialog.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    // Both flags are reset before the commit, so a commit that
                                    // throws and is only printed does not keep later taps blocked
                                    // behind canLoadAd.
                                    canLoadAd = true;
                                    Apps.chatInterstitialPending = false;
                                    if (CarmeraActivity.this.chatFragment != null) {
                                        // fragmentTransaction is the activity field as it stands
                                        // when this callback runs, not a copy taken at tap time.
                                        fragmentTransaction.replace(R.id.viewpager, CarmeraActivity.this.chatFragment, "chatFragment");
                                        fragmentTransaction.commit();
                                        return;
                                    }
                                    chatFragment = new MathChatFragment();
                                    fragmentTransaction.replace(R.id.viewpager, chatFragment, "chatFragment");
                                    fragmentTransaction.commit();
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }
                            }

                            // A load failure ends the same way as onAdHidden. The user gets the
                            // chat fragment without seeing an ad, and the cleared flag lets later
                            // chat taps switch directly.
                            public void onAdLoadFailed(String adUnitId, MaxError maxError) {
                                try {
                                    chatLoadingDialog.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    chatLoadingDialog.dismiss();
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }
                                try {
                                    canLoadAd = true;
                                    Apps.chatInterstitialPending = false;
                                    if (chatFragment != null) {
                                        fragmentTransaction.replace(R.id.viewpager, chatFragment, "chatFragment");
                                        fragmentTransaction.commit();
                                        return;
                                    }
                                    chatFragment = new MathChatFragment();
                                    fragmentTransaction.replace(R.id.viewpager, chatFragment, "chatFragment");
                                    fragmentTransaction.commit();
                                } catch (Exception e3) {
                                    e3.printStackTrace();
                                }
                            }

                            public void onAdLoaded(MaxAd maxAd) {
                                try {
                                    // The loading dialog goes away before showAd, so it does not
                                    // sit over the interstitial.
                                    chatLoadingDialog.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // After a successful load, the chat fragment is attached only
                                // through onAdHidden. That callback follows showAd, or is called
                                // here and in onAdDisplayFailed when the ad cannot be shown.
                                if (chatInterstitial.isReady()) {
                                    chatInterstitial.showAd();
                                } else onAdHidden(maxAd);
                            }
                        });
                        // The listener is set before loading begins. The tap handler returns at
                        // once, and the fragment switch happens later in the listener.
                        chatInterstitial.loadAd();
                        return;
                    }
                    return;
                } else if (this.chatFragment != null) {
                    // With no ad pending, the chat tab acts like the plain tabs: it reuses or
                    // creates the fragment and commits at once.
                    this.fragmentTransaction.replace(R.id.viewpager, this.chatFragment, "chatFragment");
                    this.fragmentTransaction.commit();
                    return;
                } else {
                    this.chatFragment = new MathChatFragment();
                    this.fragmentTransaction.replace(R.id.viewpager, this.chatFragment, "chatFragment");
                    this.fragmentTransaction.commit();
                    return;
                }
            // Learn tab, index 2. This is the home tab that onBackPressed returns to.
            case R.id.lv_bottom_3:
                this.currentTab = 2;
                resetTabs();
                this.tint3.setVisibility(View.VISIBLE);
                // Only this case replaces the plain color from resetTabs with a background
                // drawable.
                rootBackground.setBackgroundResource(R.drawable.ic_bg_root);
                this.tabIcon3.setImageResource(R.drawable.ic_learn_math);
                this.fragmentTransaction = getSupportFragmentManager().beginTransaction();
                if (this.learnFragment != null) {
                    this.fragmentTransaction.replace(R.id.viewpager, this.learnFragment, "learnFragment");
                    this.fragmentTransaction.commit();
                    return;
                }
                this.learnFragment = new LearnFragment();
                this.fragmentTransaction.replace(R.id.viewpager, this.learnFragment, "learnFragment");
                this.fragmentTransaction.commit();
                return;
            // Calculator tab, index 3. It follows the same ad-gated pattern as the chat tab.
            case R.id.lv_bottom_4:
                this.currentTab = 3;
                resetTabs();
                this.tint4.setVisibility(View.VISIBLE);
                this.tabIcon4.setImageResource(R.drawable.ic_claculator_select);
                this.fragmentTransaction = getSupportFragmentManager().beginTransaction();
                // Same ad flow as the chat tab, gated by Apps.calculatorInterstitialPending instead.
                // The flag is cleared after the ad closes or fails to load or show.
                if (Apps.calculatorInterstitialPending) {
                    // canLoadAd is shared with the chat tab, so an ad still in progress from
                    // either tab blocks new loads on both.
                    if (this.canLoadAd) {
                        this.canLoadAd = false;
                        final Dialog calculatorLoadingDialog = new Dialog(this);
                        calculatorLoadingDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        calculatorLoadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        calculatorLoadingDialog.setCancelable(false);
                        calculatorLoadingDialog.setContentView(R.layout.layout_loading);
                        calculatorLoadingDialog.show();
                        // This interstitial and its loading dialog are local to this tap and held
                        // only by the listener, separate from the chat tab's.
                        final MaxInterstitialAd calculatorInterstitial = new MaxInterstitialAd(this.getResources().getString(R.string.applovin_full), this);
                        calculatorInterstitial.setListener(new MaxAdListener() {
                            public void onAdClicked(MaxAd maxAd) {
                            }

                            // A display failure is routed through onAdHidden so the calculator
                            // still opens.
                            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                                onAdHidden(maxAd);
                            }

                            public void onAdDisplayed(MaxAd maxAd) {
                            }

                            public void onAdHidden(MaxAd maxAd) {
                                try {
                                    calculatorLoadingDialog.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    canLoadAd = true;
                                    // Clearing this flag makes later calculator taps skip the ad
                                    // and switch directly.
                                    Apps.calculatorInterstitialPending = false;
                                    if (CarmeraActivity.this.calculatorFragment != null) {
                                        fragmentTransaction.replace(R.id.viewpager, CarmeraActivity.this.calculatorFragment, "calculatorFragment");
                                        fragmentTransaction.commit();
                                        return;
                                    }
                                    calculatorFragment = new ScientificCalculatorFragment();
                                    fragmentTransaction.replace(R.id.viewpager, calculatorFragment, "calculatorFragment");
                                    fragmentTransaction.commit();
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }
                            }

                            // A load failure attaches the calculator without showing an ad and
                            // clears its pending flag.
                            public void onAdLoadFailed(String adUnitId, MaxError maxError) {
                                try {
                                    calculatorLoadingDialog.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    canLoadAd = true;
                                    Apps.calculatorInterstitialPending = false;
                                    if (calculatorFragment != null) {
                                        fragmentTransaction.replace(R.id.viewpager, calculatorFragment, "calculatorFragment");
                                        fragmentTransaction.commit();
                                        return;
                                    }
                                    calculatorFragment = new ScientificCalculatorFragment();
                                    fragmentTransaction.replace(R.id.viewpager, calculatorFragment, "calculatorFragment");
                                    fragmentTransaction.commit();
                                } catch (Exception e3) {
                                    e3.printStackTrace();
                                }
                            }

                            public void onAdLoaded(MaxAd maxAd) {
                                try {
                                    calculatorLoadingDialog.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // If the loaded ad reports it is not ready, onAdHidden attaches
                                // the calculator directly and no ad is shown.
                                if (calculatorInterstitial.isReady()) {
                                    calculatorInterstitial.showAd();
                                } else onAdHidden(maxAd);
                            }
                        });
                        calculatorInterstitial.loadAd();
                        return;
                    }
                    return;
                } else if (this.calculatorFragment != null) {
                    this.fragmentTransaction.replace(R.id.viewpager, this.calculatorFragment, "calculatorFragment");
                    this.fragmentTransaction.commit();
                    return;
                } else {
                    this.calculatorFragment = new ScientificCalculatorFragment();
                    this.fragmentTransaction.replace(R.id.viewpager, this.calculatorFragment, "calculatorFragment");
                    this.fragmentTransaction.commit();
                    return;
                }
            // Settings tab, index 4. Like the camera and learn tabs it never waits for an ad.
            case R.id.lv_bottom_5:
                this.currentTab = 4;
                resetTabs();
                this.tint5.setVisibility(View.VISIBLE);
                this.tabIcon5.setImageResource(R.drawable.ic_setting_sel);
                this.fragmentTransaction = getSupportFragmentManager().beginTransaction();
                if (this.settingsFragment != null) {
                    this.fragmentTransaction.replace(R.id.viewpager, this.settingsFragment, "settingsFragment");
                    this.fragmentTransaction.commit();
                    return;
                }
                this.settingsFragment = new SettingsFragment();
                this.fragmentTransaction.replace(R.id.viewpager, this.settingsFragment, "settingsFragment");
                this.fragmentTransaction.commit();
                return;
            // Clicks on any other view are ignored and leave the selection unchanged.
            default:
                return;
        }
    }

    /**
     * All work after super.onCreate happens inside the else branch. If the Splash flag in the
     * ActivityCall preferences is not true, the activity only starts SplashActivity and finishes,
     * without setting a layout or any tab state.
     */
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getBoolean defaults to false, so a flag that was never written also sends the user to
        // the splash screen.
        if (!getActivityPrefs(CarmeraActivity.this).getBoolean("Splash", false)) {
            CarmeraActivity.this.startActivity(new Intent(CarmeraActivity.this.getApplicationContext(), SplashActivity.class));
            CarmeraActivity.this.finish();
        } else {
            // Content is laid out behind the status bar.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            Window window = CarmeraActivity.this.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Clearing FLAG_TRANSLUCENT_STATUS lets the transparent status bar color below take
            // effect.
            attributes.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.setAttributes(attributes);
            CarmeraActivity.this.getWindow().setStatusBarColor(Color.TRANSPARENT);
            StatusBarHelper.apply(CarmeraActivity.this);

        // The layout must be set before the findViewById lookups below, which would otherwise find
        // no views.
        setContentView(R.layout.activity_main);

        // Both camera and storage must be granted to skip this block. One missing permission is
        // enough to enter it.
        int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean allowed = cameraPermission == PackageManager.PERMISSION_GRANTED
                && writePermission == PackageManager.PERMISSION_GRANTED;
        if (!allowed) {
            // The rationale check is skipped only for the notification permission on older SDKs
            boolean showRationale = (BuildCompat.isAtLeastT()
                    || !TextUtils.equals("android.permission.POST_NOTIFICATIONS", Manifest.permission.CAMERA))
                    && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA);
            // If the system says a camera rationale should be shown, only a long toast appears and
            // no request is made. Otherwise every permission in RequiredPermissions is requested
            // under request code 103.
            if (showRationale) {
                Toast.makeText(this,
                        "Camera permission needed. Please allow in App Settings for additional functionality.",
                        Toast.LENGTH_LONG).show();
            } else {
                ActivityCompat.requestPermissions(this, RequiredPermissions.permissions, 103);
            }
        }

        this.tabLayout1 = findViewById(R.id.lv_bottom_1);
        this.tabLayout2 = findViewById(R.id.lv_bottom_2);
        this.tabLayout3 = findViewById(R.id.lv_bottom_3);
        this.tabLayout4 = findViewById(R.id.lv_bottom_4);
        this.tabLayout5 = findViewById(R.id.lv_bottom_5);
        this.tint1 = findViewById(R.id.iv_tint_1);
        this.tint2 = findViewById(R.id.iv_tint_2);
        this.tint3 = findViewById(R.id.iv_tint_3);
        this.tint4 = findViewById(R.id.iv_tint_4);
        this.tint5 = findViewById(R.id.iv_tint_5);
        this.tabIcon1 = findViewById(R.id.iv_tab_1);
        this.tabIcon2 = findViewById(R.id.iv_tab_2);
        this.tabIcon3 = findViewById(R.id.iv_tab_3);
        this.tabIcon4 = findViewById(R.id.iv_tab_4);
        this.tabIcon5 = findViewById(R.id.iv_tab_5);
        TextView tabLabel1 = findViewById(R.id.tv_tab_1);
        TextView tabLabel2 = findViewById(R.id.tv_tab_2);
        TextView tabLabel3 = findViewById(R.id.tv_tab_3);
        TextView tabLabel4 = findViewById(R.id.tv_tab_4);
        TextView tabLabel5 = findViewById(R.id.tv_tab_5);

        this.rootBackground = findViewById(R.id.iv_root_bg);
        // The first content is the learn tab, which matches currentTab 2 and the learn highlight
        // set just below.
        this.fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (this.learnFragment != null) {
            this.fragmentTransaction.replace(R.id.viewpager, this.learnFragment, "learnFragment");
            this.fragmentTransaction.commit();
        } else {
            this.learnFragment = new LearnFragment();
            this.fragmentTransaction.replace(R.id.viewpager, this.learnFragment, "learnFragment");
            this.fragmentTransaction.commit();
        }
        this.currentTab = 2;
        resetTabs();
        this.tint3.setVisibility(View.VISIBLE);
        this.tabIcon3.setImageResource(R.drawable.ic_learn_math);
        // Listeners are attached only after the tab views and the first fragment are set up, so
        // onClick never runs on unassigned fields.
        this.tabLayout1.setOnClickListener(this);
        this.tabLayout2.setOnClickListener(this);
        this.tabLayout3.setOnClickListener(this);
        this.tabLayout4.setOnClickListener(this);
        this.tabLayout5.setOnClickListener(this);

        // The remote config instance comes from the RemoteConfigComponent of
        // FirebaseApp.getInstance().
        this.remoteConfig = FirebaseApp.getInstance().get(RemoteConfigComponent.class).getRemoteConfig();
        // The settings come from a new builder with no options changed.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings(new FirebaseRemoteConfigSettings.Builder());
        // The settings are applied on the remote config's own executor, not the main thread.
        Tasks.call(this.remoteConfig.executor, new ConfigSettingsTask(this.remoteConfig, configSettings, 1));

        // Read the bundled remote config defaults (key/value entries) from XML
        Context configContext = this.remoteConfig.context;
        // Entries are collected into a string map. A key that appears twice keeps its last value,
        // because HashMap.put replaces the earlier one.
        HashMap<String, String> defaults = new HashMap<>();
        try {
            Resources resources = configContext.getResources();
            if (resources == null) {
                Log.e("FirebaseRemoteConfig",
                        "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                // The defaults come from the compiled remote_config_defaults XML resource, read
                // through the remote config's context.
                XmlPullParser xml = resources.getXml(R.xml.remote_config_defaults);
                String tagName = null;
                String key = null;
                String value = null;
                // The pull parser is read as a small state machine. A start tag records its name,
                // and text inside a key or value tag is captured. The end of an entry tag stores
                // the pair. For example, an entry with key a and value b adds a=b to the map,
                // while an entry missing either part is logged and skipped.
                for (int eventType = xml.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = xml.next()) {
                    if (eventType == XmlPullParser.START_TAG) {
                        tagName = xml.getName();
                    } else if (eventType == XmlPullParser.END_TAG) {
                        if (xml.getName().equals("entry")) {
                            if (key != null && value != null) {
                                defaults.put(key, value);
                            } else {
                                Log.w("FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            // Key and value are cleared after every entry, so part of one pair is
                            // never stored with the next entry.
                            key = null;
                            value = null;
                        }
                        // Any end tag clears tagName. Text that follows a closing key tag, before
                        // the next start tag, is therefore not taken as a key or value.
                        tagName = null;
                    } else if (eventType == XmlPullParser.TEXT && tagName != null) {
                        if (tagName.equals("key")) {
                            key = xml.getText();
                        } else if (tagName.equals("value")) {
                            value = xml.getText();
                        } else {
                            Log.w("FirebaseRemoteConfig",
                                    "Encountered an unexpected tag while parsing the defaults XML.");
                        }
                    }
                }
            }
        } catch (XmlPullParserException | IOException e) {
            // A parse error ends the loop, and the entries collected before it are still used
            // below.
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }
        ConfigContainer defaultsContainer = null;
        try {
            // The map becomes a config container with the default fetch time and empty arrays and
            // objects for its other parts. On success it is written to the defaults cache,
            // followed by ConfigSuccessHandler.
            defaultsContainer = new ConfigContainer(new JSONObject(defaults), ConfigContainer.DEFAULT_FETCH_TIME,
                    new JSONArray(), new JSONObject());
        } catch (JSONException e) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
            Tasks.forResult(null);
        }
        // defaultsContainer is still null only when building it threw, and then the defaults cache
        // is not written.
        if (defaultsContainer != null) {
            this.remoteConfig.defaultsCache.put(defaultsContainer).onSuccessTask(ConfigSuccessHandler.INSTANCE);
        }

        // The fetch chain starts from the cached fetched configs and runs a FetchTask on the fetch
        // handler's executor. It then runs ConfigSuccessHandler on success and reports completion
        // to a CallbackAdapter built with this activity.
        ConfigFetchHandler fetchHandler = this.remoteConfig.fetchHandler;
        fetchHandler.fetchedConfigsCache.get().continueWithTask(fetchHandler.executor, new FetchTask(fetchHandler, 100L))
                .onSuccessTask(ConfigSuccessHandler.INSTANCE)
                .addOnCompleteListener(new CallbackAdapter(this, 5));

        // Rating_us counts launches that reach this point, starting from the default of 1. A read
        // of 1 or 2 only increments it, and a read of 3 resets it to 1 and starts the rating flow.
        // The rating flow therefore runs on the third, sixth, ninth such launch, and so on.
        if (getSharedPreferences("Rating", Context.MODE_PRIVATE).getInt("Rating_us", 1) >= 3) {
            // The counter is reset before the dialog is built, so the count restarts even if a
            // later step in this branch fails.
            SharedPreferences.Editor edit = getSharedPreferences("Rating", Context.MODE_PRIVATE).edit();
            edit.putInt("Rating_us", 1);
            edit.apply();
            RatingDialog ratingDialog = new RatingDialog(this);
            ratingDialog.prepareLayout();
            ratingDialog.prepareButtons();
            ratingDialog.prepareTitle();
            ratingDialog.prepareStars();
            ratingDialog.prepareListeners();
            ratingDialog.prepareAnimations();
            ratingDialog.prepareFeedback();
            // The review flow is requested in the same branch as the dialog, and its completion
            // goes to a ReviewInfoListener built with this activity.
            this.reviewManager = NetworkUtils.createReviewManager(getApplicationContext());
            this.reviewManager.requestReviewFlow().addOnCompleteListener(new ReviewInfoListener(this, 9));
        } else {
            SharedPreferences.Editor edit2 = getSharedPreferences("Rating", Context.MODE_PRIVATE).edit();
            // The increment reads the stored value again, using the same default of 1.
            edit2.putInt("Rating_us", getSharedPreferences("Rating", Context.MODE_PRIVATE).getInt("Rating_us", 1) + 1);
            edit2.apply();
        }

        // The banner goes into the lv_google_banner container on every launch that passes the
        // splash check.
        AdManager.showBanner(this, (LinearLayout) findViewById(R.id.lv_google_banner));

        // Update info is fetched only when nothing is cached yet or the cached status is -1.
        // Otherwise the cached Apps.updateInfo is checked right away.
        if (Apps.updateInfo == null || Apps.updateInfo.status == -1) {
            // The Retrofit client is built once and kept in the static ApiClient.instance, so
            // later launches reuse it.
            if (ApiClient.instance == null) {
                try {
                    Retrofit.Builder builder = new Retrofit.Builder();
                    builder.baseUrl("https://apps.example/AppData/More_Database_App/");
                    builder.addConverterFactory(GsonConverterFactory.create(new Gson()));
                    ApiClient.instance = builder.build();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Requests info for this app's package and handles the reply asynchronously. On
            // Android, Retrofit delivers this callback on the main thread, so checkForUpdate can
            // start activities and dialogs here after onCreate has returned.
            ApiClient.instance.create(ApiService.class).getAppInfo("com.zenveza.scannerapp").enqueue(new Callback<ResponseBody>() {
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        // Any failure here is printed and leaves Apps.updateInfo as it was. That
                        // includes a null body on an HTTP error, a missing field, or a Status or
                        // Version_Code that is not an Integer.
                        JSONObject json = new JSONObject(response.body().string());
                        String message = String.valueOf(json.get("Message"));
                        String appUrl = String.valueOf(json.get("New_App_Url"));
                        String logo = String.valueOf(json.get("New_App_Logo"));
                        String title = String.valueOf(json.get("New_App_Title"));
                        int status = (Integer) json.get("Status");
                        int versionCode = (Integer) json.get("Version_Code");
                        UpdateInfo info = new UpdateInfo(message, status, appUrl, versionCode);
                        // Published before checkForUpdate because that method reads
                        // Apps.updateInfo and not the local variable.
                        Apps.updateInfo = info;
                        // logo and title are not constructor arguments, so they are set on the
                        // already published instance.
                        info.logo = logo;
                        info.title = title;
                        // checkForUpdate may finish this activity or show a dialog over it.
                        CarmeraActivity.this.checkForUpdate();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                public void onFailure(Call<ResponseBody> call, Throwable th) {
                    // Failures are only printed. updateInfo stays unset, so the next onCreate
                    // fetches again.
                    System.out.println(" ====>>>>> " + th.getMessage());
                }
            });
        } else {
            // A cached UpdateInfo whose status is not -1 is checked right away, without a network
            // call.
            CarmeraActivity.this.checkForUpdate();
        }

        }
    }

    /**
     * Opens the ActivityCall preferences of the given context. onCreate reads its Splash flag to
     * decide whether to continue or show the splash screen.
     */
    public final SharedPreferences getActivityPrefs(Context context) {
        return context.getSharedPreferences("ActivityCall", Context.MODE_PRIVATE);
    }

    /**
     * Puts all five tabs in their unselected state. Tints use INVISIBLE, not GONE, so the tab row
     * keeps its layout.
     */
    public final void resetTabs() {
        this.tint1.setVisibility(View.INVISIBLE);
        this.tint2.setVisibility(View.INVISIBLE);
        this.tint3.setVisibility(View.INVISIBLE);
        this.tint4.setVisibility(View.INVISIBLE);
        this.tint5.setVisibility(View.INVISIBLE);
        this.tabIcon1.setImageResource(R.drawable.ic_camera);
        this.tabIcon2.setImageResource(R.drawable.ic_chat);
        this.tabIcon3.setImageResource(R.drawable.ic_learn_math_unsel);
        this.tabIcon4.setImageResource(R.drawable.ic_claculator);
        this.tabIcon5.setImageResource(R.drawable.ic_setting);
        // Of the tab cases, only the learn tab sets a drawable background again after this.
        this.rootBackground.setBackgroundColor(getColor(R.color.root_background_color));
    }

    /**
     * Requires Apps.updateInfo to be set. The outer catch covers the case where it is not. Status
     * 1 always opens UpdateActivity and finishes. Status 2 does the same only when the server
     * version is above 16. Status 3 offers a dialog when the version is above 16. Any other status
     * does nothing.
     */
    public final void checkForUpdate() {
        try {
            if (Apps.updateInfo.status != 1) {
                if (Apps.updateInfo.status != 2) {
                    // The server's Version_Code is compared with 16, so only values of 17 or more
                    // reach the dialog.
                    if (Apps.updateInfo.status == 3 && 16 < Apps.updateInfo.versionCode) {
                        SharedPreferences preferences = getSharedPreferences("update_dialog", Context.MODE_PRIVATE);
                        boolean showCheck = preferences.getBoolean("show", true);
                        int version = preferences.getInt("version", DEFAULT_VALUE);
                        // When the stored version differs from the server version, the dialog is
                        // shown whatever the show flag holds. When they match, it is shown only
                        // while show is still true. For example, after don't-show-again on version
                        // 17 the stored values are false and 17, so the dialog stays hidden until
                        // the server reports 18.
                        if (version != Apps.updateInfo.versionCode) {
                            try {
                                // The two branches build identical dialogs and differ only in the
                                // condition that leads to them.
                                UpdateDialog updateDialog = new UpdateDialog(new UpdateDialog.Listener() {
                                    public void onUpdate(Dialog dialog) {
                                        try {
                                            // Update opens the app's store page with ACTION_VIEW,
                                            // then dismisses the dialog.
                                            CarmeraActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.zenveza.scannerapp")));
                                            dialog.dismiss();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    // Don't-show-again stores the current server version with
                                    // show=false. That is the only stored state that hides the
                                    // dialog for that version.
                                    public void onDontShowAgain(Dialog dialog) {
                                        try {
                                            dialog.dismiss();
                                            SharedPreferences.Editor editor = CarmeraActivity.this.getSharedPreferences("update_dialog", Context.MODE_PRIVATE).edit();
                                            editor.putBoolean("show", false);
                                            editor.putInt("version", Apps.updateInfo.versionCode);
                                            editor.apply();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    // Later only dismisses the dialog and stores nothing, so the
                                    // dialog shows again on the next check.
                                    public void onLater(Dialog dialog) {
                                        try {
                                            dialog.dismiss();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                // Back presses and outside touches do not dismiss it.
                                updateDialog.setCancelable(false);
                                Bundle bundle = new Bundle();
                                // The server's message is passed to the dialog as its "message"
                                // argument.
                                bundle.putString("message", Apps.updateInfo.message);
                                updateDialog.setArguments(bundle);
                                // Shown through the platform fragment manager from
                                // getFragmentManager, with an empty tag.
                                updateDialog.show(getFragmentManager(), "");
                            } catch (Exception e) {
                                try {
                                    e.printStackTrace();
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }
                            }
                        } else if (showCheck) {
                            try {
                                UpdateDialog updateDialog = new UpdateDialog(new UpdateDialog.Listener() {
                                    public void onUpdate(Dialog dialog) {
                                        try {
                                            CarmeraActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.zenveza.scannerapp")));
                                            dialog.dismiss();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    public void onDontShowAgain(Dialog dialog) {
                                        try {
                                            dialog.dismiss();
                                            SharedPreferences.Editor editor = CarmeraActivity.this.getSharedPreferences("update_dialog", Context.MODE_PRIVATE).edit();
                                            editor.putBoolean("show", false);
                                            editor.putInt("version", Apps.updateInfo.versionCode);
                                            editor.apply();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    public void onLater(Dialog dialog) {
                                        try {
                                            dialog.dismiss();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                updateDialog.setCancelable(false);
                                Bundle bundle = new Bundle();
                                bundle.putString("message", Apps.updateInfo.message);
                                updateDialog.setArguments(bundle);
                                updateDialog.show(getFragmentManager(), "");
                            } catch (Exception e3) {
                                try {
                                    e3.printStackTrace();
                                } catch (Exception e4) {
                                    e4.printStackTrace();
                                }
                            }
                        }
                    }
                } else if (16 < Apps.updateInfo.versionCode) {
                    // Status 2 with a version of 17 or more opens UpdateActivity with
                    // getNotificationType true and finishes this activity. A version of 16 or less
                    // does nothing.
                    try {
                        startActivity(new Intent(this, UpdateActivity.class).putExtra("description", Apps.updateInfo.message).putExtra("getNotificationType", true));
                        finish();
                    } catch (Exception e5) {
                        e5.printStackTrace();
                    }
                }
            } else {
                try {
                    // Status 1 passes getNotificationType false and finishes this activity
                    // whatever the version code.
                    startActivity(new Intent(this, UpdateActivity.class).putExtra("description", Apps.updateInfo.message).putExtra("getNotificationType", false));
                    finish();
                } catch (Exception e6) {
                    e6.printStackTrace();
                }
            }
        } catch (Exception e7) {
            try {
                e7.printStackTrace();
            } catch (Exception e8) {
                e8.printStackTrace();
            }
        }
    }
}
