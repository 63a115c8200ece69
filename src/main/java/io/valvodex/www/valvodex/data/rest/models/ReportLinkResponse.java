/*
 * Gson model of the report-link answer. When success is true, OrdersFragment opens
 * getData().getLink() in a Custom Tab; otherwise it shows getError() as a toast.
 */
package io.valvodex.www.valvodex.data.rest.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of report/get: the link to the bought report.
 */
public class ReportLinkResponse {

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

        /**
         * OrdersFragment passes this straight to Uri.parse, so its form is whatever the server
         * sends.
         */
        @SerializedName("link")
        @Expose
        private String link;

        public String getLink() {
            return link;
        }
    }
}
