package callbacks;

import com.zenveza.scannerapp.mathgame.GameActivity;

/**
 * One Runnable class for delayed steps; kind says which owner it expects and what it does.
 */
public final class DelayedAction implements Runnable {
    public final Object owner;
    public final int kind;

    public DelayedAction(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 22:
                // GameActivity.scheduleNextQuestion: the next question, or the results after 20.
                ((GameActivity) owner).showNextQuestion();
                return;
            default:
                return;
        }
    }
}
