/*
 * Retrofit endpoints for vehicle reports, each a form-encoded POST under the report path that
 * carries the session token. The two VIN calls send the same token and vin fields: one checks
 * whether a report exists and the other fetches its link. The last two list the user's reports and
 * token holdings.
 */
package io.valvodex.www.valvodex.data.rest.services;

import io.valvodex.www.valvodex.data.rest.models.ReportLinkResponse;
import io.valvodex.www.valvodex.data.rest.models.ReportResponse;
import io.valvodex.www.valvodex.data.rest.models.UserReportsResponse;
import io.valvodex.www.valvodex.data.rest.models.UserTokensResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface ReportsService {
    @FormUrlEncoded
    @POST(value = "report/check")
    Observable<ReportResponse> checkReportForVIN(@Field("token") String token, @Field("vin") String vin);
    /**
     * Same path prefix and fields as checkReportForVIN, but it answers with a ReportLinkResponse
     * rather than a ReportResponse.
     */
    @FormUrlEncoded
    @POST(value = "report/get")
    Observable<ReportLinkResponse> getReportForVin(@Field("token") String token, @Field("vin") String vin);
    @FormUrlEncoded
    @POST(value = "report/user-reports")
    Observable<UserReportsResponse> getUserReports(@Field("token") String token);
    @FormUrlEncoded
    @POST(value = "report/tokens")
    Observable<UserTokensResponse> getUserTokens(@Field("token") String token);
}
