package models;

/**
 * One row of the math chat. The constructor takes the ten values in the order the chat builds its
 * rows: question, answer, result (the server's error message), resultLink (the step page), latex,
 * text (an option row's text, also the option value), algebra (also the shape name shown beside
 * the question), history (the keyboard's key, sent back to the page on a tap), google, youtube.
 */
public class ChatMessage {
    public String question;
    public String answer;
    public String result;
    public String resultLink;
    public String latex;
    public String text;
    public String optionValue;
    public String algebra;
    public String shapeName;
    public String history;
    public String google;
    public String youtube;
    /** Set once the row's entry animation has played. */
    public boolean animated;

    public ChatMessage(String question, String answer, String result, String resultLink, String latex,
                       String text, String algebra, String history, String google, String youtube) {
        this.question = question;
        this.answer = answer;
        this.result = result;
        this.resultLink = resultLink;
        this.latex = latex;
        this.text = text;
        this.optionValue = text;
        this.algebra = algebra;
        this.shapeName = algebra;
        this.history = history;
        this.google = google;
        this.youtube = youtube;
    }
}
