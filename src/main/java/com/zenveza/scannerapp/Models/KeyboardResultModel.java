/*
 * Holds one result record: a success flag plus text fields for the message, result, LaTeX, answer,
 * error text and two more strings. Every field is public, so the accessors and direct field access
 * read and write the same value. @Keep stops code shrinking from removing or renaming the class or
 * its members.
 */
package com.zenveza.scannerapp.Models;

import androidx.annotation.Keep;

@Keep
public class KeyboardResultModel {

    public boolean success;
    public String message;
    public String result;
    public String latex;
    public String answer;
    public String error_message;
    /**
     * youtube and google have no getter or setter, so callers must read and write these two fields
     * directly.
     */
    public String youtube;
    public String google;


    public String getAnswer() {
        return answer;
    }

    public String getError_message() {
        return error_message;
    }

    public String getLatex() {
        return latex;
    }

    public String getMessage() {
        return message;
    }

    public String getResult() {
        return result;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setError_message(String error_message) {
        this.error_message = error_message;
    }

    public void setLatex(String latex) {
        this.latex = latex;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
