package com.squareup.a;

import android.content.Context;

import com.squareup.picasso.Picasso;

import java.util.concurrent.ExecutorService;

/**
 * Stand-in for Picasso under its obfuscated name (com.squareup.a.ae = Picasso, ae.a_2 = its
 * Builder); hands on to the real com.squareup.picasso.Picasso 2.5.2, which does the loading.
 */
public final class ae {
    final Picasso picasso;

    ae(Picasso picasso) {
        this.picasso = picasso;
    }

    public an a(String url) {
        return new an(picasso.load(url));
    }

    public an a(int resourceId) {
        return new an(picasso.load(resourceId));
    }

    /** Picasso.Builder. */
    public static final class a_2 {
        private final Picasso.Builder builder;

        public a_2(Context context) {
            builder = new Picasso.Builder(context);
        }

        public a_2 a(ExecutorService executor) {
            builder.executor(executor);
            return this;
        }

        public ae a() {
            return new ae(builder.build());
        }
    }
}
