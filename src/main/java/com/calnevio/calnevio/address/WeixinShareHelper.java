/*
 * Builds a WeChat share from an activity plus an image, text, title and link, and posts it through
 * the social SDK's share service. Both share methods set the service's share media before posting,
 * and one ShareListener shows progress and reports success or failure. The fields never change
 * after construction, so one helper can serve several shares.
 */
package com.calnevio.calnevio.address;

import android.text.TextUtils;

import com.calnevio.calnevio.activity.BaseActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

/**
 * Shares the same image, text, title and link to WeChat moments or to a chat. The two
 * methods differ only in the media object and the SHARE_MEDIA target.
 */
public final class WeixinShareHelper {
    private final String imageUrl;
    private final String content;
    private final String title;
    private final String targetUrl;
    private final UMSocialService shareService;
    final BaseActivity activity;
    /**
     * One listener serves both targets, so its progress dialog always belongs to this helper's
     * activity.
     */
    private final SocializeListeners.SnsPostListener sharedListener = new ShareListener(this);

    public WeixinShareHelper(BaseActivity activity, String shareImageUrl, String shareContent, String shareTitle,
                             String shareTargetUrl) {

        this.activity = activity;
        this.imageUrl = shareImageUrl;
        this.content = shareContent;
        // An empty or null title becomes a single space and is never stored as an empty
        // string.
        this.title = TextUtils.isEmpty(shareTitle) ? " " : shareTitle;
        this.targetUrl = shareTargetUrl;
        // The share service is fetched once here under its own descriptor, separate from the login
        // descriptor that WeixinLogoutTask uses.
        shareService = UMServiceFactory.getUMSocialService("com.umeng.share");

    }


    public void shareToWeixinCircle() {
        // 设置朋友圈分享的内容
        CircleShareContent circleMedia = new CircleShareContent();
        circleMedia.setAppWebSite("http://www.shop.example/");
        circleMedia.setShareContent(content);
        circleMedia.setTitle(title);
        circleMedia.setTargetUrl(targetUrl);
        // The share image is built from imageUrl with the activity as its context.
        circleMedia.setShareImage(new UMImage(activity, imageUrl));
        // Each share sets its own media on the service first, replacing whatever the other method
        // left there.
        shareService.setShareMedia(circleMedia);
        shareService.postShare(activity, SHARE_MEDIA.WEIXIN_CIRCLE, sharedListener);
    }

    public void shareToWeixin() {
        WeiXinShareContent weixinContent = new WeiXinShareContent();
        weixinContent.setAppWebSite("http://www.shop.example/");
        weixinContent.setShareContent(content);
        weixinContent.setTitle(title);
        weixinContent.setTargetUrl(targetUrl);
        weixinContent.setShareImage(new UMImage(activity, imageUrl));
        shareService.setShareMedia(weixinContent);
        shareService.postShare(activity, SHARE_MEDIA.WEIXIN, sharedListener);
    }

}
