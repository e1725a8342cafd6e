package model;

import java.io.Serializable;

/** One answered question of a round: the question, its right answer and the answer given. */
public final class AnswerRecord implements Serializable {
    public final String question;
    public final String correctAnswer;
    public final String chosen;

    public AnswerRecord(String question, String correctAnswer, String chosen) {
        this.question = question;
        this.correctAnswer = correctAnswer;
        this.chosen = chosen;
    }
}
