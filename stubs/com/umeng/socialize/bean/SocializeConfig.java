package com.umeng.socialize.bean;

/**
 * Stand-in for Umeng social's config (closeToast closes the SDK's own toasts). Does nothing.
 */
public final class SocializeConfig {

    public void closeToast() {
    }
}
