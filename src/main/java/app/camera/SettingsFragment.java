/*
 * Settings screen that shows the size of the app's internal cache folder and offers actions to
 * clear it, open the tutorial, email support, and view the privacy and store pages.
 * calculateCacheSize resets the running total and the file list, then scanFileSize walks the cache
 * tree and adds each file's length and path. Those two fields are the state the clear-cache dialog
 * later reads. The dialog deletes every path collected by the last scan and rescans when the loop
 * reaches the final path, which refreshes the size shown.
 */
package app.camera;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenveza.scannerapp.Activity.TutorialActivity;
import com.zenveza.scannerapp.R;

import java.io.File;
import java.util.ArrayList;

import app.ads.StatusBarHelper;
import androidx.core.view.WindowInsetsControllerCompat;
import base.BaseFragment;

public class SettingsFragment extends BaseFragment implements View.OnClickListener {
    public TextView aboutText;
    public TextView cacheSizeText;
    public LinearLayout catchLayout;
    /**
     * Bytes summed by the last scan. The value is boxed, so each addition creates a new Long.
     */
    public Long cacheSize = 0L;
    /**
     * Absolute paths of the files found by the last scan, in walk order. The delete action uses
     * this list, so files created after the scan are not removed.
     */
    public ArrayList<String> cacheFiles = new ArrayList<>();
    public LinearLayout customerSupportLayout;
    public LinearLayout howToUseLayout;
    public LinearLayout privacyPolicyLayout;
    public LinearLayout rateAppLayout;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getHostActivity().getWindow();
        View decorView = getHostActivity().getWindow().getDecorView();
        // Light status bar appearance
        new WindowInsetsControllerCompat(window, decorView)
                .setAppearanceLightStatusBars(true);
        View root = inflater.inflate(R.layout.fragment_settings, container, false);
        StatusBarHelper.setup(root.findViewById(R.id.statusbar));
        this.cacheSizeText = (TextView) root.findViewById(R.id.tv_catch);
        this.aboutText = (TextView) root.findViewById(R.id.tv_about);
        this.catchLayout = (LinearLayout) root.findViewById(R.id.lv_catch);
        this.howToUseLayout = (LinearLayout) root.findViewById(R.id.lv_how_to_use);
        this.rateAppLayout = (LinearLayout) root.findViewById(R.id.lv_rate_app);
        this.privacyPolicyLayout = (LinearLayout) root.findViewById(R.id.lv_privacy_policy);
        this.customerSupportLayout = (LinearLayout) root.findViewById(R.id.lv_customer_support);
        this.aboutText.setText("Math Question Solution V1.16");
        this.catchLayout.setOnClickListener(this);
        this.howToUseLayout.setOnClickListener(this);
        this.rateAppLayout.setOnClickListener(this);
        this.privacyPolicyLayout.setOnClickListener(this);
        this.customerSupportLayout.setOnClickListener(this);
        // The size is computed each time the view is created, so it shows the cache as it was at
        // that moment.
        calculateCacheSize();
        return root;
    }

    public final void calculateCacheSize() {
        this.cacheSize = 0L;
        this.cacheFiles = new ArrayList<>();
        // This scans getCacheDir, the internal cache, not the external cache where LearnFragment
        // keeps its .MathScanner packs.
        scanFileSize(getHostActivity().getCacheDir());
        try {
            // Integer division picks the unit. 5,000,000 bytes is 4882 KB, which is over 1024, so
            // the text becomes 4MB. Exactly 1,048,576 bytes is 1024 KB, which is not over the
            // limit, so it stays 1024KB. Sizes above 1024 MB switch to GB.
            String size = ((int) (this.cacheSize.longValue() / 1024)) + "KB";
            if (((int) (this.cacheSize.longValue() / 1024)) > 1024) {
                if (((int) (this.cacheSize.longValue() / 1048576)) > 1024) {
                    size = ((int) (this.cacheSize.longValue() / 1073741824)) + "GB";
                } else {
                    size = ((int) (this.cacheSize.longValue() / 1048576)) + "MB";
                }
            }
            this.cacheSizeText.setText(size);
        } catch (Exception unused) {
        }
    }

    /**
     * Recurses into subfolders and counts and lists only regular files. Folders are never added to
     * cacheFiles, so deleting the list leaves them in place.
     */
    public final void scanFileSize(File file) {
        if (file.isDirectory()) {
            for (File child : file.listFiles()) {
                if (child.isFile()) {
                    this.cacheSize = Long.valueOf(this.cacheSize.longValue() + child.length());
                    this.cacheFiles.add(child.getAbsolutePath());
                } else {
                    scanFileSize(child);
                }
            }
        } else if (file.isFile()) {
            this.cacheSize = Long.valueOf(this.cacheSize.longValue() + file.length());
            this.cacheFiles.add(file.getAbsolutePath());
        }
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.lv_catch:
                // The dialog belongs to this click only. The delete listener captures it and
                // closes it when the loop ends.
                final Dialog dialog = new Dialog(getHostActivity());
                // Transparent window background, full width, content height, centred.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.dialog_clear_catch);
                dialog.setCanceledOnTouchOutside(false);
                // Neither back nor a tap outside closes the dialog, so its two buttons are the
                // only way out.
                dialog.setCancelable(false);
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setGravity(Gravity.CENTER);
                dialog.findViewById(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
                    @Override // android.view.View.OnClickListener
                    public final void onClick(View button) {
                        SettingsFragment settingsFragment = SettingsFragment.this;
                        // This local holds the list from the last scan. calculateCacheSize later
                        // replaces the field with a new list, but the loop keeps iterating the old
                        // one.
                        ArrayList<String> files = settingsFragment.cacheFiles;
                        System.out.println("deleteDirectory ==== >>>>> " + files.size());
                        // Each delete is tried on its own, so one failure does not stop the rest.
                        for (int i = 0; i < files.size(); i++) {
                            try {
                                new File(files.get(i)).delete();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The second test implies the first, so the rescan runs once, at the
                            // last index: with 10 paths only i = 9 triggers it. With an empty list
                            // the loop never runs and the size text stays as it was.
                            if (i >= files.size() - 3 && i >= files.size() - 1) {
                                settingsFragment.calculateCacheSize();
                            }
                        }
                        try {
                            dialog.dismiss();
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                });
                // The No button only closes the dialog and leaves every file in place.
                dialog.findViewById(R.id.btn_no).setOnClickListener(new DismissClickListener(dialog));
                try {
                    dialog.show();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case R.id.lv_customer_support:
                try {
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse("mailto:"));
                    // The recipient address comes from a string resource, and the mailto: data
                    // limits handlers to email apps.
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{getResources().getString(R.string.send_email)});
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Customer Support for Application Related :- ");
                    intent.putExtra(Intent.EXTRA_TEXT, "");
                    // If an email handler resolves, it is opened directly; otherwise the chooser
                    // is launched. An exception from either is printed.
                    if (intent.resolveActivity(getHostActivity().getPackageManager()) != null) {
                        launchActivity(intent);
                        return;
                    } else {
                        launchActivity(Intent.createChooser(intent, "Choose an Email client :"));
                        return;
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            case R.id.lv_how_to_use:
                launchActivity(new Intent(getHostActivity(), TutorialActivity.class));
                return;
            case R.id.lv_privacy_policy:
                try {
                    launchActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/privacy.html")));
                    return;
                } catch (Exception e3) {
                    e3.toString();
                    return;
                }
            case R.id.lv_rate_app:
                // The store page is opened using this app's own package name.
                launchActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getHostActivity().getPackageName())));
                return;
            default:
                return;
        }
    }
}
