/*
 * Shows nine math-table tiles; tapping one opens MathTableCalculationActivity with that table's
 * string-resource name in the TableType extra, passed through AdManager.showInterstitial. onCreate
 * binds the tiles, marks eight labels selected, registers this activity as the listener for all
 * nine tiles, wires the header back arrow and shows one of three native ads chosen at random.
 */
package com.zenveza.scannerapp.LearnMaths.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Random;

import app.ads.AdManager;
import app.ads.StatusBarHelper;
import com.zenveza.scannerapp.R;
import base.BaseActivity;

public class MathTableActivity extends BaseActivity implements View.OnClickListener {

    public RelativeLayout multiLayout, additionLayout, subLayout, factorialLayout, squareLayout, squareRootLayout, cubeLayout, cubeRootLayout, divisionLayout;
    /**
     * There are only eight labels; the division tile has no text field bound here.
     */
    public TextView multiText, additionText, subText, factorialText, squareText, squareRootText, cubeText, cubeRootText;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // This runs after super so the fade applies to the finishing transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_math_table);
        StatusBarHelper.setup(findViewById(R.id.statusbar));

        multiLayout = findViewById(R.id.clMulti);
        additionLayout = findViewById(R.id.clAddition);
        subLayout = findViewById(R.id.clSub);
        factorialLayout = findViewById(R.id.clFactorial);
        squareLayout = findViewById(R.id.clSquare);
        squareRootLayout = findViewById(R.id.clSquareRoot);
        cubeLayout = findViewById(R.id.clCube);
        cubeRootLayout = findViewById(R.id.clCubeRoot);
        divisionLayout = findViewById(R.id.clDivision);

        multiText = findViewById(R.id.tvMulti);
        additionText = findViewById(R.id.tvAddition);
        subText = findViewById(R.id.tvSub);
        factorialText = findViewById(R.id.tvFactorial);
        squareText = findViewById(R.id.tvSquare);
        squareRootText = findViewById(R.id.tvSquareRoot);
        cubeText = findViewById(R.id.tvCube);
        cubeRootText = findViewById(R.id.tvCubeRoot);

        // Selecting a label lets marquee-ellipsized text scroll, provided the layout sets that
        // ellipsize mode.
        multiText.setSelected(true);
        additionText.setSelected(true);
        subText.setSelected(true);
        factorialText.setSelected(true);
        squareText.setSelected(true);
        squareRootText.setSelected(true);
        cubeText.setSelected(true);
        cubeRootText.setSelected(true);

        multiLayout.setOnClickListener(this);
        additionLayout.setOnClickListener(this);
        subLayout.setOnClickListener(this);
        factorialLayout.setOnClickListener(this);
        squareLayout.setOnClickListener(this);
        squareRootLayout.setOnClickListener(this);
        cubeLayout.setOnClickListener(this);
        cubeRootLayout.setOnClickListener(this);
        divisionLayout.setOnClickListener(this);

        // The back arrow calls finish directly rather than onBackPressed, then requests the same
        // fade pair.
        findViewById(R.id.ivLeftHeader).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });

        // Pick one of three native ad layouts at random
        int random = new Random().nextInt((3 - 1) + 1) + 1;
        if (random == 1) {
            AdManager.showNativeAd(this, (LinearLayout) findViewById(R.id.lv_nativeads), ("native_ad"));
        } else if (random == 2) {
            AdManager.showNativeAd(this, (LinearLayout) findViewById(R.id.lv_nativeads), ("native_ad_big"));
        } else {
            AdManager.showNativeAd(this, (LinearLayout) findViewById(R.id.lv_nativeads), ("native_custom_big"));
        }
    }

    @Override
    public void onClick(View view) {
        // The name starts as multiplication, so both the multiplication tile and any id not listed
        // below send that value.
        String tableName = getResources().getString(R.string.multiplication);
        // Each case reads a string resource, so TableType carries text in the current locale;
        // tapping clDivision, for example, sends the division_table string.
        switch (view.getId()) {
            case R.id.clAddition:
                tableName = getResources().getString(R.string.addition);
                break;
            case R.id.clCube:
                tableName = getResources().getString(R.string.cube);
                break;
            case R.id.clCubeRoot:
                tableName = getResources().getString(R.string.cube_root);
                break;
            case R.id.clDivision:
                tableName = getResources().getString(R.string.division_table);
                break;
            case R.id.clFactorial:
                tableName = getResources().getString(R.string.factorial);
                break;
            case R.id.clMulti:
                tableName = getResources().getString(R.string.multiplication);
                break;
            case R.id.clSquare:
                tableName = getResources().getString(R.string.square);
                break;
            case R.id.clSquareRoot:
                tableName = getResources().getString(R.string.square_root);
                break;
            case R.id.clSub:
                tableName = getResources().getString(R.string.subtraction);
                break;
        }
        // Every click reaches this launch, including ones that matched no case.
        AdManager.showInterstitial(MathTableActivity.this, new Intent(getApplicationContext(), MathTableCalculationActivity.class).putExtra("TableType", tableName));
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
