/*
 * Receives the result of a feedback submission. Both paths first remove the progress dialog. On
 * success it shows a toast and closes the screen; on failure it shows a toast and keeps the form
 * open so the text can be sent again.
 */
package com.calnevio.calnevio.activity;

import com.calnevio.calnevio.R;
import com.calnevio.calnevio.address.ResultCallback;
import com.calnevio.calnevio.util.ToastUtil;

class FeedbackSubmitCallback implements ResultCallback<Void> {
    final FeedbackSubmitListener parent;

    FeedbackSubmitCallback(FeedbackSubmitListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Void result) {
        parent.activity.dismissProgressDialog();
        ToastUtil.showToast(R.string.feedback_submit_success, true);
        parent.activity.finish();
    }

    @Override
    public void onError(int reason) {
        // The reason code is not read, so every failure shows the same message.
        parent.activity.dismissProgressDialog();
        ToastUtil.showToast(R.string.feedback_submit_fail, false);
    }
}
