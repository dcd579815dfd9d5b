/*
 * Declares the Retrofit endpoints that ApiClient builds from the same Retrofit instance and base
 * URL as ApiService, so both are rebuilt together when the base URL changes. Each method returns
 * an unsent Call whose body is written and read with Gson.
 */
package com.calnevio.calnevio.network;

import com.calnevio.calnevio.network.request_data.AddOrderOneRequestData;
import com.calnevio.calnevio.network.request_data.CheckoutOneRequestData;
import com.calnevio.calnevio.network.request_data.LoginParams;
import com.calnevio.calnevio.network.request_data.PayoffRequestData;
import com.calnevio.calnevio.network.request_data.RefreshOrderOneRequestData;
import com.calnevio.calnevio.network.response_data.LongResponseData;
import com.calnevio.calnevio.network.response_data.OrderInitResponseData;
import com.calnevio.calnevio.network.response_data.StringResponseData;
import com.calnevio.calnevio.network.response_data.TokenAndUserResponseData;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * The shop's login, checkout and payment calls, with the same path and token conventions as
 * ApiService.
 */
public interface SecureService {
    /**
     * This is the only call here with neither a customer id in the path nor an X-Token header.
     */
    @POST("login")
    Call<TokenAndUserResponseData> login(@Body LoginParams params);

    @POST("customers/{customerId}/payoff")
    Call<StringResponseData> payoff(@Path("customerId") long customerId,
                                    @Header("X-Token") String token,
                                    @Body PayoffRequestData data);

    /**
     * initOrder and refreshOrder share the OrderInitResponseData type and differ only in the path
     * segment and the type of the request body.
     */
    @POST("customers/{customerId}/checkout/init")
    Call<OrderInitResponseData> initOrder(@Path("customerId") long customerId,
                                          @Header("X-Token") String token,
                                          @Body CheckoutOneRequestData data);

    @POST("customers/{customerId}/checkout/refresh")
    Call<OrderInitResponseData> refreshOrder(@Path("customerId") long customerId,
                                             @Header("X-Token") String token,
                                             @Body RefreshOrderOneRequestData data);

    /**
     * A new order is posted to the same orders path that ApiService.getOrders reads with GET, and
     * the reply is a LongResponseData.
     */
    @POST("customers/{customerId}/orders")
    Call<LongResponseData> addOrder(@Path("customerId") long customerId,
                                    @Header("X-Token") String token,
                                    @Body AddOrderOneRequestData data);

    /**
     * chargeId is a query value, so queryPaymentStatus(7, token, 9, "c1") requests
     * customers/7/orders/9/payment?chargeId=c1, and a null chargeId leaves it out of the URL.
     */
    @GET("customers/{customerId}/orders/{orderId}/payment")
    Call<LongResponseData> queryPaymentStatus(@Path("customerId") long customerId,
                                              @Header("X-Token") String token,
                                              @Path("orderId") long orderId,
                                              @Query("chargeId") String chargeId);
}
