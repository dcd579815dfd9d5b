package com.umeng.socialize.controller.listener;

import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.bean.q;

import java.util.Map;

/**
 * Stand-in for Umeng social's listener interfaces, with the methods the app's listeners override.
 */
public final class SocializeListeners {

    /** OAuth: a(q) start, a(Bundle, q) complete, a(error, q) error, b(q) cancel. */
    public interface UMAuthListener {
        void a(q platform);

        void a(Bundle data, q platform);

        void a(com.umeng.socialize.a.a_2 error, q platform);

        void b(q platform);
    }

    /** User info. */
    public interface UMDataListener {
        void onStart();

        void onComplete(int status, Map<String, Object> info);
    }

    /** De-authorize. */
    public interface SocializeClientListener {
        void onStart();

        void onComplete(int status, SocializeEntity entity);
    }

    /** Share post. */
    public interface SnsPostListener {
        void onStart();

        void onComplete(SHARE_MEDIA platform, int status, SocializeEntity entity);
    }
}
