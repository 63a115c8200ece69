/*
 * Holds the backend reply to a password change: only a success flag and an error string, both
 * filled by Gson from the "success" and "error" keys. Either field is null when its key is
 * missing. It can travel as Serializable or through a Parcel. The Parcel constructor must read the
 * fields in the order writeToParcel writes them, and equals and hashCode both use the same two
 * fields.
 */
package io.valvodex.www.valvodex.data.rest.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ChangeUserPasswordResponse implements Serializable, Parcelable
{

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("error")
    @Expose
    private String error;
    /**
     * Keep this value fixed so that instances serialized earlier can still be deserialized.
     */
    private final static long serialVersionUID = -1621801397712902216L;

    /**
     * Reads success and then error, matching writeToParcel; swapping the order would cast the
     * wrong value and fail.
     */
    protected ChangeUserPasswordResponse(Parcel in) {
        this.success = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.error = ((String) in.readValue((String.class.getClassLoader())));
    }

    public ChangeUserPasswordResponse() {
    }

    public ChangeUserPasswordResponse(Boolean success, String error) {
        super();
        this.success = success;
        this.error = error;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public ChangeUserPasswordResponse withSuccess(Boolean success) {
        this.success = success;
        return this;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public ChangeUserPasswordResponse withError(String error) {
        this.error = error;
        return this;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal replies always share a hash
        // code.
        return new HashCodeBuilder().append(error).append(success).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof ChangeUserPasswordResponse) == false) {
            return false;
        }
        ChangeUserPasswordResponse rhs = ((ChangeUserPasswordResponse) other);
        return new EqualsBuilder().append(error, rhs.error).append(success, rhs.success).isEquals();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the contract for the Parcel constructor above.
        dest.writeValue(success);
        dest.writeValue(error);
    }

    public int describeContents() {
        return 0;
    }

    public static final Creator<ChangeUserPasswordResponse> CREATOR = new Creator<ChangeUserPasswordResponse>() {


        @Override
        public ChangeUserPasswordResponse createFromParcel(Parcel in) {
            return new ChangeUserPasswordResponse(in);
        }

        public ChangeUserPasswordResponse[] newArray(int size) {
            return (new ChangeUserPasswordResponse[size]);
        }

    }
            ;

}
