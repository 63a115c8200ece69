/*
 * Retrofit endpoint that POSTs the session token as a form field to the wallet path and returns
 * the wallet details as a WalletResponse Observable.
 */
package io.valvodex.www.valvodex.data.rest.services;

import io.valvodex.www.valvodex.data.rest.models.WalletResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface WalletService {
    @FormUrlEncoded
    @POST(value = "wallet")
    Observable<WalletResponse> getWalletInfo(@Field("token") String token);
}
