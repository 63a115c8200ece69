/*
 * Gson model of a VIN check whose vehicle fields sit three levels deep, under data, then vin_data,
 * then auctions. A reader walks getData().getVinData().getAuctions(). Any missing level comes back
 * null, so each step needs a null check before the next one.
 */
package io.valvodex.www.valvodex.data.rest.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of report/check: the decoded vehicle of a VIN.
 */
public class ReportResponse {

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
         * The JSON key vin_data maps to the VinData class below.
         */
        @SerializedName("vin_data")
        @Expose
        private VinData vinData;

        public VinData getVinData() {
            return vinData;
        }
    }

    public static class VinData {

        /**
         * The auctions object holds the decoded vehicle fields; the levels above it carry nothing
         * else.
         */
        @SerializedName("auctions")
        @Expose
        private Auctions auctions;

        public Auctions getAuctions() {
            return auctions;
        }
    }

    public static class Auctions {

        @SerializedName("thumb")
        @Expose
        private String thumb;
        @SerializedName("make")
        @Expose
        private String make;
        @SerializedName("model")
        @Expose
        private String model;
        /**
         * Every vehicle field is a String. Gson reads a numeric year such as 2015 in the JSON as
         * the text "2015", so comparisons on it are text comparisons.
         */
        @SerializedName("year")
        @Expose
        private String year;
        @SerializedName("engine")
        @Expose
        private String engine;
        @SerializedName("manufactured")
        @Expose
        private String manufactured;

        public String getThumb() {
            return thumb;
        }

        public String getMake() {
            return make;
        }

        public String getModel() {
            return model;
        }

        public String getYear() {
            return year;
        }

        public String getEngine() {
            return engine;
        }

        public String getManufactured() {
            return manufactured;
        }
    }
}
