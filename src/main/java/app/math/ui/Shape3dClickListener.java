/*
 * Routes a tap on a cell of the 3D shape grid to a calculator screen picked by the shape's label.
 * It reads the label from ThreeDShapeFragment's Shapes list at the position captured when the cell
 * was bound. It then puts the label in the "Name" extra and hands the intent to
 * AdManager.showInterstitial.
 */
package app.math.ui;

import android.content.Intent;
import android.view.View;

import app.ads.AdManager;

import com.zenveza.scannerapp.LearnMaths.Adepter.AllValueActivity;
import com.zenveza.scannerapp.LearnMaths.Adepter.CircleCalculationActivity;
import com.zenveza.scannerapp.LearnMaths.Adepter.EllipsoidActivity;
import com.zenveza.scannerapp.LearnMaths.Adepter.TriangleCalculationActivity;

public final class Shape3dClickListener implements View.OnClickListener{
    public final ThreeDShapeFragment.ThreeDShapeAdapter adapter;
    public final int position;

    public Shape3dClickListener(ThreeDShapeFragment.ThreeDShapeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // Exact, case-sensitive matching against the 12 names added by ThreeDShapeFragment, each
        // of which has a case here; an unmatched name does nothing.
        switch (adapter.fragment.Shapes.get(position).name) {
            case "Sphere":
            case "Cube":
            case "Octahedron":
            case "Icosahedron":
            case "Tetrahedron":
            case "Dodecahedron":
                // These activities also serve 2D shapes in Shape2dClickListener, so the "Name"
                // extra is the only value here that differs between, for example, a "Cube" tap and
                // a "Square" tap from the 2D grid.
                intent = new Intent(adapter.fragment.requireContext(), CircleCalculationActivity.class);
                intent.putExtra("Name", adapter.fragment.Shapes.get(position).name);
                AdManager.showInterstitial(adapter.fragment.requireActivity(),intent);
                break;
            case "Ellipsoid":
                intent = new Intent(adapter.fragment.requireContext(), EllipsoidActivity.class);
                intent.putExtra("Name", adapter.fragment.Shapes.get(position).name);
                AdManager.showInterstitial(adapter.fragment.requireActivity(),intent);
                break;
            case "Hemisphere":
            case "Pyramid":
                intent = new Intent(adapter.fragment.requireContext(), AllValueActivity.class);
                intent.putExtra("Name", adapter.fragment.Shapes.get(position).name);
                AdManager.showInterstitial(adapter.fragment.requireActivity(),intent);
                break;
            case "Cylinder":
            case "Cone":
            case "Prism":
                intent = new Intent(adapter.fragment.requireContext(), TriangleCalculationActivity.class);
                intent.putExtra("Name", adapter.fragment.Shapes.get(position).name);
                AdManager.showInterstitial(adapter.fragment.requireActivity(),intent);
                break;
        }
    }
}
