/*
 * Keeps the latest update offer for the app and acts on it by starting checks, dismissing it or
 * opening the download page. Checks run as VersionFetchTask on the network pool, and
 * VersionResultRunnable stores their result in the version field on the main thread. Mandatory
 * updates are never cleared by clearStaleVersion, dismissVersion or openDownloadPage.
 */
package com.calnevio.calnevio.address;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;

import com.calnevio.calnevio.app.MyApplication;
import com.calnevio.calnevio.model.VersionInfo;
import com.calnevio.calnevio.storage.AppPreferences;
import com.calnevio.calnevio.util.ThreadChecker;
import com.calnevio.calnevio.util.ThreadPool;

public final class VersionManager {
    static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final VersionManager instance = new VersionManager();
    VersionInfo version = null;

    public static VersionManager getInstance() {
        return instance;
    }

    private VersionManager() {
        // The first check runs with skipStale set and no callback, so an optional version that was
        // dismissed stays hidden until a newer one appears.
        requestVersion(true, null);
    }

    @Nullable
    public VersionInfo getVersion() {
        ThreadChecker.checkMainThread();
        return version;
    }

    public void clearStaleVersion() {
        ThreadChecker.checkMainThread();
        if (version != null && !version.isMustUpdate()) {
            version = null;
        }
    }

    public void dismissVersion() {
        ThreadChecker.checkMainThread();
        if (version != null && !version.isMustUpdate()) {
            // The dismissed version code becomes the base that later skipStale checks compare
            // against.
            AppPreferences.getInstance().setBaseVersion(version.getVersionCode());
            version = null;
        }
    }

    public void openDownloadPage() {
        ThreadChecker.checkMainThread();
        if (version != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(version.getDownloadUrl()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApplication.getInstance().startActivity(intent);
            // remove current cached version, wait for next check
            if (!version.isMustUpdate()) {
                version = null;
            }
        }
    }

    public void checkVersion(ResultCallback<VersionInfo> cb) {
        ThreadChecker.checkMainThread();
        // A check started here does not skip stale versions, so it shows even a dismissed optional
        // update.
        requestVersion(false, cb);
    }

    private void requestVersion(boolean onlyCheckStale, ResultCallback<VersionInfo> receiver) {
        // Both version numbers are read on the calling thread and handed to the task.
        int current = ThreadChecker.getAppVersionCode();
        int base = AppPreferences.getInstance().getBaseVersion();
        ThreadPool.NETWORK.execute(new VersionFetchTask(this, current, onlyCheckStale, base, receiver));
    }
}
