/*
 * Connects the feedback screen's two buttons and two text fields to a FeedbackActivity by id, and
 * nulls them on unbind. The buttons stay plain Views, while the text fields go through castView,
 * so a non-EditText at those ids fails at bind time.
 */
package com.calnevio.calnevio.activity;

import butterknife.ButterKnife;

import com.calnevio.calnevio.R;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mBackBtn = finder.findRequiredView(source, R.id.back_btn, "field 'mBackBtn'");
        target.mSubmitBtn = finder.findRequiredView(source, R.id.feedback_submit_btn, "field 'mSubmitBtn'");
        target.mFeedbackMsgEt = finder.castView(
                finder.findRequiredView(source, R.id.feedback_msg_et, "field 'mFeedbackMsgEt'"),
                R.id.feedback_msg_et,
                "field 'mFeedbackMsgEt'"
        );
        target.mContactInfoEt = finder.castView(
                finder.findRequiredView(source, R.id.contact_info_et, "field 'mContactInfoEt'"),
                R.id.contact_info_et,
                "field 'mContactInfoEt'"
        );
    }

    @Override
    public void unbind(T target) {
        // After unbind, any listener that still reaches these fields sees null.
        target.mBackBtn = null;
        target.mSubmitBtn = null;
        target.mFeedbackMsgEt = null;
        target.mContactInfoEt = null;
    }
}
