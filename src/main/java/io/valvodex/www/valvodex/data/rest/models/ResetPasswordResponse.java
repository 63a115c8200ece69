/*
 * Gson model of the password-reset answer. It has no data object, so only success and the error
 * text are read.
 */
package io.valvodex.www.valvodex.data.rest.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of user/reset-password.
 */
public class ResetPasswordResponse {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("error")
    @Expose
    private String error;

    /**
     * Null when the JSON has no success key.
     */
    public Boolean getSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }
}
