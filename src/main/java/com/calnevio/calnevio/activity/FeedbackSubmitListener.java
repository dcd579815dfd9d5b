/*
 * Submit handler for the feedback form. It reads the message and contact fields and rejects an
 * empty message with a toast. Otherwise it shows a cancellable progress dialog and sends both
 * fields through CouponBook, and FeedbackSubmitCallback handles the reply.
 */
package com.calnevio.calnevio.activity;

import android.text.TextUtils;
import android.view.View;

import com.calnevio.calnevio.R;
import com.calnevio.calnevio.address.CouponBook;
import com.calnevio.calnevio.util.ToastUtil;

class FeedbackSubmitListener implements View.OnClickListener {
    final FeedbackActivity activity;

    FeedbackSubmitListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String feedback = activity.mFeedbackMsgEt.getText().toString();
        String contact = activity.mContactInfoEt.getText().toString();
        // Only the message is required, and the contact may be empty. isEmpty checks length alone,
        // so a message made only of spaces is still sent.
        if (TextUtils.isEmpty(feedback)) {
            ToastUtil.showToast(R.string.feedback_msg, false);
        } else {
            activity.showProgressDialog(new FeedbackCancelListener(this));
            CouponBook.sendSuggestion(feedback, contact, new FeedbackSubmitCallback(this));
        }
    }
}
