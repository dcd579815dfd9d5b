/*
 * Fetches advertised products on the network pool, reduces the response to a result code plus a
 * product list, and posts both to the main thread as a FetchResultTask.
 */
package com.calnevio.calnevio.address;

import com.calnevio.calnevio.model.AdvertiseProduct;
import com.calnevio.calnevio.model.ResultCode;
import com.calnevio.calnevio.network.ApiClient;
import com.calnevio.calnevio.network.response_data.AdvertiseProductDTO;
import com.calnevio.calnevio.network.response_data.AdvertiseProductResponseData;
import com.calnevio.calnevio.util.ClockStamp;
import com.calnevio.calnevio.util.Preconditions;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs on the network pool and reduces the response to a result code. It always posts exactly one
 * FetchResultTask, so refreshing is reset on every outcome.
 */
class FetchTask implements Runnable {
	final AdvertiseManager manager;
	final ResultCallback callback;

	FetchTask(AdvertiseManager manager, ResultCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void run() {
		List<AdvertiseProduct> products = new ArrayList<>();
		ClockStamp.ClockStampBuilder builder = new ClockStamp.ClockStampBuilder();
		int ret;
		try {
			AdvertiseProductResponseData respData = ApiClient.getApiService()
					.getAdvertiseProducts().execute().body();

			if (respData == null) {
				ret = ResultCode.FAILURE;
			} else {
				// A missing status counts as failure; any other status that is not success is
				// passed through unchanged as the result code.
				ret = respData.status == null ? ResultCode.FAILURE : respData.status;
				// status 1 means success
				if (ret == ResultCode.SUCCESS) {
					if (respData.data == null) {
						ret = ResultCode.FAILURE;
					} else {
						// One stamp built from the response time is shared by every product, and
						// its currentMillis is the cutoff used below. If checkNotNull throws on a
						// missing response time, the outer catch sets ERROR_NETWORK.
						ClockStamp stamp = builder.withServerTime(Preconditions.checkNotNull(respData.data.respTime)).build();
						long currentTime = stamp.currentMillis();
						if (respData.data.advList != null) {
							for (AdvertiseProductDTO dto : respData.data.advList) {
								// An entry whose conversion throws is skipped without failing the
								// rest.
								try {
									AdvertiseProduct product = new AdvertiseProduct(dto, stamp);
									// Entries that have not started yet are dropped: with
									// currentTime 1000, a begin time of 1000 is kept and 1001 is
									// not.
									if (product.getAdvertiseBeginTime() <= currentTime) {
										products.add(product);
									}
								} catch (Exception e) {
									//ignore
								}
							}
						}
						// no usable entries
						if (products.size() == 0) ret = ResultCode.ERROR_UNKNOWN;
					}
				}
			}
		} catch (Exception e) {
			// Any network or parsing failure becomes -2.
			ret = ResultCode.ERROR_NETWORK;
		}

		// The list is sent even on failure, but FetchResultTask uses it only on success.
		AdvertiseManager.mainHandler.post(new FetchResultTask(this, ret, products));
	}
}
