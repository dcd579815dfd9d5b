/*
 * Runs on the main thread through mainHandler, applies one FetchTask outcome to the manager, and
 * then reports it to the refresh callback.
 */
package com.calnevio.calnevio.address;

import com.calnevio.calnevio.model.AdvertiseProduct;
import com.calnevio.calnevio.model.ResultCode;

import java.util.List;

class FetchResultTask implements Runnable {
	final FetchTask fetchTask;
	final int resultCode;
	final List<AdvertiseProduct> products;

	FetchResultTask(FetchTask fetchTask, int resultCode, List<AdvertiseProduct> products) {
		this.fetchTask = fetchTask;
		this.resultCode = resultCode;
		this.products = products;
	}

	@Override
	public void run() {
		// Cleared before anything else, so a new refresh is allowed whatever the result code was.
		fetchTask.manager.refreshing = false;

		if (resultCode == ResultCode.SUCCESS) {
			fetchTask.manager.products.clear();
			fetchTask.manager.products.addAll(products);
			// The in-memory list is replaced first; persisting it only queues a SaveTask.
			fetchTask.manager.saveToDatabase(products);
			if (fetchTask.callback != null) {
				//noinspection unchecked
				fetchTask.callback.onSuccess(null);
			}
		} else {
			if (fetchTask.callback != null) {
				fetchTask.callback.onError(resultCode);
			}
		}
	}
}
