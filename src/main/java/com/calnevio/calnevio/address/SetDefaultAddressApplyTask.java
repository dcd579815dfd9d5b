/*
 * Applies a set-default result on the main thread. It clears busy, and on success rewrites the
 * cached list so the chosen address becomes default and every other entry loses the flag, each
 * staying at its index.
 */
package com.calnevio.calnevio.address;

import com.calnevio.calnevio.model.Address;
import com.calnevio.calnevio.model.ResultCode;

class SetDefaultAddressApplyTask implements Runnable {

    final SetDefaultAddressTask task;
    final int statusCode;

    SetDefaultAddressApplyTask(SetDefaultAddressTask task, int statusCode) {
        this.task = task;
        this.statusCode = statusCode;
    }

    @Override
    public void run() {
        task.owner.busy = false;

        if (statusCode == ResultCode.SUCCESS) {
            int i = 0;
            int size = task.owner.addresses.size();
            while (i < size) {
                Address address = task.owner.addresses.get(i);
                // Entries are replaced with copies carrying the new flag; remove then add at i
                // keeps the order and size. Both checks read the original entry, so a target that
                // was already default ends up true.
                if (address.isDefault()) {
                    task.owner.addresses.remove(i);
                    task.owner.addresses.add(i, new Address(address, false));
                }
                if (address.getAddressId() == task.address.getAddressId()) {
                    task.owner.addresses.remove(i);
                    task.owner.addresses.add(i, new Address(address, true));
                }
                i++;
            }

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
