/*
 * Collects a new delivery address. onCreate binds four text fields that share one input filter,
 * plus an area label that opens district selection. The chosen area comes back through
 * onActivityResult and is kept in selectedArea. onBackPressed checks the four text fields and
 * either exits at once or asks first through a dialog whose listener calls exitWithoutSaving.
 */
package com.calnevio.calnevio.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.calnevio.calnevio.R;
import com.calnevio.calnevio.address.AddressManager;
import com.calnevio.calnevio.util.DialogUtil;

/**
 * Form for a new delivery address. A save returns RESULT_OK with the saved address under
 * "key_selected_address_info"; leaving with any field filled asks for confirmation first.
 */
public final class AddAddressActivity extends BaseActivity {
    protected EditText mNameEt;
    protected EditText mPhoneEt;
    protected EditText mDetailEt;
    protected EditText mPostalCodeEt;
    protected TextView mAreaTv;

    /**
     * The area picked in SelectDistrictActivity; null until one is picked.
     */
    AddressManager.Area selectedArea;

    public static void launchForResult(BaseActivity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, AddAddressActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        mNameEt = (EditText) findViewById(R.id.name_et);
        mPhoneEt = (EditText) findViewById(R.id.phone_et);
        mDetailEt = (EditText) findViewById(R.id.detail_et);
        mPostalCodeEt = (EditText) findViewById(R.id.postal_code_et);
        mAreaTv = (TextView) findViewById(R.id.area_tv);

        // One filter array is shared by all four fields, so a change to AddressInputFilter applies
        // to each of them.
        InputFilter[] filters = {new AddressInputFilter(this)};
        mNameEt.setFilters(filters);
        mPhoneEt.setFilters(filters);
        mDetailEt.setFilters(filters);
        mPostalCodeEt.setFilters(filters);

        findViewById(R.id.back_btn).setOnClickListener(new AddressBackClickListener(this));
        mAreaTv.setOnClickListener(new DistrictClickListener(this));
        findViewById(R.id.save_btn).setOnClickListener(new SaveClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from district selection is used. A cancelled pick keeps the earlier
        // area and label.
        if (requestCode == SelectDistrictActivity.REQUEST_CODE && resultCode == RESULT_OK) {
            // With RESULT_OK the intent is expected to carry an Area under SELECTED_AREA_KEY. A
            // missing extra would make the toString call below fail.
            selectedArea = (AddressManager.Area) data.getSerializableExtra(
                    SelectDistrictActivity.SELECTED_AREA_KEY);
            mAreaTv.setText(selectedArea.toString());
        }
    }

    /**
     * The empty test covers only the four text fields. A form where only an area has been picked
     * still exits without asking.
     */
    @Override
    public void onBackPressed() {
        // Nothing typed means nothing to lose, so back leaves at once.
        if (TextUtils.isEmpty(mNameEt.getText()) && TextUtils.isEmpty(mPhoneEt.getText())
                && TextUtils.isEmpty(mDetailEt.getText())
                && TextUtils.isEmpty(mPostalCodeEt.getText())) {
            super.onBackPressed();
        } else {
            // Button order matters, because AddAddressLeaveDialogListener treats index 0 as cancel
            // and index 1 as confirm.
            Dialog dialog = DialogUtil.createMessageDialog(this,
                    R.string.add_address_dialog_cancel_msg,
                    new int[] {R.string.cancel, R.string.confirm},
                    0,
                    new AddAddressLeaveDialogListener(this)
            );
            // Touching outside or pressing back closes the dialog and leaves the user on the form.
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.show();
        }
    }

    /**
     * Called by AddAddressLeaveDialogListener once leaving without saving is confirmed.
     */
    void exitWithoutSaving() {
        finish();
    }
}
