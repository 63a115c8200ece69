/*
 * Retrofit GET endpoint whose fixed query asks for the ether price in US dollars, delivered as an
 * RxJava Observable.
 */
package io.valvodex.www.valvodex.data.rest.services;

import io.valvodex.www.valvodex.data.rest.models.EthereumRateResponse;

import retrofit2.http.GET;

import rx.Observable;

public interface ExchangeRateService {
    @GET("data/price?fsym=ETH&tsyms=USD")
    public Observable<EthereumRateResponse> getEthereumExchangeRate();
}
