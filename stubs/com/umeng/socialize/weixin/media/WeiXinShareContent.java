package com.umeng.socialize.weixin.media;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * Stand-in for Umeng social's WeChat share content. The fields keep what was set, and platform is
 * filled in when the content is posted (see UMSocialService.lastShare).
 */
public class WeiXinShareContent {
    public String webSite;
    public String text;
    public String title;
    public String targetUrl;
    public UMImage image;
    public SHARE_MEDIA platform;

    public void setAppWebSite(String webSite) {
        this.webSite = webSite;
    }

    public void setShareContent(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setShareImage(UMImage image) {
        this.image = image;
    }
}
