/*
 * Receives the WeChat profile fetched for a login and turns it into a login request. Fields are
 * read from the untyped map only when their types match, and are then trimmed. Login is attempted
 * only with a known channel, a non-empty openid and a non-empty token; otherwise the progress
 * dialog is dismissed and a failure toast is shown.
 */
package com.calnevio.calnevio.activity;

import android.net.Uri;
import android.text.TextUtils;

import com.calnevio.calnevio.R;
import com.calnevio.calnevio.model.LoginChannel;
import com.calnevio.calnevio.util.MediaUtils;
import com.calnevio.calnevio.util.ToastUtil;
import com.umeng.socialize.bean.Gender;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;

class WeChatUserInfoCallback implements SocializeListeners.UMDataListener {

    final LoginActivity activity;
    final SHARE_MEDIA platform;
    /**
     * Token supplied by the creator and passed unchanged, apart from trimming, to loginWithUser.
     */
    final String accessToken;

    WeChatUserInfoCallback(LoginActivity activity, SHARE_MEDIA platform, String accessToken) {
        this.activity = activity;
        this.platform = platform;
        this.accessToken = accessToken;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete(int status, Map<String, Object> info) {
        // Only WEIXIN maps to a channel; any other platform leaves it null and ends in the failure
        // branch.
        LoginChannel channel = null;
        if (platform == SHARE_MEDIA.WEIXIN) {
            channel = LoginChannel.WEI_XIN;
        }

        String token = accessToken;
        String openid = null;
        String nickname = null;
        Gender gender = null;
        String avatarUrl = null;

        // Profile fields are read only on status 200; any other status reaches the final check
        // with a null openid and fails, even though the token is set.
        if (status == 200 && info != null) {
            Object openidObj = info.get("openid");
            openid = openidObj instanceof String ? (String) openidObj : null;

            Object nicknameObj = info.get("nickname");
            nickname = nicknameObj instanceof String ? (String) nicknameObj : null;

            // sex 1 maps to MALE and 2 to FEMALE; any other number, such as 0, or a non-number
            // leaves gender null.
            Object genderObj = info.get("sex");
            gender = genderObj instanceof Number ?
                    (((Number) genderObj).longValue() == 1 ?
                            Gender.MALE : (((Number) genderObj).longValue() == 2 ?
                            Gender.FEMALE : null))
                    : null;

            Object avatarUrlObj = info.get("headimgurl");
            if (avatarUrlObj instanceof String) {
                avatarUrl = ((String) avatarUrlObj).trim();
                // An avatar string that isHttpUri rejects is dropped instead of being passed on.
                if (!MediaUtils
                        .isHttpUri(Uri.parse(avatarUrl))) {
                    avatarUrl = null;
                }
            }
        }

        // Trimming happens before the emptiness check, so an openid or token made only of spaces
        // counts as empty and the login fails.
        if (openid != null) {
            openid = openid.trim();
        }
        if (token != null) {
            token = token.trim();
        }
        if (nickname != null) {
            nickname = nickname.trim();
        }
        if (avatarUrl != null) {
            avatarUrl = avatarUrl.trim();
        }

        if (channel != null
                && !TextUtils.isEmpty(openid)
                && !TextUtils.isEmpty(token)) {
            activity.loginWithUser(channel, openid, token, nickname, gender, avatarUrl);
        } else {
            activity.dismissProgressDialog();
            ToastUtil.showToast(R.string.login_fail, false);
        }
    }
}
