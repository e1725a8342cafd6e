/*
 * Lists the unit categories as icon-and-name rows in a RecyclerView, with a search box and a
 * native ad. onCreate combines two parallel arrays into UnitItem objects, hands them to
 * UnitConverterAdapter, and attaches a SearchTextWatcher built from this activity to the search
 * field. The list view and the no-match text are kept in static fields, so they hold the views
 * from the most recent onCreate. Which of three native ad layouts is shown is chosen at random on
 * each creation.
 */
package com.zenveza.scannerapp.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.ads.StatusBarHelper;
import app.scanner.listeners.UnitConverterAdapter;

import com.zenveza.scannerapp.R;

import java.util.ArrayList;
import java.util.Random;

import base.BaseActivity;
import base.SearchTextWatcher;

import models.UnitItem;

import listeners.ActionClickListener;

public class UnitConverterActivity extends BaseActivity implements View.OnClickListener{


    /**
     * These drawable ids are in the same order as unitNames, so entry i of each array describes
     * the same category; both arrays hold 47 entries.
     */
    public final int[] iconIds = {

            R.drawable.ic_angle,
            R.drawable.ic_angular_velocity,
            R.drawable.ic_angular_acceleration,
            R.drawable.ic_area,
            R.drawable.ic_capacitance,
            R.drawable.ic_charge,
            R.drawable.ic_concentration,
            R.drawable.ic_conducitivity,
            R.drawable.ic_condutance,
            R.drawable.ic_cooking,
            R.drawable.ic_current,
            R.drawable.ic_density,
            R.drawable.ic_energy,
            R.drawable.ic_flow,
            R.drawable.ic_force,
            R.drawable.ic_frequency,
            R.drawable.ic_fuel_effciency,
            R.drawable.ic_fuel,
            R.drawable.ic_heat_capacity,
            R.drawable.ic_heat_density,
            R.drawable.ic_illumination,
            R.drawable.ic_image,
            R.drawable.ic_inducatance,
            R.drawable.ic_inertia,
            R.drawable.ic_length,
            R.drawable.ic_luminace,
            R.drawable.ic_magnat,
            R.drawable.ic_permeability,
            R.drawable.ic_power,
            R.drawable.ic_pressure,
            R.drawable.ic_prifix,
            R.drawable.ic_radiation,
            R.drawable.ic_radiation_absorption,
            R.drawable.ic_radiation_exposure,
            R.drawable.ic_resistance,
            R.drawable.ic_resolution,
            R.drawable.ic_solution,
            R.drawable.ic_sound,
            R.drawable.ic_speed,
            R.drawable.ic_storage,
            R.drawable.ic_surface_tension,
            R.drawable.ic_tempreture,
            R.drawable.ic_time,
            R.drawable.ic_torque,
            R.drawable.ic_viscisity,
            R.drawable.ic_volume,
            R.drawable.ic_weigth};

    /**
     * Unlike iconIds, this array is static and mutable; the loop in onCreate reads index i from
     * both arrays, so a name array shorter than iconIds would throw
     * ArrayIndexOutOfBoundsException.
     */
    public static String[] unitNames = {
            "Angle", "Angular Velocity", "Angular Acceleration","Area", "Capacitance", "Charge", "Concentration", "Conductivity", "Conductance", "Cooking","Current", "Density", "Energy",
            "Flow", "Force", "Frequency", "Fuel Efficiency", "Fuel", "Heat Capacity","Heat Density", "Illumination", "Image", "Inductance", "Inertia",
            "Length", "Luminance", "Magnet","Permiability", "Power", "Pressure", "Prefix", "Radiation", "Radiation Absorption","Radiation Exposure",
            "Resistance", "Resolution", "Solution","Sound", "Speed", "Storage", "Surface Tension","Temperature", "Time", "Torque", "Viscosity", "Volume", "Weight"};

    public UnitConverterAdapter adapter;
    public TextView searchEditText;
    /**
     * These fields are static, so they can be read without a reference to the activity, and each
     * onCreate overwrites them with its own views.
     */
    public static RecyclerView recyclerView;
    public static TextView noMatchText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_unit_converter_list);

        StatusBarHelper.setup(findViewById(R.id.statusbar));

        recyclerView = findViewById(R.id.rv_unit_list);
        noMatchText = findViewById(R.id.tv_no_match_found);
        searchEditText = findViewById(R.id.etSearch);

        // setHasFixedSize tells RecyclerView that adapter changes don't alter its own size, which
        // lets it skip a full relayout on updates.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        ArrayList<UnitItem> unitItems = new ArrayList<>();
        // For example, i = 3 yields an item with R.drawable.ic_area and the title Area.
        for (int i = 0; i < iconIds.length; i++) {

            UnitItem unitItem = new UnitItem();
            unitItem.iconId = iconIds[i];
            unitItem.title = unitNames[i];
            unitItems.add(unitItem);
        }

        adapter = new UnitConverterAdapter(this, unitItems);
        recyclerView.setAdapter(adapter);

        // Add text change listener on the EditText
        searchEditText.addTextChangedListener(new SearchTextWatcher(this));


        View backButton = findViewById(R.id.iv_back);
        // Back is handled by ActionClickListener with code 2, not by this activity's onClick.
        backButton.setOnClickListener(new ActionClickListener(this, 2));

        Random random = new Random();
        // nextInt(3) returns 0, 1 or 2, so adChoice ranges from 1 to 3. A value of 1 gives
        // native_ad_banner, 2 gives native_ad_mediam, and 3 falls to the else branch with
        // native_ad_mediam_custom. All three load into the same lv_nativeads container.
        int adChoice = random.nextInt(3) + 1;

        if ( adChoice == 1){
            LinearLayout nativeAdContainer = findViewById(R.id.lv_nativeads);
            AdManager.showNativeAd(this, nativeAdContainer, "native_ad_banner");
        }else if ( adChoice == 2){
            LinearLayout nativeAdContainer = findViewById(R.id.lv_nativeads);
            AdManager.showNativeAd(this, nativeAdContainer, "native_ad_mediam");
        } else {
            LinearLayout nativeAdContainer = findViewById(R.id.lv_nativeads);
            AdManager.showNativeAd(this, nativeAdContainer, "native_ad_mediam_custom");

        }
    }

    /**
     * This does nothing, and no view in onCreate registers this activity as its click listener.
     */
    @Override
    public void onClick(View v) {

    }
}
