/*
 * Shows one formula image, whose file path arrives in the "FormulaPath" extra, inside a WebView so
 * it can be zoomed. The screen is titled with the file name without ".webp", and the header's
 * right button shares the file. The image is wrapped in a small HTML page, and sharing goes
 * through a FileProvider content URI with a read grant.
 */
package com.zenveza.scannerapp.LearnMaths.Activity;

import app.ads.AdManager;
import app.ads.StatusBarHelper;
import base.BaseActivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;

import com.zenveza.scannerapp.R;

import java.io.File;

public class ShowMathFormulaActivity extends BaseActivity{

    public WebView webView;
    public TextView titleText;
    public ImageView leftHeaderButton, rightHeaderButton;

    public String formulaPath = "";

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_math_formula);
        StatusBarHelper.setup(findViewById(R.id.statusbar));

        formulaPath = getIntent().getStringExtra("FormulaPath");

        ConstraintLayout container = findViewById(R.id.cc);
        leftHeaderButton = findViewById(R.id.ivLeftHeader);
        rightHeaderButton = findViewById(R.id.ivRightHeader);
        titleText = (TextView) findViewById(R.id.tvHeaderText);
        webView = findViewById(R.id.web);

        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // Initial scale 1, together with overview mode and a wide viewport, starts the page zoomed
        // out to fit the screen width; built-in zoom controls allow enlarging it.
        webView.setInitialScale(1);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);

        // Remote inspection of the app's WebViews only in debuggable builds.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        webView.setWebViewClient(new FormulaWebViewClient());
        titleText.setText(new File(formulaPath).getName().replace(".webp", ""));

        String imagePath = "file://"+formulaPath;

        // The URL is HTML-escaped before it goes into the src attribute, and the image is
        // stretched to the full page width.
        webView.loadDataWithBaseURL("", "<html><head></head><body style='background-color:F0F0F0;'><img src=\""+TextUtils.htmlEncode(imagePath)+"\" width='100%'></body></html>", "text/html", "utf-8", "");

        rightHeaderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = getApplicationContext();
                File newFile = new File(formulaPath);
                // The authority string must match a FileProvider declared for the app, and the
                // file must lie in a path that provider exposes, or getUriForFile throws
                // IllegalArgumentException.
                Uri imageUri = FileProvider.getUriForFile(context, "com.zenveza.scannerapp", newFile);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("image/*");
                // The shared text carries a store listing link built from the app's own package
                // name.
                intent.putExtra(Intent.EXTRA_TEXT,"For More Formula \n\n" + " https://play.google.com/store/apps/details?id="+getPackageName()+"");
                intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                // Grants the receiving app read access to the content URI, which it could not open
                // without this grant.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });

        leftHeaderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through onBackPressed so the fade transition applies here too.
                onBackPressed();
            }
        });
        AdManager.showBanner(ShowMathFormulaActivity.this, findViewById(R.id.lv_google_banner));
    }
}
