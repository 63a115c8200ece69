/*
 * Retrofit POST to the version path with no fields and no form encoding, emitting the parsed
 * VersionResponse through an Observable.
 */
package io.valvodex.www.valvodex.data.rest.services;

import io.valvodex.www.valvodex.data.rest.models.VersionResponse;

import retrofit2.http.POST;

import rx.Observable;

public interface VersionService {
    @POST(value = "version")
    Observable<VersionResponse> getLastAPIVersion();
}
