/*
 * Receives broadcasts and ignores them, since onReceive has an empty body and does nothing with
 * any intent.
 */
package com.calnevio.calnevio.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class AppStartReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
