package com.squareup.a;

import android.widget.ImageView;

import com.squareup.picasso.RequestCreator;

/**
 * Stand-in for Picasso's RequestCreator under its obfuscated name; hands on to the real one.
 */
public final class an {
    private final RequestCreator creator;

    an(RequestCreator creator) {
        this.creator = creator;
    }

    /** Placeholder image. */
    public an a(int resourceId) {
        creator.placeholder(resourceId);
        return this;
    }

    /** Error image. */
    public an b(int resourceId) {
        creator.error(resourceId);
        return this;
    }

    /** Into. */
    public void a(ImageView target) {
        creator.into(target);
    }
}
