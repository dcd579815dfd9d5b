/*
 * Requests one sku's stock from the API service on a network thread and posts the code and count
 * to ProductStore's main handler, where IntResultRunnable delivers them.
 */
package com.calnevio.calnevio.address;

import com.calnevio.calnevio.model.ResultCode;
import com.calnevio.calnevio.network.ApiClient;
import com.calnevio.calnevio.network.response_data.LongResponseData;

/**
 * Fetches one sku's stock. Code 1 means success, a server status passes through otherwise, -1
 * means missing fields, and -2 means an exception.
 */
final class StockFetchTask implements Runnable {
    final ProductStore store;
    final long skuId;
    final ResultCallback callback;

    StockFetchTask(ProductStore store, long skuId, ResultCallback cb) {
        this.store = store;
        this.skuId = skuId;
        this.callback = cb;
    }

    @Override
    public void run() {
        int code = ResultCode.FAILURE;
        // The count stays -1 on any failure, so only a SUCCESS code carries a real stock value.
        int result = -1;
        try {
            LongResponseData responseData = ApiClient.getApiService().getSkuStock(skuId).execute().body();
            if (responseData != null && responseData.status != null) {
                code = responseData.status;
                if (code == ResultCode.SUCCESS) {
                    if (responseData.data != null) {
                        // The long from the server is narrowed to int by intValue, which keeps
                        // only the low 32 bits.
                        result = responseData.data.intValue();
                    } else {
                        code = ResultCode.FAILURE;
                    }
                }
            } else {
                code = ResultCode.FAILURE;
            }

        } catch (Exception e) {
            // Any exception, whether from the network or from parsing, becomes ERROR_NETWORK.
            code = ResultCode.ERROR_NETWORK;
        }

        ProductStore.mainHandler.post(new IntResultRunnable(this, code, result));

    }
}
