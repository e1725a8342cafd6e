package com.zenveza.scannerapp;

import android.app.Activity;
import android.util.Log;

import com.google.android.play.core.review.ReviewManager;

/**
 * The in-app review of the rating prompt: the screen it runs on, Play's review manager (null
 * until one is set) and where its errors go.
 */
public class ReviewFlow {
    public final Activity activity;
    public ReviewManager reviewManager;

    public ReviewFlow(Activity activity, ReviewManager reviewManager) {
        this.activity = activity;
        this.reviewManager = reviewManager;
    }

    public void logError(String message) {
        Log.e("RatingDialog", message);
    }
}
