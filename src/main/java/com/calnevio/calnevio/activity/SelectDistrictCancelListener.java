/*
 * Closes the district picker when the dialog it listens to is canceled, rather than leaving the
 * picker open behind it.
 */
package com.calnevio.calnevio.activity;

import android.content.DialogInterface;

class SelectDistrictCancelListener implements DialogInterface.OnCancelListener {

    final SelectDistrictActivity activity;

    SelectDistrictCancelListener(SelectDistrictActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }

}
