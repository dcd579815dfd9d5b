package com.umeng.socialize.d.b;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * Stand-in for Umeng social's WeChat share content. The fields keep what was set, and platform is
 * filled in when the content is posted (see UMSocialService.lastShare).
 */
public class c {
    public String webSite;
    public String text;
    public String title;
    public String targetUrl;
    public UMImage image;
    public SHARE_MEDIA platform;

    public void c(String webSite) {
        this.webSite = webSite;
    }

    public void a(String text) {
        this.text = text;
    }

    public void d(String title) {
        this.title = title;
    }

    public void b(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void a(UMImage image) {
        this.image = image;
    }
}
