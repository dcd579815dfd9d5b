package com.umeng.socialize.weixin.media;

/**
 * Stand-in for Umeng social's WeChat Moments share content; same fields as WeiXinShareContent.
 */
public final class CircleShareContent extends WeiXinShareContent {
}
