/*
 * Click handler for one address row's delete control that asks for confirmation before anything is
 * deleted; AddressDeleteDialogListener makes the actual request once the user confirms.
 */
package com.calnevio.calnevio.activity;

import android.app.Dialog;
import android.view.View;

import com.calnevio.calnevio.R;
import com.calnevio.calnevio.model.Address;
import com.calnevio.calnevio.util.DialogUtil;

class AddressDeleteClickListener implements View.OnClickListener {

    final AddressListActivity.AddressAdapter adapter;

    final Address address;

    AddressDeleteClickListener(AddressListActivity.AddressAdapter adapter,
                               Address address) {
        super();
        this.adapter = adapter;
        this.address = address;
    }

    @Override
    public void onClick(View v) {
        // AddressDeleteDialogListener's cases 0 and 1 assume this label order, cancel then
        // confirm, so swapping the array reverses what the buttons do.
        Dialog dialog = DialogUtil.createMessageDialog(adapter.context,
                R.string.address_dialog_delete_msg,
                new int[]{R.string.cancel, R.string.confirm},
                0, new AddressDeleteDialogListener(this));
        // A back press or a tap outside closes the dialog without deleting anything.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
