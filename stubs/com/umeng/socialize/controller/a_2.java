package com.umeng.socialize.controller;

/**
 * Stand-in for Umeng social's controller look-up and its config (a(key).c().p() closes the SDK's
 * own toasts). Does nothing.
 */
public final class a_2 {

    public static a_2 a(String descriptor) {
        return new a_2();
    }

    public a_2 c() {
        return this;
    }

    public void p() {
    }
}
