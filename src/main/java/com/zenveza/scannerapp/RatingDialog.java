/*
 * The public fields are filled by the prepare steps from the layout that prepareLayout installs,
 * so that step must run before any other. prepareListeners and setRating use rateButton,
 * laterButton and the stars, so prepareButtons and prepareStars come before them. prepareFeedback
 * must run before Rate is first pressed with fewer than four stars.
 */
package com.zenveza.scannerapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The app's rating prompt: five stars, "Rate" and "Later". Four or five stars open the app's
 * store page; fewer ask for written feedback, which "Send" mails to the support address. The
 * prepare steps build it in the order the main screen calls them; the first one shows it.
 */
public class RatingDialog extends Dialog {
    public final Activity activity;
    public final ImageView[] stars = new ImageView[5];
    public TextView titleText;
    public TextView rateButton;
    public TextView laterButton;
    public EditText feedbackText;
    /**
     * Stars chosen, 1 to 5; stays 0 until a star is tapped, and Rate stays disabled until then.
     */
    public int rating;

    public RatingDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void prepareLayout() {
        // Android accepts window features only before content is set, so this call has to precede
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_rating);
        show();
    }

    public void prepareButtons() {
        rateButton = findViewById(R.id.btn_rating_rate);
        laterButton = findViewById(R.id.btn_rating_later);
        // nothing to rate until a star is chosen
        rateButton.setEnabled(false);
    }

    public void prepareTitle() {
        titleText = findViewById(R.id.tv_rating_title);
        titleText.setText(R.string.rating_title);
    }

    public void prepareStars() {
        int[] ids = {R.id.iv_star_1, R.id.iv_star_2, R.id.iv_star_3, R.id.iv_star_4, R.id.iv_star_5};
        for (int i = 0; i < stars.length; i++) {
            stars[i] = findViewById(ids[i]);
            stars[i].setImageResource(R.drawable.ic_star_empty);
        }
    }

    public void prepareListeners() {
        for (int i = 0; i < stars.length; i++) {
            // A copy per star for the lambda: the third star (i = 2) sets a rating of 3.
            final int value = i + 1;
            stars[i].setOnClickListener(v -> setRating(value));
        }
        laterButton.setOnClickListener(v -> dismiss());
        rateButton.setOnClickListener(v -> {
            if (rating >= 4) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                dismiss();
            } else if (feedbackText.getVisibility() != View.VISIBLE) {
                feedbackText.setVisibility(View.VISIBLE);
                rateButton.setText(R.string.rating_send);
            } else {
                // SENDTO with a mailto address targets mail apps; the subject string gets the star
                // count as its format argument.
                activity.startActivity(new Intent(Intent.ACTION_SENDTO,
                        Uri.parse("mailto:" + activity.getString(R.string.send_email)))
                        .putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.rating_feedback_subject, rating))
                        .putExtra(Intent.EXTRA_TEXT, feedbackText.getText().toString()));
                dismiss();
            }
        });
    }

    public void prepareAnimations() {
        getWindow().setWindowAnimations(android.R.style.Animation_Dialog);
    }

    public void prepareFeedback() {
        feedbackText = findViewById(R.id.et_rating_feedback);
        feedbackText.setVisibility(View.GONE);
    }

    /**
     * Fills stars up to the value and empties the rest: setRating(3) shows three full and two
     * empty stars, and enables Rate.
     */
    void setRating(int value) {
        rating = value;
        for (int i = 0; i < stars.length; i++) {
            stars[i].setImageResource(i < value ? R.drawable.ic_star_full : R.drawable.ic_star_empty);
        }
        rateButton.setEnabled(true);
    }
}
