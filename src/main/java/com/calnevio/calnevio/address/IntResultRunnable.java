/*
 * Passes a StockFetchTask's stock count to its callback, or its failure code to onError; with no
 * callback the result is dropped.
 */
package com.calnevio.calnevio.address;

import com.calnevio.calnevio.model.ResultCode;

final class IntResultRunnable implements Runnable {

    final StockFetchTask task;
    final int code;
    final int stock;

    IntResultRunnable(StockFetchTask task, int code, int stock) {
        this.task = task;
        this.code = code;
        this.stock = stock;
    }

    @Override
    public void run() {
        if (code == ResultCode.SUCCESS) {
            if (task.callback != null) {
                task.callback.onSuccess(stock);
            }
        } else if (task.callback != null) {
            task.callback.onError(code);
        }
    }
}
