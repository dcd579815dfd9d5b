/*
 * Applies a delete result on the main thread. It clears busy, and on success removes the first
 * cached entry whose id matches the deleted address. If none matches, the list is unchanged but
 * the callback still gets success.
 */
package com.calnevio.calnevio.address;

import com.calnevio.calnevio.model.ResultCode;

class DeleteAddressApplyTask implements Runnable {

    final DeleteAddressTask task;
    final int statusCode;

    DeleteAddressApplyTask(DeleteAddressTask task, int statusCode) {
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
                if (task.owner.addresses.get(i).getAddressId() == task.address.getAddressId()) {
                    task.owner.addresses.remove(i);
                    // Stops at the first match, so the removal never shifts an index the loop
                    // still reads.
                    break;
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
