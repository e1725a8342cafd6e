package model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One game question: the text shown, the right answer and the choices offered. The game screens
 * hand lists of these to each other as the QUESTION_LIST extra, so it is Serializable.
 */
public final class Question implements Serializable {
    public String text;
    public String answer;
    public ArrayList<String> options;

    /**
     * The callers' form new Question(null, null, null, 7, null): each bit of mask set gives its
     * field the default (text "", answer "", an empty options list).
     */
    public Question(String text, String answer, ArrayList<String> options, int mask, Object unused) {
        this.text = (mask & 1) != 0 ? "" : text;
        this.answer = (mask & 2) != 0 ? "" : answer;
        this.options = (mask & 4) != 0 ? new ArrayList<>() : options;
    }
}
