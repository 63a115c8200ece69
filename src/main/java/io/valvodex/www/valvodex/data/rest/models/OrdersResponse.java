/*
 * Gson model of the orders answer. When success is true, OrdersFragment adds Data's list to its
 * adapter, and later reads an order's vin to ask for that order's report link.
 */
package io.valvodex.www.valvodex.data.rest.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of orders: the account's orders.
 */
public class OrdersResponse {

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

        @SerializedName("orders")
        @Expose
        private List<Order> orders;

        public List<Order> getOrders() {
            return orders;
        }
    }

    public static class Order {

        @SerializedName("type")
        @Expose
        private String type;
        @SerializedName("created")
        @Expose
        private String created;
        /**
         * Integer, unlike the Double token amounts in the wallet and balance answers, so a
         * fractional number in this field fails to parse.
         */
        @SerializedName("tokens")
        @Expose
        private Integer tokens;
        @SerializedName("vin")
        @Expose
        private String vin;

        public String getType() {
            return type;
        }

        /**
         * Kept as the raw string; no date parsing happens here.
         */
        public String getCreated() {
            return created;
        }

        public Integer getTokens() {
            return tokens;
        }

        public String getVin() {
            return vin;
        }
    }
}
