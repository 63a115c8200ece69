/*
 * Gson model of the token check, with the top-level success and error plus a nested Data holding
 * the validity flag and the expiration value; the @SerializedName names are the JSON keys.
 */
package io.valvodex.www.valvodex.data.rest.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of user/check-token: whether the session is valid and its seconds left.
 */
public class CheckTokenResponse {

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
     * Boxed, so it is null when the JSON has no success key, and unboxing it in a condition would
     * then throw.
     */
    public Boolean getSuccess() {
        return success;
    }

    public Data getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    public static class Data {

        @SerializedName("valid")
        @Expose
        private Boolean valid;
        @SerializedName("expiration")
        @Expose
        private Long expiration;

        public Boolean getValid() {
            return valid;
        }

        /**
         * Returned as the Long that was sent; this class converts it to no unit or date.
         */
        public Long getExpiration() {
            return expiration;
        }
    }
}
