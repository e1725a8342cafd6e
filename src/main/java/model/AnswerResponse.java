package model;

import com.google.gson.annotations.SerializedName;

/** Reply of the answer lookup (ApiService.getAnswer): the link of the answer's step page. */
public class AnswerResponse {

    @SerializedName("get_result")
    private String getResult;

    public String getGetResult() {
        return getResult;
    }
}
