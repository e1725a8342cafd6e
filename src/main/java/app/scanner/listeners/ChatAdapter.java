/*
 * Renders a list of chat messages in a RecyclerView as four kinds of row: a header at position 0,
 * answers, questions and options. getItemViewType picks the kind from which of a message's strings
 * are non-empty, onCreateViewHolder inflates the layout for that kind, and onBindViewHolder
 * recomputes the kind and fills the matching holder. The animated flag on each message carries
 * over between binds, so an entry animation plays only the first time that message is bound.
 * addMessage appends to the same list and tells the RecyclerView about the insert.
 */
package app.scanner.listeners;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenveza.scannerapp.Exteras.MathView;
import com.zenveza.scannerapp.R;
import com.zenveza.scannerapp.mathView.MathJaxView;

import java.util.ArrayList;

import models.ChatMessage;
import clicks.QuestionClickListener;
import dialogs.DialogCloseListener;
import listeners.ChatClickListener;

public final class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    /**
     * The list is stored as passed in, so messages added through addMessage are seen by the caller
     * too; element 0 is the header row and must exist for that row to bind.
     */
    public ArrayList<ChatMessage> messages;
    /**
     * Only held by the adapter; ChatListener declares no methods.
     */
    public ChatListener listener;

    public ChatAdapter(Activity activity, ArrayList<ChatMessage> messages, ChatListener listener) {
        this.activity = activity;
        this.messages = messages;
        this.listener = listener;
    }

    /**
     * Maps a shape name to its drawable. An unrecognized name hits the default case and leaves
     * whatever image the view already held, yet the tint and visibility below still apply.
     */
    public final void setShapeImage(String shapeName, QuestionViewHolder holder) {
        switch (shapeName) {
            case "circle":
                holder.shapeImage.setImageResource(R.drawable.ic_circle);
                break;
            case "sphere":
                holder.shapeImage.setImageResource(R.drawable.ic_sphere);
                break;
            case "cylinder":
                holder.shapeImage.setImageResource(R.drawable.ic_cylinder);
                break;
            case "pyramid":
                holder.shapeImage.setImageResource(R.drawable.ic_pyramid);
                break;
            case "box":
                holder.shapeImage.setImageResource(R.drawable.ic_box);
                break;
            case "tri":
                holder.shapeImage.setImageResource(R.drawable.ic_tri);
                break;
            case "cone":
                holder.shapeImage.setImageResource(R.drawable.ic_cone);
                break;
            case "parallelogram":
                holder.shapeImage.setImageResource(R.drawable.ic_parallelogram);
                break;
            case "trapezoid":
                holder.shapeImage.setImageResource(R.drawable.ic_trapezoid);
                break;
            case "rectangle":
                holder.shapeImage.setImageResource(R.drawable.ic_rectangle);
                break;
            case "triangle":
                holder.shapeImage.setImageResource(R.drawable.ic_triangle);
                break;
            default:
                break;
        }
        // The image is tinted black and made visible on each call, because onBindViewHolder hides
        // it for messages without a shape and a recycled view may arrive hidden.
        holder.shapeImage.setImageTintList(ColorStateList.valueOf(Color.BLACK));
        holder.shapeImage.setVisibility(View.VISIBLE);
    }

    public void addMessage(ChatMessage chatMessage) {
        this.messages.add(chatMessage);
        // The new message is the last element, so its index is size minus one; notifying a single
        // insert lets the list add just that row instead of rebinding them all.
        notifyItemInserted(this.messages.size() - 1);
    }

    // 0 = header, 1 = answer, 2 = question, 3 = option
    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header, whatever its message holds.
        if (position == 0) {
            return 0;
        }
        // Checks run in the order answer, latex, text, so the first non-empty one wins: a message
        // with answer "x = 2" and latex "x + 1 = 3" is an answer row. answer must be non-null, as
        // length() is called on it.
        if (this.messages.get(position).answer.length() > 0) {
            return 1;
        }
        // With an empty answer, a non-empty latex string makes the row a question, so latex "x^2"
        // gives 2.
        if (this.messages.get(position).latex.length() > 0) {
            if (this.messages.get(position).latex == null || !this.messages.get(position).latex.equals("")) {
                return 2;
            }
            if (this.messages.get(position).text.length() > 0) {
                return 3;
            }
            return -1;
        }
        // Only a message with neither answer nor latex reaches this point; non-empty text makes it
        // an option row.
        if (this.messages.get(position).text.length() > 0) {
            return 3;
        }
        // A message whose three strings are all empty gets -1, which matches no kind in
        // onCreateViewHolder or onBindViewHolder.
        return -1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header is matched by position rather than type; getItemViewType also returns 0 for
        // position 0, so the two agree.
        if (position == 0) {
            try {
                ChatViewHolder chatViewHolder = (ChatViewHolder) holder;
                // After the first bind the header returns at once, so the animation, the flag and
                // the click listener are applied only on that first bind.
                if (this.messages.get(position).animated) {
                    return;
                }
                chatViewHolder.firstView.startAnimation(AnimationUtils.loadAnimation(this.activity, R.anim.right_slide));
                this.messages.get(position).animated = true;
                chatViewHolder.firstView.setOnClickListener(new ChatClickListener(this,5));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (getItemViewType(position) == 2) {
            try {
                QuestionViewHolder questionViewHolder = (QuestionViewHolder) holder;
                // Content is set on every bind, so a reused view shows this message. Only the entry
                // animation is kept to the first bind.
                questionViewHolder.mathQuestion.setClickable(true);
                // The LaTeX is wrapped in $$ delimiters, TeX's display-math form, before it
                // reaches the MathView.
                questionViewHolder.mathQuestion.setDisplayText("$$" + this.messages.get(position).latex + "$$");
                // shapeName must be non-null; an empty name and the literal text "null" both mean
                // no shape, and the image is hidden.
                if (this.messages.get(position).shapeName.isEmpty() || this.messages.get(position).shapeName.equals("null")) {
                    questionViewHolder.shapeImage.setVisibility(View.GONE);
                } else {
                    setShapeImage(this.messages.get(position).shapeName, questionViewHolder);
                }
                if (!this.messages.get(position).animated) {
                    questionViewHolder.mathQuestion.startAnimation(AnimationUtils.loadAnimation(this.activity, R.anim.left_slide));
                    this.messages.get(position).animated = true;
                }
                // Click listeners are attached on every bind, like the content above.
                questionViewHolder.mathQuestion.setOnClickListener(new ChatStepsClickListener(this,position, 0));
                // The whole question row gets its own listener, separate from the one on the
                // formula.
                questionViewHolder.questionView.setOnClickListener(new QuestionClickListener(this,9));
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } else if (getItemViewType(position) == 3) {
            try {
                OptionViewHolder optionViewHolder = (OptionViewHolder) holder;
                optionViewHolder.optionText.setText(this.messages.get(position).text);
                if (!this.messages.get(position).animated) {
                    optionViewHolder.optionText.startAnimation(AnimationUtils.loadAnimation(this.activity, R.anim.left_slide));
                    this.messages.get(position).animated = true;
                }
                optionViewHolder.optionView.setOnClickListener(new DialogCloseListener(this,4));
            } catch (Exception e4) {
                e4.printStackTrace();
            }
        } else if (getItemViewType(position) == 1) {
            try {
                AnswerViewHolder answerViewHolder = (AnswerViewHolder) holder;
                // Content, visibility and click are set on every bind, so a reused view shows this
                // message. Only the entry animation is kept to the first bind.
                // A non-empty result overrides the answer. It is shown as an error message in
                // place of the result card.
                if (!this.messages.get(position).result.equals("")) {
                    // result must be non-null, since equals is called on it.
                    answerViewHolder.cardResult.setVisibility(View.GONE);
                    answerViewHolder.noAnswerText.setVisibility(View.GONE);
                    answerViewHolder.errorMsgText.setVisibility(View.VISIBLE);
                    answerViewHolder.errorMsgText.setText(this.messages.get(position).result);
                } else if (this.messages.get(position).answer.equalsIgnoreCase("$no result found$") || this.messages.get(position).answer.equalsIgnoreCase("no result found")) {
                    answerViewHolder.cardResult.setVisibility(View.GONE);
                    answerViewHolder.errorMsgText.setVisibility(View.GONE);
                    answerViewHolder.noAnswerText.setVisibility(View.VISIBLE);
                    answerViewHolder.noAnswerText.setText("No result found");
                } else {
                    answerViewHolder.cardResult.setVisibility(View.VISIBLE);
                    answerViewHolder.noAnswerText.setVisibility(View.GONE);
                    answerViewHolder.errorMsgText.setVisibility(View.GONE);
                    answerViewHolder.mathAnswer.setInputText(this.messages.get(position).answer);
                    // A normal answer gets this listener; error and no-result rows fall through to
                    // a different one at the end of the branch.
                    answerViewHolder.itemView.setOnClickListener(new CalculationActionClickListener(this,position,0));
                    if (!this.messages.get(position).animated) {
                        answerViewHolder.mathAnswer.startAnimation(AnimationUtils.loadAnimation(this.activity, R.anim.right_slide));
                        this.messages.get(position).animated = true;
                    }
                    // Returning here keeps the listener below from replacing the one just
                    // attached.
                    return;
                }
                answerViewHolder.itemView.setOnClickListener(new ResultActionClickListener(this,position,0));
                if (!this.messages.get(position).animated) {
                    answerViewHolder.mathAnswer.startAnimation(AnimationUtils.loadAnimation(this.activity, R.anim.right_slide));
                    this.messages.get(position).animated = true;
                }
            } catch (Exception e3) {
                // Each branch catches and prints any exception, for example a failed cast to its
                // holder type, so one bad row is left partly bound instead of stopping the bind.
                e3.printStackTrace();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each kind from getItemViewType maps to its own layout and holder; any other type falls
        // through to the null at the end.
        if (viewType == 0) {
            return new ChatViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.raw_chat, parent, false));
        }
        if (viewType == 1) {
            return new AnswerViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.raw_answer, parent, false));
        }
        if (viewType == 2) {
            return new QuestionViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.raw_question, parent, false));
        }
        if (viewType == 3) {
            return new OptionViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.raw_option, parent, false));
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // Counts the header too, since it is element 0 of the same list.
        return this.messages.size();
    }

    public interface ChatListener {
    }

    public static final class AnswerViewHolder extends RecyclerView.ViewHolder {
        public MathJaxView mathAnswer;
        /**
         * onBindViewHolder leaves exactly one of these three views visible per answer row and
         * hides the other two.
         */
        public LinearLayout cardResult;
        public TextView noAnswerText;
        public TextView errorMsgText;

        public AnswerViewHolder(View view) {
            super(view);
            View viewAns = view.findViewById(R.id.viewAns);

            TextView textView = (TextView)view.findViewById(R.id.tvShowStep);

            mathAnswer = (MathJaxView)view.findViewById(R.id.mathAnswer);

            cardResult = (LinearLayout)view.findViewById(R.id.card_result);
            noAnswerText = (TextView)view.findViewById(R.id.tvNoAns);
            errorMsgText = (TextView)view.findViewById(R.id.tvErrorMsg);
        }
    }

    public static final class ChatViewHolder extends RecyclerView.ViewHolder {
        public View firstView;

        public ChatViewHolder(View view) {
            super(view);
            firstView = view.findViewById(R.id.viewFirst);
        }
    }

    public static final class OptionViewHolder extends RecyclerView.ViewHolder {
        public View optionView;
        public TextView optionText;

        public OptionViewHolder(View view) {
            super(view);
            optionView = view.findViewById(R.id.viewOption);
            optionText = (TextView)view.findViewById(R.id.tvOption);
        }
    }

    public static final class QuestionViewHolder extends RecyclerView.ViewHolder {
        public View questionView;

        /**
         * Hidden when the message has no shape, otherwise set and shown by setShapeImage.
         */
        public ImageView shapeImage;
        public MathView mathQuestion;

        public QuestionViewHolder(View view) {
            super(view);
            questionView = view.findViewById(R.id.viewQuestion);

            View viewDummyClick = view.findViewById(R.id.viewDummyClick);

            shapeImage = (ImageView)view.findViewById(R.id.ivAngleImages);

            mathQuestion = (MathView)view.findViewById(R.id.mathQuestion);

        }
    }
}
