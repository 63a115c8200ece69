/*
 * Implements ApiClient as one shared instance that hands each call to a Retrofit-generated service
 * interface. The private constructor builds one Gson, one OkHttp client with a logging
 * interceptor, and one Retrofit instance on the backend base URL. That Retrofit instance creates
 * six service proxies, and a second Retrofit instance on the exchange-rate host creates the
 * seventh. Most public methods only forward their arguments to a proxy; getVinTokenPrice instead
 * chains a map step onto the exchange-rate call. The Observables come from Retrofit's RxJava
 * adapter, so no HTTP request is made until a caller subscribes.
 */
package io.valvodex.www.valvodex.data.rest;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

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
import io.valvodex.www.valvodex.data.rest.services.ExchangeRateService;
import io.valvodex.www.valvodex.data.rest.services.NewsService;
import io.valvodex.www.valvodex.data.rest.services.OrdersService;
import io.valvodex.www.valvodex.data.rest.services.ReportsService;
import io.valvodex.www.valvodex.data.rest.services.UserAccountService;
import io.valvodex.www.valvodex.data.rest.services.VersionService;
import io.valvodex.www.valvodex.data.rest.services.WalletService;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

public class ApiClientImpl implements ApiClient{

    // Create here our Development and Production URLs
    public static final String API_DEV_URL = "https://dev.backend.example/";
    public static final String API_PROD_URL = "https://backend.example/";
    public static final String API_ETHEREUM_EXCHANGE_RATE = " https://min-api.cryptocompare.com/";
    public static String API_VERSION_NAME = "1.1";

    // Set here true for PRODUCTION or false for DEV
    boolean PRODUCTION_BUILD = true;
    
    // Set up the singleton class
    private static ApiClientImpl sOurInstance = new ApiClientImpl();
    
    /**
     * Each service proxy is created once in the constructor and reused for every call made through
     * the shared instance.
     */
    private final UserAccountService userAccountService;
    private final ReportsService reportsService;
    private final NewsService newsService;
    private final WalletService walletService;
    private final OrdersService ordersService;
    private final VersionService versionService;
    private final ExchangeRateService exchangeRateService;
    
    /**
     * Returns the instance created when the class is initialized, so any exception from the
     * constructor appears on first use of the class as an ExceptionInInitializerError.
     */
    public static ApiClientImpl getInstance() {
        return sOurInstance;
    }

    private ApiClientImpl() {
        // LOWER_CASE_WITH_UNDERSCORES maps a field with no @SerializedName to a snake_case key,
        // for example fullName to "full_name". Lenient mode lets the parser accept some JSON that
        // strict parsing rejects.
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .setLenient()
                .create();

        // Initialize the log method for the Rest service calls; request bodies carry passwords,
        // so they are only logged outside production
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(PRODUCTION_BUILD ? HttpLoggingInterceptor.Level.NONE : HttpLoggingInterceptor.Level.BODY);

        // Both Retrofit instances share this client, so the logging level chosen above also covers
        // the exchange-rate requests.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(loggingInterceptor).build();

        // With PRODUCTION_BUILD false the dev URL is always used and the system property is not
        // read. With it true, a valvodex.api.url property replaces the production URL when it is
        // set.
        String finalApiUrl = API_DEV_URL; // If PRODUCTION is false, revert to staging dir
        if (PRODUCTION_BUILD) finalApiUrl = System.getProperty("valvodex.api.url", API_PROD_URL);

        // Retrofit rejects a base URL whose path does not end in '/', so an override without a
        // trailing slash makes this constructor throw. The Gson converter turns response bodies
        // into the model classes, and the RxJava adapter lets the service methods return
        // Observables.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(finalApiUrl).client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        userAccountService = retrofit.create(UserAccountService.class);

        reportsService = retrofit.create(ReportsService.class);

        newsService = retrofit.create(NewsService.class);

        walletService = retrofit.create(WalletService.class);

        ordersService = retrofit.create(OrdersService.class);

        versionService = retrofit.create(VersionService.class);

        // The exchange-rate service gets its own Retrofit instance because it lives on a different
        // host. The valvodex.rate.url property can override that host, and this instance reuses
        // the same client and Gson.
        exchangeRateService = new Retrofit.Builder().baseUrl(System.getProperty("valvodex.rate.url", API_ETHEREUM_EXCHANGE_RATE)).client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build().create(ExchangeRateService.class);
    }


    /**
     * This and the methods below pass their arguments unchanged to one service proxy and return
     * its Observable untouched, so any error arrives through onError.
     */
    @Override
    public Observable<RegisterUserResponse> registerUserAccount(String email, String password, String fullName, String gender) {
        return userAccountService.registerUserAccount(email, password, fullName, gender);
    }

    @Override
    public Observable<LoginUserResponse> loginUserAccount(String email, String password, String type) {
        return userAccountService.loginUserAccount(email, password, type);
    }

    @Override
    public Observable<LoginUserResponse> loginUserAccount(String token, String type) {
        // Goes to the token overload on the service, which keeps it apart from the three-argument
        // credential login above.
        return userAccountService.loginUserAccount(token, type);
    }

    @Override
    public Observable<ReportResponse> checkReportForVIN(String token, String vin) {
        return reportsService.checkReportForVIN(token, vin);
    }

    @Override
    public Observable<ReportLinkResponse> getReportForVin(String token, String vin) {
        return reportsService.getReportForVin(token, vin);
    }

    @Override
    public Observable<UserTokensResponse> getUserTokens(String token) {
        return reportsService.getUserTokens(token);
    }

    @Override
    public Observable<EthereumRateResponse> getEthereumExchangeRate() {
        return exchangeRateService.getEthereumExchangeRate();
    }

    @Override
    public Observable<Double> getVinTokenPrice() {
        // Multiplies the USD rate by 0.00005, so a rate of 2000.0 gives 0.1. If the response has
        // no USD key, unboxing the null throws inside map and the Observable ends with onError.
        return getEthereumExchangeRate()
                .map(rate -> rate.getUSD() * 0.00005);
    }

    @Override
    public Observable<ResetPasswordResponse> resetUserPassword(String email) {
        return userAccountService.resetUserPassword(email);
    }

    @Override
    public Observable<UserReportsResponse> getUserReports(String token) {
        return reportsService.getUserReports(token);
    }

    @Override
    public Observable<ChangeUserPasswordResponse> changeUserPassword(String token, String password) {
        return userAccountService.changeUserPassword(token, password);
    }

    @Override
    public Observable<AddCarResponse> addUserCar(String userToken, String vin) {
        return userAccountService.addUserCar(userToken, vin);
    }

    @Override
    public Observable<UserCarsResponse> getUserCars(String userToken) {
        return userAccountService.getUserCars(userToken);
    }

    @Override
    public Observable<OrdersResponse> getOrders(String userToken) {
        return ordersService.getOrders(userToken);
    }

    @Override
    public Observable<WalletResponse> getWalletInfo(String userToken) {
        return walletService.getWalletInfo(userToken);
    }

    @Override
    public Observable<NewsResponse> getNews(int page, int perPage) {
        return newsService.getNews(page, perPage);
    }

    @Override
    public Observable<CheckTokenResponse> checkUserToken(String userToken) {
        return userAccountService.checkUserToken(userToken);
    }

    @Override
    public Observable<VersionResponse> getLastAPIVersion() {
        return versionService.getLastAPIVersion();
    }
}
