/*
 * Gson model of the cars answer. Data pairs the list of cars with a token balance, and each Car
 * carries only its VIN and whether its report was bought.
 */
package io.valvodex.www.valvodex.data.rest.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of user/cars: the account's cars, each with whether its report is bought, and the balance.
 */
public class UserCarsResponse {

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

        @SerializedName("cars")
        @Expose
        private List<Car> cars;
        /**
         * A Double, as in UserTokensResponse, so a fractional balance such as 12.5 parses.
         */
        @SerializedName("tokens")
        @Expose
        private Double tokens;

        public List<Car> getCars() {
            return cars;
        }

        public Double getTokens() {
            return tokens;
        }
    }

    public static class Car {

        @SerializedName("vin")
        @Expose
        private String vin;
        /**
         * Boxed, so a car with no report key yields null rather than false.
         */
        @SerializedName("report")
        @Expose
        private Boolean report;

        public String getVin() {
            return vin;
        }

        public Boolean getReport() {
            return report;
        }
    }
}
