package com.calnevio.calnevio.url;

/**
 * The server's base address and the web pages under it.
 */
public final class ApiUrls {

    private ApiUrls() {
    }

    /**
     * The system property calnevio.baseUrl, read on every call, or the production address. Ends
     * with a slash.
     */
    public static String baseUrl() {
        return System.getProperty("calnevio.baseUrl", "http://www.shop.example/");
    }

    public static String productDetailUrl(long productId) {
        return baseUrl() + "pages/product/" + productId;
    }

    public static String shippingTraceUrl(long fulfillmentGroupId) {
        return baseUrl() + "pages/trace/" + fulfillmentGroupId;
    }

    /**
     * The link that a WeChat share of the product carries.
     */
    public static String productShareUrl(long productId) {
        return baseUrl() + "share/product/" + productId;
    }
}
