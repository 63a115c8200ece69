/*
 * Retrofit endpoint that POSTs the session token as a form field to the orders path and returns
 * the parsed OrdersResponse as an Observable.
 */
package io.valvodex.www.valvodex.data.rest.services;

import io.valvodex.www.valvodex.data.rest.models.OrdersResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface OrdersService {
    @FormUrlEncoded
    @POST(value = "orders")
    Observable<OrdersResponse> getOrders(@Field("token") String token);
}
