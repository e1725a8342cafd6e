/*
 * Shows a full-screen prompt in one of two modes, chosen by a boolean intent extra: an update
 * notice with an animation, or a notice about another app with its remote logo and title. The text
 * and the logo URL come from the shared Apps.updateInfo, which this code reads during creation.
 * The single button is the way onward: in update mode it opens a fixed store listing, and
 * otherwise it opens the app URL held in updateInfo.
 */
package com.zenveza.scannerapp.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.zenveza.scannerapp.Apps;
import com.zenveza.scannerapp.R;

import base.BaseActivity;

import com.zenveza.scannerapp.UpdateInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import com.bumptech.glide.request.BaseRequestOptions;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;

import com.bumptech.glide.util.Util;

import java.util.Objects;

public class UpdateActivity extends BaseActivity
{
    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // Hides the status bar for this window. The same flag is passed as both value and mask, so
        // no other window flag changes.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_update);
        // A missing extra defaults to false, so a plain launch shows the other-app mode, which
        // reads updateInfo.title and updateInfo.logo.
        boolean isUpdate = getIntent().getBooleanExtra("getNotificationType", false);
        final ImageView logoImg = findViewById(R.id.iv_new_app_logo);
        final TextView updateSubTitle = findViewById(R.id.tv_subtext);
        final TextView updateTitle = findViewById(R.id.tv_title);
        final TextView updateSubTitleMain = findViewById(R.id.tv_subtitlemain);
        final TextView updateBtn = findViewById(R.id.tv_updatebtn);
        final LottieAnimationView updateAnim = findViewById(R.id.anim_update);

        // Each branch sets the visibility of the logo, the main subtitle and the animation, so
        // neither mode depends on what the layout declares.
        if (isUpdate) {
            updateTitle.setText("New Update Available");
            updateBtn.setText("Update Now");
            logoImg.setVisibility(View.GONE);
            updateSubTitleMain.setVisibility(View.GONE);
            updateAnim.setVisibility(View.VISIBLE);
        } else {
            updateTitle.setText("Important Notification");
            updateBtn.setText("Download New App");
            updateSubTitleMain.setText(Apps.updateInfo.title);
            logoImg.setVisibility(View.VISIBLE);
            updateSubTitleMain.setVisibility(View.VISIBLE);
            updateAnim.setVisibility(View.GONE);
        }

        // An empty logo string falls back to the bundled icon in both modes. In update mode the
        // bundled icon is used even when a URL is present, although the logo view is hidden there.
        if (Apps.updateInfo.logo.equalsIgnoreCase("")) {
            logoImg.setImageResource(R.drawable.ic_logo);
        } else {
            if (isUpdate)
                logoImg.setImageResource(R.drawable.ic_logo);
            else {
                RequestManager requestManager = Glide.with(getApplicationContext());
                String iconUrl = Apps.updateInfo.logo;

                // Load the icon into the logo view, transformed to suit its scale type
                RequestBuilder requestBuilder = requestManager.asDrawable().load(iconUrl);
                // into() must be called on the main thread, and onCreate runs on it. The null
                // check covers the findViewById result.
                Util.assertMainThread();
                Objects.requireNonNull(logoImg, "Argument must not be null");
                BaseRequestOptions options;
                // Transformations follow the ImageView's scale type only when the request sets
                // none and allows them. clone() keeps requestBuilder's own options unchanged. For
                // example, CENTER_CROP gives optionalCenterCrop, FIT_START and FIT_END share
                // fit-center, and FIT_XY maps to center-inside. Any other scale type, such as
                // MATRIX, loads without a transformation.
                if (!requestBuilder.isTransformationSet() && requestBuilder.isTransformationAllowed() && logoImg.getScaleType() != null) {
                    switch (logoImg.getScaleType()) {
                        case CENTER_CROP:
                            options = requestBuilder.clone().optionalCenterCrop();
                            break;
                        case CENTER_INSIDE:
                            options = requestBuilder.clone().optionalCenterInside();
                            break;
                        case FIT_CENTER:
                        case FIT_START:
                        case FIT_END:
                            options = requestBuilder.clone().optionalFitCenter();
                            break;
                        case FIT_XY:
                            options = requestBuilder.clone().optionalCenterInside();
                            break;
                        default:
                            options = requestBuilder;
                            break;
                    }
                } else {
                    options = requestBuilder;
                }
                // Because the transcode class is fixed to Drawable, these checks select a
                // DrawableImageViewTarget, which puts the loaded drawable into logoImg.
                Class transcodeClass = Drawable.class;
                ImageViewTarget target;
                if (Bitmap.class.equals(transcodeClass)) {
                    target = new BitmapImageViewTarget(logoImg);
                } else {
                    if (!Drawable.class.isAssignableFrom(transcodeClass)) {
                        throw new IllegalArgumentException("Unhandled class: " + transcodeClass
                                + ", try .as*(Class).transcode(ResourceTranscoder)");
                    }
                    target = new DrawableImageViewTarget(logoImg);
                }
                ((RequestBuilder) options).into(target);
            }
        }
        UpdateInfo updateInfo = Apps.updateInfo;
        // subText is set only when updateInfo is present; otherwise the layout's own text stays.
        if (updateInfo != null)
            updateSubTitle.setText(updateInfo.message);
        // Update mode opens the fixed store listing. The other mode opens updateInfo.appUrl, and
        // any exception from parsing the URL or starting the intent, such as no app being able to
        // handle it, is printed while the screen stays open.
        updateBtn.setOnClickListener(
                v -> {
                    if (isUpdate) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.zenveza.scannerapp"));
                        startActivity(intent);
                    } else {
                        try {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Apps.updateInfo.appUrl));
                            startActivity(browserIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Back is consumed without any action, so the back button cannot close this screen.
     */
    @Override
    public final void onBackPressed() {
        // Do nothing.
    }
}
