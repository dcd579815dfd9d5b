/*
 * Applies a ProductFetchTask result to its ProductStore and notifies the callback; it is posted to
 * the main handler, so store fields are written only on that thread.
 */
package com.calnevio.calnevio.address;

import com.calnevio.calnevio.model.ProductInfo;
import com.calnevio.calnevio.model.ProductOption;
import com.calnevio.calnevio.model.ResultCode;
import com.calnevio.calnevio.model.Sku;

import java.util.List;

final class ProductFetchResultRunnable implements Runnable {
    final ProductFetchTask task;
    final int code;
    final ProductInfo product;
    final List<ProductOption> options;
    final List<Sku> skus;

    ProductFetchResultRunnable(ProductFetchTask task, int code, ProductInfo product,
                               List<ProductOption> options, List<Sku> skus) {
        this.task = task;
        this.code = code;
        this.product = product;
        this.options = options;
        this.skus = skus;
    }

    @Override
    public void run() {
        // Loading is cleared on every outcome, so ProductStore.loadProduct can start another
        // request even after a failure.
        task.store.loading = false;
        if (code == ResultCode.SUCCESS) {
            // On failure the earlier product, options and skus stay in place; only a success
            // replaces all three together.
            task.store.product = this.product;
            task.store.options = this.options;
            task.store.skus = this.skus;
            if (task.callback != null) {
                task.callback.onSuccess(product);
            }
        } else if (task.callback != null) {
            task.callback.onError(code);
        }
    }


}
