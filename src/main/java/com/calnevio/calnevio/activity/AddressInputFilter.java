package com.calnevio.calnevio.activity;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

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
        // Only source[start, end) is the input. Without a newline it is kept as it is, spans and
        // all; otherwise the field uses the same text with every newline removed.
        CharSequence input = source.subSequence(start, end);
        return TextUtils.indexOf(input, '\n') < 0 ? null : input.toString().replaceAll("\\n", "");
    }

}
