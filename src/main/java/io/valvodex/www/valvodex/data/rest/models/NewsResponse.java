/*
 * Gson model of one news page. Data holds that page's items and the total across all pages.
 * NewsFragment stores both in its adapter, together with the page number it asked for.
 */
package io.valvodex.www.valvodex.data.rest.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of news: one page of news items and the total count.
 */
public class NewsResponse {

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
         * Null when the key is absent; an empty page arrives as an empty list only if the JSON
         * sends one.
         */
        @SerializedName("news")
        @Expose
        private List<News> news;
        @SerializedName("total")
        @Expose
        private Integer total;

        public List<News> getNews() {
            return news;
        }

        /**
         * The total count of items on the server, not the count in this page; NewsFragment passes
         * it to adapter.setTotal.
         */
        public Integer getTotal() {
            return total;
        }
    }

    /**
     * Serializable, so an item can be put in an Intent extra or a Bundle; NewsFragment hands a
     * tapped item to NewsInnerActivity.getIntent.
     */
    public static class News implements Serializable {

        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("content")
        @Expose
        private String content;
        @SerializedName("tmb")
        @Expose
        private String tmb;
        @SerializedName("img")
        @Expose
        private String img;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getTmb() {
            return tmb;
        }

        public String getImg() {
            return img;
        }
    }
}
