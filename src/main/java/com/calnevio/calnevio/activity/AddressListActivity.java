/*
 * Shows the user's saved addresses as a vertical list in one of two modes, chosen by the starting
 * intent. In modeAdd each row has set-default and delete buttons. In modeEdit tapping a row picks
 * it, and the current pick gets a check mark. The static start methods write the mode into the
 * intent, and in modeEdit the current address as well. onCreate reads these values, configures the
 * button and the adapter, then asks AddressManager to load. The adapter copies the manager's list
 * when refresh runs and draws each row from the mode, the default flag and the picked address id.
 */
package com.calnevio.calnevio.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnevio.calnevio.R;
import com.calnevio.calnevio.address.AddressManager;
import com.calnevio.calnevio.model.Address;

import java.util.ArrayList;
import java.util.List;

public final class AddressListActivity extends BaseActivity {
    /**
     * Extra key used both to pass the current pick in and to return the chosen Address as the
     * result. The Address travels as a Serializable.
     */
    public static final String selectedAddressExtra = "key_selected_address_info";
    /**
     * Request codes checked in onActivityResult. Code 100 refreshes the list, and code 101
     * forwards the picked address to this activity's own caller.
     */
    static final int requestAddAddress = 100;
    static final int requestSelectAddress = 101;
    private static final String modeExtraKey = "key_mode";
    static final int modeAdd = 0;
    private static final int modeEdit = 1;
    /**
     * Read once in onCreate. Any value other than modeAdd or modeEdit makes the activity finish,
     * including the -1 default used when the extra is missing.
     */
    int mode;
    AddressAdapter adapter;
    @Bind(R.id.address_recyclerview)
    protected RecyclerView mRecyclerView;
    @Bind(R.id.empty_list_tv)
    protected TextView mEmptyListTv;
    @Bind(R.id.back_btn)
    protected View mBackBtn;
    @Bind(R.id.new_address_btn)
    protected View mNewAddressBtn;
    private Address selectedAddress;

    /**
     * Uses startActivity, so in this mode no result comes back to the caller.
     */
    public static void startAddAddress(BaseActivity from) {
        Intent intent = new Intent(from, AddressListActivity.class);
        intent.putExtra(modeExtraKey, modeAdd);
        from.startActivity(intent);
    }

    /**
     * Starts picking mode for a result under requestCode. A null selectedAddress leaves the extra
     * out, and no row is then marked as picked.
     */
    public static void startSelectAddress(BaseActivity from, @Nullable Address selectedAddress, int requestCode) {
        Intent intent = new Intent(from, AddressListActivity.class);
        intent.putExtra(modeExtraKey, modeEdit);
        if (selectedAddress != null) {
            intent.putExtra(selectedAddressExtra, selectedAddress);
        }
        from.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        // Binding must come after setContentView and before setupViews, which uses the bound
        // views.
        ButterKnife.bind(this);

        mode = getIntent().getIntExtra(modeExtraKey, -1);
        if (mode != modeAdd && mode != modeEdit){
            finish();
        }
        // Only picking mode reads the current pick. In modeAdd selectedAddress stays null.
        if (mode == modeEdit) {
            selectedAddress = (Address) getIntent().getSerializableExtra(selectedAddressExtra);
        }

        setupViews();

        loadAddresses();
    }

