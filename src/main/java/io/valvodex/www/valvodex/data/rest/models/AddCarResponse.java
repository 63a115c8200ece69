/*
 * Holds the backend reply to adding a car: a success flag, an error string, and an optional nested
 * Data carrying an add_tokens count. Gson fills the fields by their @SerializedName keys, and
 * because they are boxed types any missing key stays null. The class is both Serializable and
 * Parcelable, and writeToParcel and the Parcel constructor must handle success, data and error in
 * the same order. equals and hashCode are built from all three fields with commons-lang builders.
 */
package io.valvodex.www.valvodex.data.rest.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class AddCarResponse implements Serializable, Parcelable
{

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
     * Changing this value stops Java deserialization from accepting instances serialized before
     * the change.
     */
    private final static long serialVersionUID = -5793095824934991961L;

    /**
     * CREATOR calls this constructor. It reads the values back in exactly the order writeToParcel
     * wrote them, so reordering either side shifts every field.
     */
    protected AddCarResponse(Parcel in) {
        this.success = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        // Data is itself Parcelable, and readValue needs its class loader to find the class and
        // its CREATOR.
        this.data = ((Data) in.readValue((Data.class.getClassLoader())));
        this.error = ((String) in.readValue((String.class.getClassLoader())));
    }

    /**
     * Gson needs this no-argument constructor to create an empty object before it fills the
     * fields.
     */
    public AddCarResponse() {
    }

    public AddCarResponse(Boolean success, Data data, String error) {
        super();
        this.success = success;
        this.data = data;
        this.error = error;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    /**
     * The with* methods change this same object and return it so setters can be chained; they do
     * not make a copy.
     */
    public AddCarResponse withSuccess(Boolean success) {
        this.success = success;
        return this;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public AddCarResponse withData(Data data) {
        this.data = data;
        return this;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public AddCarResponse withError(String error) {
        this.error = error;
        return this;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal objects always hash the same. The
        // builders accept null fields.
        return new HashCodeBuilder().append(error).append(data).append(success).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof AddCarResponse) == false) {
            return false;
        }
        AddCarResponse rhs = ((AddCarResponse) other);
        // Compares data with Data.equals, so two responses whose nested add_tokens values match
        // count as equal.
        return new EqualsBuilder().append(error, rhs.error).append(data, rhs.data).append(success, rhs.success).isEquals();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(success);
        // writeValue stores the nested Data as a Parcelable, which is what the Parcel constructor
        // reads back with Data's class loader.
        dest.writeValue(data);
        dest.writeValue(error);
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field by reflection to rebuild instances from a Parcel
     * and to size arrays of them.
     */
    public static final Creator<AddCarResponse> CREATOR = new Creator<AddCarResponse>() {


        @Override
        public AddCarResponse createFromParcel(Parcel in) {
            return new AddCarResponse(in);
        }

        public AddCarResponse[] newArray(int size) {
            return (new AddCarResponse[size]);
        }

    }
            ;

    /**
     * Static nested model for the reply's "data" object, parcelled on its own through its own
     * CREATOR.
     */
    public static class Data implements Serializable, Parcelable {

        /**
         * Written out explicitly, although the naming policy would derive the same "add_tokens"
         * key from addTokens.
         */
        @SerializedName("add_tokens")
        @Expose
        private Integer addTokens;
        private final static long serialVersionUID = -1975916273856176317L;

        /**
         * No args constructor for use in serialization
         *
         */
        public Data() {
        }

        protected Data(Parcel in) {
            // Reads the single value written by writeToParcel; it stays null if the server sent no
            // add_tokens.
            this.addTokens = ((Integer) in.readValue((Integer.class.getClassLoader())));
        }

        public Data(Integer addTokens) {
            super();
            this.addTokens = addTokens;
        }

        public Integer getAddTokens() {
            return addTokens;
        }

        public void setAddTokens(Integer addTokens) {
            this.addTokens = addTokens;
        }

        public Data withAddTokens(Integer addTokens) {
            this.addTokens = addTokens;
            return this;
        }

        @Override
        public int hashCode() {
            return new HashCodeBuilder().append(addTokens).toHashCode();
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) {
                return true;
            }
            if ((other instanceof Data) == false) {
                return false;
            }
            Data rhs = ((Data) other);
            return new EqualsBuilder().append(addTokens, rhs.addTokens).isEquals();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeValue(addTokens);
        }

        public int describeContents() {
            return 0;
        }

        public static final Creator<Data> CREATOR = new Creator<Data>() {


            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            public Data[] newArray(int size) {
                return (new Data[size]);
            }

        }
                ;

    }
}
