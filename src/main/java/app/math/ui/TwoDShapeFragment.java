/*
 * Shows the 2D shapes and line tools as a four-column grid of icon-and-label cells. onCreateView
 * rebuilds the Shapes list through StringUtils.addShape and sets an adapter that draws each
 * entry's name and icon. Binding attaches a Shape2dClickListener to each cell. That listener reads
 * the label back from this list through the adapter's fragment field and picks a screen by that
 * label.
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

public class TwoDShapeFragment extends BaseFragment {

    public RecyclerView rv2DShape;
    /**
     * Public so Shape2dClickListener can reach it through the adapter.
     */
    public ArrayList<FormulaItem> Shapes = new ArrayList<>();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_two_d, container, false);
        rv2DShape = v.findViewById(R.id.rv2DShape);

        // 2D Shapes
        {
            // Replaced on every view creation, so a recreated view starts from an empty list
            // rather than adding to the previous one.
            Shapes = new ArrayList<>();
            // Entries appear in the grid in this order. Routing goes by label, not position, so
            // reordering is free. Each label must stay spelled as in the Shape2dClickListener
            // cases, or taps on it do nothing.
            StringUtils.addShape(R.drawable.ic_arbitrary_traiangle, "Arbitrary Triangle", Shapes);
            StringUtils.addShape(R.drawable.ic_circle_geo, "Circle", Shapes);
            StringUtils.addShape(R.drawable.ic_circle_sector, "Circle Sector", Shapes);
            StringUtils.addShape(R.drawable.ic_distance, "Distance between points", Shapes);
            StringUtils.addShape(R.drawable.ic_mid_point_line, "Mid-Points of Line", Shapes);
            StringUtils.addShape(R.drawable.ic_slop_of_line, "Slop of Line", Shapes);

            //Geometry
            StringUtils.addShape(R.drawable.ic_decagon, "Decagon", Shapes);
            StringUtils.addShape(R.drawable.ic_ellipse, "Ellipse", Shapes);
            StringUtils.addShape(R.drawable.ic_equilateral_trianagle, "Equilateral Triangle", Shapes);
            StringUtils.addShape(R.drawable.ic_heptagon, "Heptagon", Shapes);
            StringUtils.addShape(R.drawable.ic_hexagon, "Hexagon", Shapes);
            StringUtils.addShape(R.drawable.ic_isosceles_triangle, "Isosceles Triangle", Shapes);
            StringUtils.addShape(R.drawable.ic_nonagon, "Nonagon", Shapes);
            StringUtils.addShape(R.drawable.ic_octagon, "Octagon", Shapes);
            StringUtils.addShape(R.drawable.ic_parallelogram_geo, "Parallelogram", Shapes);
            StringUtils.addShape(R.drawable.ic_pentagon, "Pentagon", Shapes);
            StringUtils.addShape(R.drawable.ic_rectangle_2d, "Rectangle", Shapes);
            StringUtils.addShape(R.drawable.ic_regular_polygon, "Regular Polygon", Shapes);
            StringUtils.addShape(R.drawable.ic_right_triangle, "Right Triangle", Shapes);
            StringUtils.addShape(R.drawable.ic_square_geo, "Square", Shapes);
        }

        // Four columns; the 20 entries fill five full rows.
        rv2DShape.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        // The adapter takes no list argument and reads Shapes from this fragment on each call, so
        // later changes to the list show only after the adapter is notified.
        rv2DShape.setAdapter(new TwoDShapeAdapter());


        return v;
    }

    /**
     * Inner class, so Shapes here is the enclosing fragment's current field.
     */
    public final class TwoDShapeAdapter extends RecyclerView.Adapter<TwoDShapeAdapter.TwoDShapeViewHolder> {

        // Lets the click listener reach the fragment's shape list
        public final TwoDShapeFragment fragment = TwoDShapeFragment.this;

        @Override
        public void onBindViewHolder(@NonNull TwoDShapeViewHolder holder, int position) {
            holder.nameView.setText(Shapes.get(position).name);
            // Selection lets a marquee label scroll, if the row layout sets one.
            holder.nameView.setSelected(true);
            holder.iconView.setImageResource(Shapes.get(position).iconRes);
            // A new listener on each bind keeps a recycled holder tied to its current position.
            holder.itemView.setOnClickListener(new Shape2dClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            // Reads the size live, so it matches whatever list onCreateView last built.
            return Shapes.size();
        }

        @NonNull
        @Override
        public TwoDShapeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Same row layout as the 3D grid; parent is given for layout params while RecyclerView
            // attaches the view itself.
            return new TwoDShapeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_formula_name1, parent, false));
        }

        public final class TwoDShapeViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView;
            public ImageView iconView;

            public TwoDShapeViewHolder(@NonNull View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.tvFormulaName);
                iconView = itemView.findViewById(R.id.ivFormulaIcon);
            }
        }
    }
}