    /**
     * The same button gets a different label per mode. The adapter receives its mode and pick
     * before it is attached, so its first bind already uses the right row layout.
     */
    private void setupViews() {
        if (mode == modeAdd) {// modeAdd
            ((TextView) mNewAddressBtn).setText(R.string.address_add);
        } else {// modeEdit
            ((TextView) mNewAddressBtn).setText(R.string.address_new);
        }
        mNewAddressBtn.setOnClickListener(new NewAddressClickListener(this));
        mBackBtn.setOnClickListener(new AddressListBackClickListener(this));

        adapter = new AddressAdapter(this);
        adapter.setListener(new AddressListEmptyStateListener(this));
        adapter.setMode(mode);
        // setSelectedAddress ignores null, so an absent pick leaves the adapter's selection unset.
        if (mode == modeEdit) {
            adapter.setSelectedAddress(selectedAddress);
        }
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    /**
     * Shows a progress dialog, given a cancel listener, then hands a callback to AddressManager.
     * The adapter's rows change only when adapter.refresh() runs.
     */
    private void loadAddresses() {
        showProgressDialog(new AddressListCancelListener(this));
        AddressManager.getInstance().loadAddresses(new AddressListRefreshCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result from request 100 re-reads the manager's current list through
        // refresh, without the progress dialog or loadAddresses.
        if (requestCode == requestAddAddress && resultCode == Activity.RESULT_OK) {
            adapter.refresh();
        } else if (requestCode == requestSelectAddress && resultCode == Activity.RESULT_OK) {
            // A pick made on a screen started here is copied into a new intent under the same key
            // and returned to this activity's caller, and then this screen closes.
            Address selectedAddress = (Address) data.getSerializableExtra(selectedAddressExtra);
            Intent intent = new Intent();
            intent.putExtra(selectedAddressExtra, selectedAddress);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Holds its own copy of the addresses and draws each row from mode, selectedAddress and the
     * address's default flag. Click handling is delegated to listeners created per row on every
     * bind.
     */
    protected static final class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.ViewHolder> {
        BaseActivity context;
        private int mode = modeAdd;
        private Address selectedAddress;
        /**
         * The adapter's private copy of the rows. refresh replaces its contents and
         * onBindViewHolder indexes into it. The field is final and never reassigned.
         */
        private final List<Address> addresses = new ArrayList<>();
        private EmptyStateListener listener;

        public void setListener(EmptyStateListener listener) {
            this.listener = listener;
        }

        public AddressAdapter(BaseActivity context) {
            this.context = context;
        }

        /**
         * Pulls the manager's list. A non-empty list replaces all rows and redraws them, after
         * telling the listener the list is not empty. For an empty list the listener is told
         * isEmpty = true.
         */
        public void refresh() {
            List<Address> addresses = AddressManager.getInstance().getAddresses();
            if (addresses.size() == 0) {
                if (listener != null) {
                    listener.onEmptyStateChanged(true);
                }
            } else {
                if (listener != null) {
                    listener.onEmptyStateChanged(false);
                }

                this.addresses.clear();
                this.addresses.addAll(addresses);
                notifyDataSetChanged();
            }
        }

        /**
         * Null is ignored, which keeps any previous pick. A real address redraws all rows so the
         * check mark moves.
         */
        public void setSelectedAddress(Address address) {
            if (address != null) {
                selectedAddress = address;
                notifyDataSetChanged();
            }
        }

        /**
         * Unknown values are ignored, which keeps the current mode (modeAdd at first).
         */
        public void setMode(int mode) {
            if (mode == modeAdd || mode == modeEdit) {
                this.mode = mode;
                notifyDataSetChanged();
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_address, viewGroup, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int position) {
            // position indexes the adapter's own list, which is in range because getItemCount
            // reports the size of that same list.
            Address address = addresses.get(position);
            viewHolder.mNameTv.setText(address.getUserName());
            viewHolder.mPhoneTv.setText(address.getPhoneNumber());
            // With a postal code, the text uses the address_and_postal_code format with the full
            // address first and the code second. An empty or null code shows the full address
            // alone.
            if (!TextUtils.isEmpty(address.getPostalCode())) {
                viewHolder.mAddressTv.setText(String.format(context.getResources()
                        .getString(R.string.address_and_postal_code), address.getFullAddress(),
                        address.getPostalCode()));
            } else {
                viewHolder.mAddressTv.setText(address.getFullAddress());
            }
            TextView defaultBtn = (TextView) viewHolder.mDefaultAddressBtn;
            // In a management row the buttons and divider are shown, the check mark is hidden and
            // the row itself does not respond to taps.
            if (mode == modeAdd) {// modeAdd
                viewHolder.mBtnLl.setVisibility(View.VISIBLE);
                viewHolder.mSelectedIv.setVisibility(View.GONE);
                viewHolder.mDividerView.setVisibility(View.VISIBLE);
                viewHolder.itemView.setClickable(false);
                // is default?
                if (address.isDefault()) {
                    defaultBtn.setText(context.getResources().getString(R.string.address_default));
                    defaultBtn.setTextColor(context.getResources().getColor(R.color.address_default));
                    defaultBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.address_default, 0, 0, 0);
                    // The current default's button is not clickable. Other rows get a listener
                    // built for their own address.
                    viewHolder.mDefaultAddressBtn.setClickable(false);
                } else {
                    defaultBtn.setText(context.getResources().getString(R.string.address_other));
                    defaultBtn.setTextColor(context.getResources().getColor(R.color.most_hint_text_color));
                    defaultBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.address_other, 0, 0, 0);
                    viewHolder.mDefaultAddressBtn.setClickable(true);
                    viewHolder.mDefaultAddressBtn.setOnClickListener(new AddressDefaultClickListener(this, address));
                }
                // Listeners are set again on every bind because holders are recycled across
                // positions. An old listener would otherwise act on the address the holder showed
                // before.
                viewHolder.mDeleteAddressBtn.setOnClickListener(new AddressDeleteClickListener(this, address));

            } else {// modeEdit
                // In a picking row the per-row buttons and the divider are hidden, so only tapping
                // the row matters.
                viewHolder.mBtnLl.setVisibility(View.GONE);
                viewHolder.mDividerView.setVisibility(View.GONE);
                // is default?
                if (address.isDefault()) {
                    defaultBtn.setText(context.getResources().getString(R.string.address_default));
                    defaultBtn.setTextColor(context.getResources().getColor(R.color.address_default));
                    defaultBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.address_default, 0, 0, 0);
                } else {
                    defaultBtn.setText(context.getResources().getString(R.string.address_other));
                    defaultBtn.setTextColor(context.getResources().getColor(R.color.most_hint_text_color));
                    defaultBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.address_other, 0, 0, 0);
                }
                // select address. Set before setClickable below, because setting a listener makes
                // the row clickable again.
                viewHolder.itemView.setOnClickListener(new AddressSelectClickListener(this, address));
                // is this the selected address?
                if (selectedAddress != null) {
                    // Rows are matched by address id with ==, not by object. Example: a pick with
                    // id 7 marks the row whose id is 7 and makes it not clickable, so tapping the
                    // current pick again does nothing, while every other row stays clickable.
                    if (selectedAddress.getAddressId() == address.getAddressId()) {
                        viewHolder.mSelectedIv.setVisibility(View.VISIBLE);
                        viewHolder.itemView.setClickable(false);
                    } else {
                        viewHolder.mSelectedIv.setVisibility(View.GONE);
                        viewHolder.itemView.setClickable(true);
                    }
                } else {
                    // With no pick, every row is clickable and none shows the check mark.
                    viewHolder.mSelectedIv.setVisibility(View.GONE);
                    viewHolder.itemView.setClickable(true);
                }
            }
        }

        @Override
        public int getItemCount() {
            return addresses == null ? 0 : addresses.size();
        }

        /**
         * Holds one row's views. Binding happens once in the constructor, so onBindViewHolder only
         * updates their contents.
         */
        protected class ViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.customer_name_tv)
            protected TextView mNameTv;
            @Bind(R.id.phone_tv)
            protected TextView mPhoneTv;
            @Bind(R.id.address_tv)
            protected TextView mAddressTv;
            @Bind(R.id.set_default_address_btn)
            protected View mDefaultAddressBtn;
            @Bind(R.id.delete_address_btn)
            protected View mDeleteAddressBtn;
            @Bind(R.id.selected_iv)
            protected ImageView mSelectedIv;
            @Bind(R.id.buttons_ll)
            protected LinearLayout mBtnLl;
            @Bind(R.id.divider_view)
            protected View mDividerView;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        /**
         * refresh calls this with true when the manager returns no addresses and with false
         * otherwise, before replacing the rows.
         */
        public interface EmptyStateListener {
            void onEmptyStateChanged(boolean isEmpty);
        }
    }


}
