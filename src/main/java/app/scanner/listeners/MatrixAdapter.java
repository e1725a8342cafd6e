/*
 * Shows a grid of matrix cells whose only bound behaviour is a tap: each bind attaches an
 * ItemClickListener of kind 0 carrying the cell's position. That listener reads items and listener
 * directly, using the tapped cell's row and column to set the chosen matrix size.
 */
package app.scanner.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenveza.scannerapp.R;

import java.util.ArrayList;

import models.MatrixCell;

public final class MatrixAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<MatrixCell> items;
    public Context context;
    /**
     * ItemClickListener casts this to MathChatFragment, so it must be one whenever a cell can be
     * tapped.
     */
    public MatrixListener listener;

    public MatrixAdapter(ArrayList<MatrixCell> items, Context context, MatrixListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MatrixViewHolder) holder).boxImage.setOnClickListener(new ItemClickListener(this,position,0));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MatrixViewHolder(LayoutInflater.from(this.context).inflate(R.layout.raw_matrixview, parent, false));
    }


    public static final class MatrixViewHolder extends RecyclerView.ViewHolder {
        public ImageView boxImage;

        public MatrixViewHolder(View view) {
            super(view);
            boxImage = (ImageView) view.findViewById(R.id.ivBox);
        }
    }

    public interface MatrixListener {
    }
}
