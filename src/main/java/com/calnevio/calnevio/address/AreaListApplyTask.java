/*
 * Delivers a fetched area list to the callback on the main thread, or passes on the error code on
 * failure. It touches no manager state, and it calls the callback without a null check, so
 * loadAreas needs a non-null callback.
 */
package com.calnevio.calnevio.address;

import com.calnevio.calnevio.model.ResultCode;

import java.util.List;

final class AreaListApplyTask implements Runnable {

    final AreaListFetchTask task;
    final int statusCode;
    final List<AddressManager.Area> areas;

    AreaListApplyTask(AreaListFetchTask task, int statusCode, List<AddressManager.Area> areas) {
        this.task = task;
        this.statusCode = statusCode;
        this.areas = areas;
    }

    @Override
    public void run() {
        if (statusCode == ResultCode.SUCCESS) {
            task.callback.onSuccess(areas);
        } else {
            task.callback.onError(statusCode);
        }
    }
}
