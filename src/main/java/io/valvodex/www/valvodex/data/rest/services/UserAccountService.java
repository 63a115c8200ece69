/*
 * Retrofit endpoints for account work, all form-encoded POSTs under the user path. They cover
 * logging in by email or by token, registering, resetting or changing a password, checking a
 * session token, and listing or adding the user's cars. Login by email, registration and password
 * reset take no session token. Every other call sends the token as a form field, and each returns
 * an RxJava Observable of its own response type.
 */
package io.valvodex.www.valvodex.data.rest.services;

import io.valvodex.www.valvodex.data.rest.models.AddCarResponse;
import io.valvodex.www.valvodex.data.rest.models.ChangeUserPasswordResponse;
import io.valvodex.www.valvodex.data.rest.models.CheckTokenResponse;
import io.valvodex.www.valvodex.data.rest.models.LoginUserResponse;
import io.valvodex.www.valvodex.data.rest.models.RegisterUserResponse;
import io.valvodex.www.valvodex.data.rest.models.ResetPasswordResponse;
import io.valvodex.www.valvodex.data.rest.models.UserCarsResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface UserAccountService {
    @FormUrlEncoded
    @POST(value = "user/login")
    Observable<LoginUserResponse> loginUserAccount(@Field("email") String email, @Field("password") String password, @Field("type") String type);

    /**
     * Overload on the same login path as the email form, sending a token field in place of email
     * and password; type is passed through unchanged in both.
     */
    @FormUrlEncoded
    @POST(value = "user/login")
    Observable<LoginUserResponse> loginUserAccount(@Field("token") String token, @Field("type") String type);

    /**
     * The fullName argument goes out under the form key name, and gender is sent as a plain
     * string.
     */
    @FormUrlEncoded
    @POST(value = "user/register")
    Observable<RegisterUserResponse> registerUserAccount(@Field("email") String email, @Field("password") String password, @Field("name") String fullName, @Field("gender") String gender);

    @FormUrlEncoded
    @POST(value = "user/reset-password")
    Observable<ResetPasswordResponse> resetUserPassword(@Field("email") String email);

    @FormUrlEncoded
    @POST(value = "user/check-token")
    Observable<CheckTokenResponse> checkUserToken(@Field("token") String token);

    @FormUrlEncoded
    @POST(value = "user/cars")
    Observable<UserCarsResponse> getUserCars(@Field("token") String token);

    /**
     * Sends the VIN together with the token under the same field names that the report calls in
     * ReportsService use.
     */
    @FormUrlEncoded
    @POST(value = "user/add-car")
    Observable<AddCarResponse> addUserCar(@Field("token") String token, @Field("vin") String vin);

    @FormUrlEncoded
    @POST(value = "user/change-password")
    Observable<ChangeUserPasswordResponse> changeUserPassword(@Field("token") String token, @Field("password") String password);
}
