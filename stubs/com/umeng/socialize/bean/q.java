package com.umeng.socialize.bean;

/**
 * Stand-in for Umeng social's platform type that auth listeners receive; see SHARE_MEDIA.
 */
public enum q implements SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE
}
