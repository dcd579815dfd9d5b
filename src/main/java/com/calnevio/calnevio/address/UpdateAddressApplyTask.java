/*
 * Applies an update result on the main thread. It clears busy, and on success replaces the cached
 * entry with the server's copy at the same position, then notifies the callback.
 */
package com.calnevio.calnevio.address;

import com.calnevio.calnevio.model.Address;
import com.calnevio.calnevio.model.ResultCode;

class UpdateAddressApplyTask implements Runnable {

    final UpdateAddressTask task;
    final int statusCode;

    final Address address;

    UpdateAddressApplyTask(UpdateAddressTask task, int statusCode, Address address) {
        this.task = task;
        this.statusCode = statusCode;
        this.address = address;
    }

    @Override
    public void run() {
        task.owner.busy = false;

        if (statusCode == ResultCode.SUCCESS) {
            // Defaults to 0, so if the old address is no longer cached, the new one is inserted at
            // the front rather than dropped.
            int index = 0;

            int i = 0;
            int size = task.owner.addresses.size();
            while (i < size) {
                if (task.owner.addresses.get(i).getAddressId() == task.address.getAddressId()) {
                    // The old entry is removed before the new one goes in at its index, so for [A,
                    // B, C] updating B puts the new B back at index 1.
                    task.owner.addresses.remove(i);
                    index = i;
                    break;
                }
                i++;
            }
            task.owner.addresses.add(index, address);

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
