package app.mathgame.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenveza.scannerapp.R;

import java.util.ArrayList;

import model.AnswerRecord;

/**
 * Review list of a round: one row per answer with the question, the right answer and the answer
 * given (green when right, red when wrong). The list's first record is the game screens' blank
 * placeholder and gets no row.
 */
public final class ResultAdapter extends RecyclerView.Adapter<ResultAdapter.RowHolder> {
    public final Context context;
    public final ArrayList<AnswerRecord> records;

    public ResultAdapter(Context context, ArrayList<AnswerRecord> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public int getItemCount() {
        return records.size() - 1;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(context).inflate(R.layout.raw_game_result, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        AnswerRecord record = records.get(position + 1);
        holder.question.setText(record.question);
        holder.rightAnswer.setText(record.correctAnswer);
        holder.givenAnswer.setText(record.chosen);
        holder.givenAnswer.setBackgroundResource(record.correctAnswer.equals(record.chosen) ? R.drawable.rounded_green : R.drawable.rounded_red);
    }

    public static final class RowHolder extends RecyclerView.ViewHolder {
        public final TextView question;
        public final TextView rightAnswer;
        public final TextView givenAnswer;

        public RowHolder(View view) {
            super(view);
            question = view.findViewById(R.id.tvQuestion);
            rightAnswer = view.findViewById(R.id.tvRightAns);
            givenAnswer = view.findViewById(R.id.tvYourAns);
        }
    }
}
