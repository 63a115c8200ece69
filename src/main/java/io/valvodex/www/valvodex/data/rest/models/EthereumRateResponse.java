/*
 * Holds the exchange-rate reply, which has a single USD price read from the "USD" key.
 * getVinTokenPrice in ApiClientImpl reads it through getUSD. The field is a boxed Double, so it is
 * null when the key is absent. The class can be passed as Serializable or through a Parcel, and
 * equals and hashCode use only this value.
 */
package io.valvodex.www.valvodex.data.rest.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class EthereumRateResponse implements Serializable, Parcelable
{

    /**
     * The explicit name is needed because the snake_case naming policy would otherwise map the
     * field uSD to the key "u_s_d" and never match "USD".
     */
    @SerializedName("USD")
    @Expose
    private Double uSD;
    private final static long serialVersionUID = -3193380289585909347L;

    protected EthereumRateResponse(Parcel in) {
        // Reads back the one value written by writeToParcel; it may be null.
        this.uSD = ((Double) in.readValue((Double.class.getClassLoader())));
    }

    public EthereumRateResponse() {
    }

    public EthereumRateResponse(Double uSD) {
        super();
        this.uSD = uSD;
    }

    /**
     * ApiClientImpl unboxes this value, so a null here fails its price calculation.
     */
    public Double getUSD() {
        return uSD;
    }

    public void setUSD(Double uSD) {
        this.uSD = uSD;
    }

    public EthereumRateResponse withUSD(Double uSD) {
        this.uSD = uSD;
        return this;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(uSD).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof EthereumRateResponse) == false) {
            return false;
        }
        EthereumRateResponse rhs = ((EthereumRateResponse) other);
        return new EqualsBuilder().append(uSD, rhs.uSD).isEquals();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(uSD);
    }

    public int describeContents() {
        return 0;
    }

    public static final Creator<EthereumRateResponse> CREATOR = new Creator<EthereumRateResponse>() {


        @Override
        public EthereumRateResponse createFromParcel(Parcel in) {
            return new EthereumRateResponse(in);
        }

        public EthereumRateResponse[] newArray(int size) {
            return (new EthereumRateResponse[size]);
        }

    }
            ;

}
