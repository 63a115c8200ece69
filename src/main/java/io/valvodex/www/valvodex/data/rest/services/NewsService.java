/*
 * Retrofit endpoint that POSTs a form-encoded page number and page size to the news path and
 * returns the parsed NewsResponse as an Observable.
 */
package io.valvodex.www.valvodex.data.rest.services;

import io.valvodex.www.valvodex.data.rest.models.NewsResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface NewsService {
    @FormUrlEncoded
    @POST(value = "news")
    Observable<NewsResponse> getNews(@Field("page") int page, @Field("per_page") int perPage);
}
