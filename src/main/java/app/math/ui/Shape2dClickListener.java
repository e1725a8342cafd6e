/*
 * Turns a tap on a cell of the 2D shape grid into a calculator screen chosen by the shape's label.
 * The listener keeps the adapter and the cell's position. At click time it reads the label from
 * the fragment's Shapes list, picks an activity class, puts the label in the "Name" extra and
 * hands the intent to AdManager.showInterstitial.
 */
package app.math.ui;

import android.content.Intent;
import android.view.View;

import app.ads.AdManager;

import com.zenveza.scannerapp.LearnMaths.Adepter.AllValueActivity;
import com.zenveza.scannerapp.LearnMaths.Adepter.CircleCalculationActivity;
import com.zenveza.scannerapp.LearnMaths.Adepter.EllipseActivity;
import com.zenveza.scannerapp.LearnMaths.Adepter.LineCalculationActivity;
import com.zenveza.scannerapp.LearnMaths.Adepter.RectangleActivity;
import com.zenveza.scannerapp.LearnMaths.Adepter.TriangleCalculationActivity;

public final class Shape2dClickListener implements View.OnClickListener{
    /**
     * Gives access to the fragment behind the adapter, whose Shapes list and context the click
     * needs.
     */
    public final TwoDShapeFragment.TwoDShapeAdapter adapter;
    /**
     * Index into Shapes fixed when the cell was bound; the label itself is looked up only when the
     * tap happens.
     */
    public final int position;

    public Shape2dClickListener(TwoDShapeFragment.TwoDShapeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // Matching is exact and case-sensitive, so each case label must equal a name added by
        // TwoDShapeFragment; all 20 of those names appear here. A name matching no case does
        // nothing, and a null name throws NullPointerException.
        switch (adapter.fragment.Shapes.get(position).name) {
            case "Square":
            case "Hexagon":
            case "Decagon":
            case "Heptagon":
            case "Nonagon":
            case "Octagon":
            case "Pentagon":
            case "Circle":
            case "Equilateral Triangle":
                // Nine different shapes share this screen, so the "Name" extra is the only value
                // here that tells them apart.
                intent = new Intent(adapter.fragment.requireContext(), CircleCalculationActivity.class);
                intent.putExtra("Name", adapter.fragment.Shapes.get(position).name);
                // startActivity is never called in this class; whether and when the screen opens
                // is left to AdManager.showInterstitial.
                AdManager.showInterstitial(adapter.fragment.requireActivity(),intent);
                break;
            case "Ellipse":
                intent = new Intent(adapter.fragment.requireContext(), EllipseActivity.class);
                intent.putExtra("Name", adapter.fragment.Shapes.get(position).name);
                AdManager.showInterstitial(adapter.fragment.requireActivity(),intent);
                break;
            case "Rectangle":
                intent = new Intent(adapter.fragment.requireContext(), RectangleActivity.class);
                intent.putExtra("Name", adapter.fragment.Shapes.get(position).name);
                AdManager.showInterstitial(adapter.fragment.requireActivity(),intent);
                break;
            case "Right Triangle":
            case "Isosceles Triangle":
            case "Regular Polygon":
            case "Arbitrary Triangle":
            case "Parallelogram":
                intent = new Intent(adapter.fragment.requireContext(), TriangleCalculationActivity.class);
                intent.putExtra("Name", adapter.fragment.Shapes.get(position).name);
                AdManager.showInterstitial(adapter.fragment.requireActivity(),intent);
                break;
            case "Distance between points":
            case "Mid-Points of Line":
            case "Slop of Line":
                intent = new Intent(adapter.fragment.requireContext(), LineCalculationActivity.class);
                intent.putExtra("Name", adapter.fragment.Shapes.get(position).name);
                AdManager.showInterstitial(adapter.fragment.requireActivity(),intent);
                break;
            case "Circle Sector":
                intent = new Intent(adapter.fragment.requireContext(), AllValueActivity.class);
                intent.putExtra("Name", adapter.fragment.Shapes.get(position).name);
                AdManager.showInterstitial(adapter.fragment.requireActivity(),intent);
                break;
        }
    }
}
