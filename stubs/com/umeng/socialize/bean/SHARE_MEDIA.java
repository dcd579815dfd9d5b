package com.umeng.socialize.bean;

/**
 * Stand-in for Umeng social's share platforms. Auth listeners receive the platform as a q, which
 * callers hand on as a SHARE_MEDIA, so the constants are the q values.
 */
public interface SHARE_MEDIA {
    q WEIXIN = q.WEIXIN;
    q WEIXIN_CIRCLE = q.WEIXIN_CIRCLE;
}
