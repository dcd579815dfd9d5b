package com.calnevio.calnevio.network;

import com.calnevio.calnevio.url.ApiUrls;
import com.google.gson.Gson;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;

/**
 * Hands out the Retrofit services for the shop's server. They are built against
 * ApiUrls.baseUrl() and rebuilt whenever that address has changed since the last build.
 */
public final class ApiClient {
    private static String builtFor;
    private static ApiService apiService;
    private static SecureService secureService;

    private ApiClient() {
    }

    public static synchronized ApiService getApiService() {
        build();
        return apiService;
    }

    public static synchronized SecureService getSecureService() {
        build();
        return secureService;
    }

    private static void build() {
        final String baseUrl = ApiUrls.baseUrl();
        if (baseUrl.equals(builtFor)) {
            return;
        }
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .build();
        apiService = retrofit.create(ApiService.class);
        secureService = retrofit.create(SecureService.class);
        builtFor = baseUrl;
    }
}
