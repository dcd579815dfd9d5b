/*
 * Runs on the main thread after AddAddressTask finishes. It clears the manager's busy flag, and on
 * success puts the new address at the front of the cached list before notifying the callback.
 */
package com.calnevio.calnevio.address;

import com.calnevio.calnevio.model.Address;
import com.calnevio.calnevio.model.ResultCode;

class AddAddressApplyTask implements Runnable {

    final AddAddressTask task;
    final int statusCode;
    final Address address;

    AddAddressApplyTask(AddAddressTask task, int statusCode, Address address) {
        this.task = task;
        this.statusCode = statusCode;
        this.address = address;
    }

    @Override
    public void run() {
        // Cleared before the callback runs, so the callback can start another address operation
        // right away.
        task.owner.busy = false;

        if (statusCode == ResultCode.SUCCESS) {
            task.owner.addresses.add(0, address);

            if (task.callback != null) {
                task.callback.onSuccess(address);
            }

        } else {
            if (task.callback != null) {
                task.callback.onError(statusCode);
            }
        }
    }
}
