/*
 * Declares every remote call the app can make, and each one returns an RxJava 1 Observable of a
 * parsed response model rather than a ready value. Most calls that act for a signed-in user take
 * that user's token string as their first argument. Two overloads of loginUserAccount exist, one
 * taking email and password and one taking only a token. getVinTokenPrice is the only method whose
 * result is a plain Double instead of a response model.
 */
package io.valvodex.www.valvodex.data.rest;

import io.valvodex.www.valvodex.data.rest.models.AddCarResponse;
import io.valvodex.www.valvodex.data.rest.models.ChangeUserPasswordResponse;
import io.valvodex.www.valvodex.data.rest.models.CheckTokenResponse;
import io.valvodex.www.valvodex.data.rest.models.EthereumRateResponse;
import io.valvodex.www.valvodex.data.rest.models.LoginUserResponse;
import io.valvodex.www.valvodex.data.rest.models.NewsResponse;
import io.valvodex.www.valvodex.data.rest.models.OrdersResponse;
import io.valvodex.www.valvodex.data.rest.models.RegisterUserResponse;
import io.valvodex.www.valvodex.data.rest.models.ReportLinkResponse;
import io.valvodex.www.valvodex.data.rest.models.ReportResponse;
import io.valvodex.www.valvodex.data.rest.models.ResetPasswordResponse;
import io.valvodex.www.valvodex.data.rest.models.UserCarsResponse;
import io.valvodex.www.valvodex.data.rest.models.UserReportsResponse;
import io.valvodex.www.valvodex.data.rest.models.UserTokensResponse;
import io.valvodex.www.valvodex.data.rest.models.VersionResponse;
import io.valvodex.www.valvodex.data.rest.models.WalletResponse;

import rx.Observable;

public interface ApiClient {
    Observable<RegisterUserResponse> registerUserAccount(String email, String password, String fullName, String gender);
    Observable<LoginUserResponse> loginUserAccount(String email, String password, String type);
    /**
     * Token-based login, which sends a token in place of email and password but carries the same
     * type argument and returns the same LoginUserResponse as the credential overload.
     */
    Observable<LoginUserResponse> loginUserAccount(String token, String type);
    Observable<ReportResponse> checkReportForVIN(String token, String vin);
    Observable<ReportLinkResponse> getReportForVin(String token, String vin);
    Observable<UserTokensResponse> getUserTokens(String token);
    Observable<EthereumRateResponse> getEthereumExchangeRate();
    /**
     * Gives a computed price, not a server response, so callers get a bare Double rather than a
     * model with success and error fields.
     */
    Observable<Double> getVinTokenPrice();
    Observable<ResetPasswordResponse> resetUserPassword(String email);
    Observable<UserReportsResponse> getUserReports(String token);
    Observable<ChangeUserPasswordResponse> changeUserPassword(String token, String password);
    Observable<AddCarResponse> addUserCar(String userToken, String vin);
    Observable<UserCarsResponse> getUserCars(String userToken);
    Observable<OrdersResponse> getOrders(String userToken);
    Observable<WalletResponse> getWalletInfo(String userToken);
    /**
     * Paged news request, where page and perPage choose which slice of items the server returns.
     */
    Observable<NewsResponse> getNews(int page, int perPage);
    Observable<CheckTokenResponse> checkUserToken(String userToken);

    /**
     * Asks the backend for its latest API version, for comparison with the version the client was
     * built against.
     */
    Observable<VersionResponse> getLastAPIVersion();

}
