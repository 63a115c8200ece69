/*
 * Gson model of the wallet answer. Data wraps a list of Wallet entries, each with a comment, a
 * token amount and a creation time as text. The list keeps the order of the JSON array; no sorting
 * happens here.
 */
package io.valvodex.www.valvodex.data.rest.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of wallet: the account's token movements, newest first.
 */
public class WalletResponse {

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

        @SerializedName("wallet")
        @Expose
        private List<Wallet> wallet;

        public List<Wallet> getWallet() {
            return wallet;
        }
    }

    public static class Wallet {

        @SerializedName("comment")
        @Expose
        private String comment;
        /**
         * A Double, so an amount such as 0.5 parses; it is null when the key is absent.
         */
        @SerializedName("tokens")
        @Expose
        private Double tokens;
        @SerializedName("created")
        @Expose
        private String created;

        public String getComment() {
            return comment;
        }

        public Double getTokens() {
            return tokens;
        }

        public String getCreated() {
            return created;
        }
    }
}
