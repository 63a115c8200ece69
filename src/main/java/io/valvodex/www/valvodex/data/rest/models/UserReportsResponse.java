package io.valvodex.www.valvodex.data.rest.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of report/user-reports: the VINs whose reports the account has bought.
 */
public class UserReportsResponse {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("data")
    @Expose
    private List<String> data;
    @SerializedName("error")
    @Expose
    private String error;
}
