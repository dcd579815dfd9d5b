/*
 * Collects a feedback message and contact details. Back and submit are wired to listener objects
 * in onCreate, and leaving with any text typed asks for confirmation first.
 */
package com.calnevio.calnevio.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnevio.calnevio.R;
import com.calnevio.calnevio.util.DialogUtil;

public final class FeedbackActivity extends BaseActivity {
    @Bind(R.id.feedback_msg_et) protected EditText mFeedbackMsgEt;
    @Bind(R.id.contact_info_et) protected EditText mContactInfoEt;
    @Bind(R.id.feedback_submit_btn) protected View mSubmitBtn;
    @Bind(R.id.back_btn) protected View mBackBtn;

    // Lets the dialog listener fall back to the default back behaviour.
    static void callSuperOnBackPressed(FeedbackActivity activity) {
        activity.superOnBackPressed();
    }

    public static void start(BaseActivity activity) {
        Intent intent = new Intent(activity, FeedbackActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);

        mBackBtn.setOnClickListener(new FeedbackBackListener(this));
        mSubmitBtn.setOnClickListener(new FeedbackSubmitListener(this));
    }

    @Override
    public void onBackPressed() {
        String feedbackMsg = mFeedbackMsgEt.getText().toString();
        String contactInfo = mContactInfoEt.getText().toString();
        // Back closes at once only when both fields are empty. Text in either one, even whitespace
        // alone, brings up the dialog.
        if (TextUtils.isEmpty(feedbackMsg) && TextUtils.isEmpty(contactInfo)) {
            super.onBackPressed();
        } else {
            // The dialog's listener receives this activity, and callSuperOnBackPressed lets it
            // close the screen without coming back through this check.
            Dialog dialog = DialogUtil.createMessageDialog(this,
                    R.string.feedback_dialog_cancel_msg,
                    new int[] {R.string.cancel, R.string.confirm},
                    0,
                    new FeedbackDialogListener(this)
            );
            // Touching outside or pressing back while the dialog is up only dismisses it, leaving
            // the typed text in place.
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.show();
        }
    }

    /**
     * Calls the parent's onBackPressed directly and skips the emptiness check above, so a
     * confirmed exit does not reopen the dialog.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
