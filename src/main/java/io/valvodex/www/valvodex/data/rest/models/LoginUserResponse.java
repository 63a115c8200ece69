/*
 * Gson model of the login answer. RegisterUserResponse extends it, so the login and register
 * answers are read through the same isSuccess, getError and Data getters.
 */
package io.valvodex.www.valvodex.data.rest.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of user/login: the session token and the user's name.
 */
public class LoginUserResponse {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("data")
    @Expose
    private Data data;
    @SerializedName("error")
    @Expose
    private String error;

    /**
     * Named isSuccess rather than getSuccess, as the other answers name it. The Boolean is null
     * when the key is absent.
     */
    public Boolean isSuccess() {
        return success;
    }

    public Data getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    public static class Data {

        @SerializedName("token")
        @Expose
        private String token;
        @SerializedName("user_name")
        @Expose
        private String userName;

        /**
         * Backend.register reads this through getData() as the new account's session token.
         */
        public String getToken() {
            return token;
        }

        public String getUserName() {
            return userName;
        }
    }
}
