/*
 * Click handler that starts a game from the list popup. It generates 100 questions for the chosen
 * operation and maximum operand. It puts copies of them and the time limit into an intent for the
 * single-player screen, and gives that intent to the ad manager. Afterwards it clears the question
 * list, closes the popup and resets the settings.
 */
package app.mathgame.listeners;

import android.content.Intent;
import android.view.View;

import app.ads.AdManager;
import com.zenveza.scannerapp.mathgame.GameListActivity;
import com.zenveza.scannerapp.mathgame.SinglePlayerActivity;

import java.util.ArrayList;

public final class StartGameListClick implements View.OnClickListener {
    public final GameListActivity activity;

    @Override
    public final void onClick(View view) {
        // mode and maxNumber are read once, so all 100 questions use the settings in effect when
        // the button was pressed.
        String mode = this.activity.operationMode;
        int maxNumber = this.activity.maxNumber;
        int count = 0;

        // builds 100 questions for the chosen operation
        do {
            // Each pass draws new operands into the activity's fields and reads them back below. A
            // mode other than the four names adds no question but still counts toward the 100.
            this.activity.randomizeOperands(maxNumber);
            if (mode.equals("Plus")) {
                this.activity.result = this.activity.firstOperand + this.activity.secondOperand;
                // The (int) casts print the operands without a fractional part; operands 7 and 3
                // give "7 + 3 = ?" with result 10.
                this.activity.questionText = (new StringBuilder()).append((int) this.activity.firstOperand).append(" + ").append((int) this.activity.secondOperand).append(" = ?").toString();
                this.activity.addChoiceQuestion(this.activity.result, this.activity.questionText);
            } else if (mode.equals("Minus")) {
                this.activity.result = this.activity.firstOperand - this.activity.secondOperand;
                this.activity.questionText = (new StringBuilder()).append((int) this.activity.firstOperand).append(" - ").append((int) this.activity.secondOperand).append(" = ?").toString();
                this.activity.addChoiceQuestion(this.activity.result, this.activity.questionText);
            } else if (mode.equals("Multi")) {
                this.activity.result = this.activity.firstOperand * this.activity.secondOperand;
                this.activity.questionText = (new StringBuilder()).append((int) this.activity.firstOperand).append(" x ").append((int) this.activity.secondOperand).append(" = ?").toString();
                this.activity.addChoiceQuestion(this.activity.result, this.activity.questionText);
            } else if (mode.equals("Division")) {
                this.activity.result = this.activity.firstOperand / this.activity.secondOperand;
                this.activity.questionText = (new StringBuilder()).append((int) this.activity.firstOperand).append(" / ").append((int) this.activity.secondOperand).append(" = ?").toString();
                this.activity.addChoiceQuestion(this.activity.result, this.activity.questionText);
            }

            ++count;
        } while (count < 100);

        // A fresh list is built so that clearing the activity's list below leaves the list carried
        // by the intent untouched.
        ArrayList questions = new ArrayList<>();
        questions.addAll(this.activity.questionList);
        Intent intent = new Intent(this.activity.getApplicationContext(), SinglePlayerActivity.class);
        intent.putExtra("QUESTION_LIST", questions);
        intent.putExtra("TIME", this.activity.timeLimitMillis);
        AdManager.showInterstitial(this.activity, intent);
        this.activity.questionList.clear();
        this.activity.popupDialog.dismiss();
        // After each game the settings go back to the ones the popup shows selected: 1 Min, Easy,
        // Plus.
        this.activity.timeLimitMillis = 60000;
        this.activity.maxNumber = 50;
        this.activity.operationMode = "Plus";
    }

    public StartGameListClick(GameListActivity mActivity) {
        super();
        activity = mActivity;
    }
}
