package com.calnevio.calnevio.activity;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Strips line breaks from typed or pasted address text.
 */
class AddressInputFilter implements InputFilter {

    final AddAddressActivity activity;

    AddressInputFilter(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                               int dend) {
        // Returning a replacement string makes the field use it in place of the input, with every
        // newline removed.
        return source.toString().replaceAll("\\n", "");
    }

}
