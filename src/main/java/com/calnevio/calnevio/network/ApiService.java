/*
 * Declares the Retrofit endpoints that ApiClient turns into an implementation with
 * retrofit.create, so each method only builds a Call and nothing is sent until the caller runs
 * execute or enqueue on it. Request bodies are written and responses are read with the Gson
 * converter that ApiClient installs. The paths have no leading slash, so they resolve under the
 * path of ApiUrls.baseUrl() rather than replacing it. SuggestSendTask runs suggest with execute on
 * a worker thread and reads the status from the body, treating a null body or a null status as
 * failure.
 */
package com.calnevio.calnevio.network;

import com.calnevio.calnevio.network.request_data.AddAddressRequestData;
import com.calnevio.calnevio.network.request_data.SuggestRequestData;
import com.calnevio.calnevio.network.response_data.AddressDTO;
import com.calnevio.calnevio.network.response_data.AddressResponseData;
import com.calnevio.calnevio.network.response_data.AdvertiseProductResponseData;
import com.calnevio.calnevio.network.response_data.AreaNameDTO;
import com.calnevio.calnevio.network.response_data.CanLoadMoreResponseData;
import com.calnevio.calnevio.network.response_data.CustomerCouponsResponseData;
import com.calnevio.calnevio.network.response_data.CustomerResponseData;
import com.calnevio.calnevio.network.response_data.GeneralResponseData;
import com.calnevio.calnevio.network.response_data.ListResponseData;
import com.calnevio.calnevio.network.response_data.LongResponseData;
import com.calnevio.calnevio.network.response_data.MobileConfigResponseData;
import com.calnevio.calnevio.network.response_data.OrderDTO;
import com.calnevio.calnevio.network.response_data.OrderResponseData;
import com.calnevio.calnevio.network.response_data.ProductInfoResponseData;
import com.calnevio.calnevio.network.response_data.SkuOptionsResponseData;
import com.calnevio.calnevio.network.response_data.StringResponseData;
import com.calnevio.calnevio.network.response_data.VersionResponseData;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * The shop's plain calls. Customer calls carry the customer id in the path and the access token
 * in the X-Token header. Null query values are left out of the URL.
 */
public interface ApiService {
    /**
     * The SuggestRequestData, built from the trimmed suggestion and contact, is sent as the JSON
     * body, and no X-Token header is sent.
     */
    @POST("suggest")
    Call<GeneralResponseData> suggest(@Body SuggestRequestData data);

    @GET("adverts")
    Call<AdvertiseProductResponseData> getAdvertiseProducts();

    /**
     * The id fills the {productId} placeholder, so getProductInfo(42) requests products/42.
     */
    @GET("products/{productId}")
    Call<ProductInfoResponseData> getProductInfo(@Path("productId") long productId);

    @GET("products/{productId}/skus")
    Call<SkuOptionsResponseData> getSkuOptions(@Path("productId") long productId);

    /**
     * getSkuStock(42) requests skus/42/stock, and the stock comes back in a LongResponseData.
     */
    @GET("skus/{skuId}/stock")
    Call<LongResponseData> getSkuStock(@Path("skuId") long skuId);

    /**
     * The version code goes in the query, so checkVersion(15) requests version?current=15.
     */
    @GET("version")
    Call<VersionResponseData> checkVersion(@Query("current") int currentVersionCode);

    @GET("splash")
    Call<StringResponseData> getSplashImage();

    @GET("config")
    Call<MobileConfigResponseData> getMobileConfig();

    @GET("customers/{customerId}")
    Call<CustomerResponseData> getCustomer(@Path("customerId") long customerId,
                                           @Header("X-Token") String token);

    @GET("customers/{customerId}/addresses")
    Call<ListResponseData<AddressDTO>> getAddresses(@Path("customerId") long customerId,
                                                    @Header("X-Token") String token);

    @POST("customers/{customerId}/addresses")
    Call<AddressResponseData> addAddress(@Path("customerId") long customerId,
                                         @Header("X-Token") String token,
                                         @Body AddAddressRequestData data);

    /**
     * Two placeholders are filled here: with customer 7 and address 3 the request is PUT
     * customers/7/addresses/3, and the body carries the address fields in the same form that
     * addAddress uses.
     */
    @PUT("customers/{customerId}/addresses/{addressId}")
    Call<AddressResponseData> updateAddress(@Path("customerId") long customerId,
                                            @Header("X-Token") String token,
                                            @Path("addressId") long addressId,
                                            @Body AddAddressRequestData data);

    @DELETE("customers/{customerId}/addresses/{addressId}")
    Call<GeneralResponseData> deleteAddress(@Path("customerId") long customerId,
                                            @Header("X-Token") String token,
                                            @Path("addressId") long addressId);

    /**
     * There is no body, so the address is named only in the path.
     */
    @PUT("customers/{customerId}/addresses/{addressId}/default")
    Call<GeneralResponseData> setDefaultAddress(@Path("customerId") long customerId,
                                                @Header("X-Token") String token,
                                                @Path("addressId") long addressId);

    /**
     * level is a primitive int and is always sent, while a null parentId gives areas?level=1 with
     * no parentId at all.
     */
    @GET("areas")
    Call<ListResponseData<AreaNameDTO>> getAreas(@Query("level") int level,
                                                 @Query("parentId") Long parentId);

    @GET("customers/{customerId}/coupons")
    Call<CustomerCouponsResponseData> getCustomerCoupons(@Path("customerId") long customerId,
                                                         @Header("X-Token") String token);

    /**
     * Only limit is a primitive, so getOrders(7, token, null, null, 20) requests
     * customers/7/orders?limit=20, and an offset of 40 adds offset=40 to that.
     */
    @GET("customers/{customerId}/orders")
    Call<CanLoadMoreResponseData<OrderDTO>> getOrders(@Path("customerId") long customerId,
                                                      @Header("X-Token") String token,
                                                      @Query("status") Integer filterCode,
                                                      @Query("offset") Long offset,
                                                      @Query("limit") int limit);

    @GET("customers/{customerId}/orders/{orderId}")
    Call<OrderResponseData> getOrderDetail(@Path("customerId") long customerId,
                                           @Header("X-Token") String token,
                                           @Path("orderId") long orderId);
}
