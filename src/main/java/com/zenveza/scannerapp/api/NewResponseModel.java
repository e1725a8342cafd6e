/*
 * Maps one JSON response onto fields for Gson, with each @SerializedName giving the exact key.
 * Snake-case keys such as "get_result" and "solution_2" land in camel-case fields, and every
 * getter and setter reads or writes one field directly. A key absent from the JSON leaves its
 * field null, so callers should expect null from any getter, including getSuccess.
 */
package com.zenveza.scannerapp.api;

import com.google.gson.annotations.SerializedName;

public class NewResponseModel {


    @SerializedName("answer")
    private String answer;
    @SerializedName("data")
    private String data;
    /**
     * The field name starts with "get", so its accessors come out as getGetResult and
     * setGetResult.
     */
    @SerializedName("get_result")
    private String getResult;
    @SerializedName("get_result_pdf")
    private String getResultPdf;
    @SerializedName("google")
    private String google;
    @SerializedName("message")
    private String message;
    @SerializedName("solution_2")
    private String solution2;
    /**
     * success is a boxed Boolean, so a response without the key leaves it null, and unboxing
     * getSuccess() into a boolean would then throw NullPointerException.
     */
    @SerializedName("success")
    private Boolean success;
    /**
     * The key keeps its mixed case because Gson compares key names case-sensitively.
     */
    @SerializedName("symPyGamma")
    private String symPyGamma;
    @SerializedName("value")
    private String value;
    @SerializedName("youtube")
    private String youtube;

    public String getAnswer() {
        return answer;
    }

    public String getData() {
        return data;
    }

    public String getGetResult() {
        return getResult;
    }

    public String getGetResultPdf() {
        return getResultPdf;
    }

    public String getGoogle() {
        return google;
    }

    public String getMessage() {
        return message;
    }

    public String getSolution2() {
        return solution2;
    }

    public Boolean getSuccess() {
        return success;
    }

    public String getSymPyGamma() {
        return symPyGamma;
    }

    public String getValue() {
        return value;
    }

    public String getYoutube() {
        return youtube;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setGetResult(String getResult) {
        this.getResult = getResult;
    }

    public void setGetResultPdf(String getResultPdf) {
        this.getResultPdf = getResultPdf;
    }

    public void setGoogle(String google) {
        this.google = google;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSolution2(String solution2) {
        this.solution2 = solution2;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public void setSymPyGamma(String symPyGamma) {
        this.symPyGamma = symPyGamma;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setYoutube(String youtube) {
        this.youtube = youtube;
    }
}
