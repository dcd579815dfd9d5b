/*
 * Loads a product's details and then its options and skus on a network thread, and posts all of
 * them with one result code to the main handler for ProductFetchResultRunnable to store. The code
 * starts as FAILURE and each server status overwrites it, so when both calls run the sku request's
 * status is the final one. Any exception, including one thrown while parsing, becomes
 * ERROR_NETWORK. Options and skus that fail to convert are skipped one by one and do not fail the
 * whole load.
 */
package com.calnevio.calnevio.address;

import com.calnevio.calnevio.model.ProductInfo;
import com.calnevio.calnevio.model.ProductOption;
import com.calnevio.calnevio.model.ResultCode;
import com.calnevio.calnevio.model.Sku;
import com.calnevio.calnevio.network.ApiClient;
import com.calnevio.calnevio.network.response_data.ProductInfoResponseData;
import com.calnevio.calnevio.network.response_data.ProductOptionDTO;
import com.calnevio.calnevio.network.response_data.SkuInfoDTO;
import com.calnevio.calnevio.network.response_data.SkuOptionsDTO;
import com.calnevio.calnevio.network.response_data.SkuOptionsResponseData;
import com.calnevio.calnevio.util.ClockStamp;
import com.calnevio.calnevio.util.Preconditions;

import java.util.ArrayList;
import java.util.List;

final class ProductFetchTask implements Runnable {
    final ProductStore store;
    final long productId;
    final ResultCallback callback;

    ProductFetchTask(ProductStore store, long productId, ResultCallback cb) {
        this.store = store;
        this.productId = productId;
        this.callback = cb;
    }

    @Override
    public void run() {
        // The lists start empty, so even a failure posts non-null lists; product stays null unless
        // the first call succeeds with data.
        int code = ResultCode.FAILURE;
        ProductInfo product = null;
        List<ProductOption> options = new ArrayList<>();
        List<Sku> skus = new ArrayList<>();

        ClockStamp.ClockStampBuilder clockStampBuilder = new ClockStamp.ClockStampBuilder();

        try {
            ProductInfoResponseData responseData = ApiClient.getApiService().getProductInfo(productId)
                    .execute().body();
            if (responseData != null && responseData.status != null) {
                code = responseData.status;
                if (code == ResultCode.SUCCESS) {
                    // A success status with no data body counts as FAILURE.
                    if (responseData.data == null) {
                        code = ResultCode.FAILURE;
                    } else {
                        product = new ProductInfo(responseData.data, clockStampBuilder);
                    }
                }
            } else {
                code = ResultCode.FAILURE;
            }

            // Skus load only after the product succeeded; if this check throws on a non-success
            // code, the catch below turns that into ERROR_NETWORK.
            Preconditions.checkTrue(code == ResultCode.SUCCESS);

            SkuOptionsResponseData skuResponseData = ApiClient.getApiService().getSkuOptions(productId)
                    .execute().body();
            if (skuResponseData != null && skuResponseData.status != null) {
                code = skuResponseData.status;
                if (code == ResultCode.SUCCESS) {
                    SkuOptionsDTO body = skuResponseData.data;
                    if (body == null) {
                        code = ResultCode.FAILURE;
                    } else {
                        if (body.productOptionList != null) {
                            for (ProductOptionDTO option : body.productOptionList) {
                                try {
                                    options.add(new ProductOption(option));
                                } catch (Exception e) {
                                    // NOP
                                }
                            }
                        }
                        // The option count is fixed before skus are parsed and is given to each
                        // Sku, so every sku is built against the options that survived conversion.
                        final int optionCount = options.size();

                        if (body.skuList != null) {
                            for (SkuInfoDTO infoDTO : body.skuList) {
                                try {
                                    Sku parsed = new Sku(optionCount, infoDTO);
                                    // filter out of stock items
                                    if (parsed.getAvailableQuantity() > 0) {
                                        skus.add(parsed);
                                    }
                                } catch (Exception e) {
                                    // NOP
                                }
                            }
                        }
                    }
                }
            } else {
                code = ResultCode.FAILURE;
            }


        } catch (Exception e) {
            code = ResultCode.ERROR_NETWORK;
        }

        // A product may already be built when the sku step fails; it is posted anyway, but it is
        // stored only when the code is SUCCESS.
        ProductStore.mainHandler.post(new ProductFetchResultRunnable(this, code, product, options, skus));

    }
}
