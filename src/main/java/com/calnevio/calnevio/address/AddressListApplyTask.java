/*
 * Applies a fetched address list on the main thread. It clears the busy flag, and on success
 * replaces the whole cached list before calling the callback with null. On failure the old list is
 * kept and the error code is passed on.
 */
package com.calnevio.calnevio.address;

import com.calnevio.calnevio.model.Address;
import com.calnevio.calnevio.model.ResultCode;

import java.util.List;

class AddressListApplyTask implements Runnable {

    final AddressListFetchTask task;
    final int statusCode;
    final List<Address> addresses;

    AddressListApplyTask(AddressListFetchTask task, int statusCode, List<Address> addresses) {
        this.task = task;
        this.statusCode = statusCode;
        this.addresses = addresses;
    }

    @Override
    public void run() {
        task.owner.busy = false;

        if (statusCode == ResultCode.SUCCESS) {
            task.owner.addresses.clear();
            task.owner.addresses.addAll(addresses);

            if (task.callback != null) {
                task.callback.onSuccess(null);
            }

        } else {
            if (task.callback != null) {
                task.callback.onError(statusCode);
            }
        }
    }
}
