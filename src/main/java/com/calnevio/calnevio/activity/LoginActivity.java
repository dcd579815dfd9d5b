/*
 * Runs a WeChat sign-in in three steps. startWeChatLogin asks the social SDK for OAuth using the
 * shared mAuthListener. fetchPlatformInfo then requests the user profile with the platform and
 * token. Finally, loginWithUser passes the result to AccountManager for verification. Each step
 * hands this activity to a listener or callback object, and the progress dialog is dismissed when
 * a step cannot start and in onStop.
 */
package com.calnevio.calnevio.activity;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnevio.calnevio.R;
import com.calnevio.calnevio.address.AccountManager;
import com.calnevio.calnevio.model.LoginChannel;
import com.calnevio.calnevio.util.ThreadChecker;
import com.calnevio.calnevio.util.ToastUtil;
import com.umeng.socialize.bean.Gender;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * Signs in through WeChat with the social SDK, then hands the user profile to AccountManager for
 * verification.
 */
public final class LoginActivity extends BaseActivity {
    @Bind(R.id.weixin_login_btn) protected View mWeiXinLoginBtn;
    @Bind(R.id.close_btn) protected View mCloseBtn;

    private UMSocialService mSocialService;
    /**
     * Created once with the activity and reused for every OAuth attempt.
     */
    private final SocializeListeners.UMAuthListener mAuthListener = new LoginAuthListener(this);

    public static void start(BaseActivity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }

    public static void start(Application application) {
        Intent intent = new Intent(application, LoginActivity.class);
        // Needed because the Application context is not an activity, and Android rejects starting
        // an activity from such a context without a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        mSocialService = UMServiceFactory.getUMSocialService("com.umeng.login");
        setupClickListeners();
    }

    private void setupClickListeners() {
        mCloseBtn.setOnClickListener(new LoginBackListener(this));
        mWeiXinLoginBtn.setOnClickListener(new LoginClickListener(this));
    }

    final void startWeChatLogin() {
        if (ThreadChecker.isWeChatInstalled()) {
            mSocialService.doOauthVerify(this, SHARE_MEDIA.WEIXIN, mAuthListener);
        } else {
            // No SDK callback follows in this branch, so the dialog is closed here before the
            // toast.
            dismissProgressDialog();
            ToastUtil.showToast(R.string.weixin_not_installed, false);
        }
    }

    final void fetchPlatformInfo(SHARE_MEDIA platform, String accessToken) {
        mSocialService.getPlatformInfo(this, platform, new WeChatUserInfoCallback(this, platform, accessToken));
    }

    final void loginWithUser(LoginChannel channel, String openid, String accessToken, String nickname,
            Gender gender, String avatarUrl) {
        AccountManager.LoginInfo loginInfo = new AccountManager.LoginInfo(channel, openid, accessToken, nickname, avatarUrl);
        // A false result means verification did not start, so no LoginResultCallback will arrive.
        // The dialog is therefore closed here and a failure toast shown.
        if (!AccountManager.getInstance().startVerification(loginInfo, new LoginResultCallback(this))) {
            dismissProgressDialog();
            ToastUtil.showToast(R.string.login_fail, false);
        }
    }

    @Override
    protected void onStop() {
        // Closes any open progress dialog before stopping, so it does not outlive the visible
        // screen.
        dismissProgressDialog();
        super.onStop();
    }
}
