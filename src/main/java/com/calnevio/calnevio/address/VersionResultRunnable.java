/*
 * Applies a VersionFetchTask outcome: a success replaces VersionManager's stored version, possibly
 * with null, and passes it to the callback; a failure keeps the old version and reports the code.
 */
package com.calnevio.calnevio.address;

import com.calnevio.calnevio.model.ResultCode;
import com.calnevio.calnevio.model.VersionInfo;

final class VersionResultRunnable implements Runnable {
    final VersionFetchTask task;
    final int code;
    final VersionInfo version;

    VersionResultRunnable(VersionFetchTask versionFetchTask, int code, VersionInfo info) {
        this.task = versionFetchTask;
        this.code = code;
        this.version = info;
    }

    @Override
    public void run() {
        if (code == ResultCode.SUCCESS) {
            task.owner.version = version;
            if (task.callback != null) {
                task.callback.onSuccess(task.owner.version);
            }
        } else if (task.callback != null) {
            task.callback.onError(code);
        }
    }
}
