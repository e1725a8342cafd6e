/*
 * Shows the 3D shapes as a four-column grid of icon-and-label cells. onCreateView rebuilds the
 * Shapes list through StringUtils.addShape, then sets an adapter whose cells take name and icon
 * from that list. Each bound cell gets a Shape3dClickListener holding the adapter and position.
 * That listener later reads the same list back through the adapter's fragment field to choose a
 * screen.
 */
package app.math.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseFragment;

import com.zenveza.scannerapp.R;

import java.util.ArrayList;

import model.FormulaItem;

import util.StringUtils;

public class ThreeDShapeFragment extends BaseFragment {

    public RecyclerView rv3DShape;
    /**
     * Public so that Shape3dClickListener can read it through the adapter.
     */
    public ArrayList<FormulaItem> Shapes = new ArrayList<>();

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_three_d, container, false);
        rv3DShape = v.findViewById(R.id.rv3DShape);
        // 3D Shapes
        {
            // A fresh list on each view creation, so recreating the view does not keep entries
            // from before.
            Shapes = new ArrayList<>();
            StringUtils.addShape(R.drawable.ic_cone_geo, "Cone", Shapes);
            StringUtils.addShape(R.drawable.ic_cube, "Cube", Shapes);
            StringUtils.addShape(R.drawable.ic_cylinder_geo, "Cylinder", Shapes);
            StringUtils.addShape(R.drawable.ic_dodecahedron, "Dodecahedron", Shapes);
            StringUtils.addShape(R.drawable.ic_ellipse_3d, "Ellipsoid", Shapes);
            StringUtils.addShape(R.drawable.ic_lcosahedron, "Icosahedron", Shapes);
            StringUtils.addShape(R.drawable.ic_octahedron, "Octahedron", Shapes);
            StringUtils.addShape(R.drawable.ic_prism, "Prism", Shapes);
            StringUtils.addShape(R.drawable.ic_sphere_3d, "Sphere", Shapes);
            StringUtils.addShape(R.drawable.ic_tetrahedron, "Tetrahedron", Shapes);
            StringUtils.addShape(R.drawable.ic_hemisphere, "Hemisphere", Shapes);
            StringUtils.addShape(R.drawable.ic_pyramid_geo, "Pyramid", Shapes);
        }
        // Four columns over the 12 entries give three full rows.
        rv3DShape.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        rv3DShape.setAdapter(new ThreeDShapeAdapter());

        return v;
    }

    /**
     * Inner class, so it reads the enclosing fragment's current Shapes field on each call.
     */
    public final class ThreeDShapeAdapter extends RecyclerView.Adapter<ThreeDShapeAdapter.ThreeDShapeViewHolder> {

        // Lets the click listener reach the fragment's shape list
        public final ThreeDShapeFragment fragment = ThreeDShapeFragment.this;

        @NonNull
        @Override
        public ThreeDShapeAdapter.ThreeDShapeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Passing parent with attachToRoot false applies the layout params while leaving the
            // attaching to RecyclerView.
            return new ThreeDShapeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_formula_name1, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ThreeDShapeAdapter.ThreeDShapeViewHolder holder, int position) {
            holder.nameView.setText(Shapes.get(position).name);
            // Selection is what lets a marquee label scroll, if the row layout enables one.
            holder.nameView.setSelected(true);
            holder.iconView.setImageResource(Shapes.get(position).iconRes);
            // A new listener on each bind, so a recycled holder always routes by its current
            // position.
            holder.itemView.setOnClickListener(new Shape3dClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return Shapes.size();
        }

        public final class ThreeDShapeViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView;
            public ImageView iconView;

            public ThreeDShapeViewHolder(@NonNull View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.tvFormulaName);
                iconView = itemView.findViewById(R.id.ivFormulaIcon);
            }
        }
    }
}
