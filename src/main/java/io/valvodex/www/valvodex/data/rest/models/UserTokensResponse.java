/*
 * Gson model of the token answer. Data holds the plain token balance, a separate ICO token count
 * and the ICO wallet address as text. Each amount is its own Double, and nothing here adds them
 * together.
 */
package io.valvodex.www.valvodex.data.rest.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of report/tokens: token balance, ICO tokens and the ICO wallet address.
 */
public class UserTokensResponse {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("data")
    @Expose
    private Data data;
    @SerializedName("error")
    @Expose
    private String error;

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

        @SerializedName("tokens")
        @Expose
        private Double tokens;
        /**
         * The JSON key ico_tokens maps to this field. It is null when absent, even if tokens is
         * set.
         */
        @SerializedName("ico_tokens")
        @Expose
        private Double icoTokens;
        @SerializedName("ico_wallet")
        @Expose
        private String icoWallet;

        public Double getTokens() {
            return tokens;
        }

        public Double getIcoTokens() {
            return icoTokens;
        }

        /**
         * Returned as the string that was sent; its format is not checked here.
         */
        public String getIcoWallet() {
            return icoWallet;
        }
    }
}
