/*
 * Builds the account menu screen. onCreate wires a login button, a touchable backdrop and a
 * vertical RecyclerView. The nested adapter makes one row per entry of MENU_NAMES and binds each
 * row's click to a MenuNameClickListener holding the adapter and the row position. The adapter's
 * listener field carries AccountInfoItemClickListener, which must be set before the adapter is
 * attached. goToLogin is the hook that opens LoginActivity.
 */
package com.calnevio.calnevio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnevio.calnevio.R;

/**
 * The account menu opened from the main screen: a login header, six fixed rows handled by
 * AccountInfoItemClickListener, and a backdrop that closes the menu when touched.
 */
public final class AccountInfoActivity extends BaseActivity {

    public static void launch(BaseActivity activity) {
        activity.startActivity(new Intent(activity, AccountInfoActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_info);

        findViewById(R.id.login_btn).setOnClickListener(new AccountInfoLoginListener(this));
        findViewById(R.id.back_area).setOnTouchListener(new BackTouchListener(this));

        RecyclerViewAdapter adapter = new RecyclerViewAdapter(this);
        // Assigned before setAdapter, so the listener is already in place when the first rows are
        // bound.
        adapter.listener = new AccountInfoItemClickListener(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.menu_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Package-private, so listener classes in this package can call it with this activity.
     */
    void goToLogin() {
        LoginActivity.start(this);
    }

    /**
     * The menu rows. Their order must match the positions AccountInfoItemClickListener handles.
     */
    protected final static class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
        /**
         * String resource ids in row order. Index equals adapter position, so the six entries give
         * positions 0 to 5, and reordering them changes which action each row triggers.
         */
        private static final int[] MENU_NAMES = {
                R.string.account_info_orders,
                R.string.account_info_coupons,
                R.string.account_info_addresses,
                R.string.account_info_custom_service,
                R.string.account_info_about_us,
                R.string.account_info_settings
        };

        /**
         * Used only as the inflation context for rows.
         */
        final BaseActivity activity;
        OnItemClickListener listener;

        RecyclerViewAdapter(BaseActivity activity) {
            this.activity = activity;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing false keeps the parent's layout params without attaching the view, because
            // RecyclerView attaches it itself.
            View view = LayoutInflater.from(activity).inflate(R.layout.item_account_info, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.mMenuNameTv.setText(MENU_NAMES[position]);
            // A new listener is made on every bind, so a recycled view always carries its current
            // position rather than the one it had before.
            holder.itemView.setOnClickListener(new MenuNameClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return MENU_NAMES.length;
        }

        public interface OnItemClickListener {
            void onItemClick(int position);
        }

        protected static class ViewHolder extends RecyclerView.ViewHolder {
            final TextView mMenuNameTv;

            ViewHolder(View itemView) {
                super(itemView);
                mMenuNameTv = (TextView) itemView.findViewById(R.id.menu_name_tv);
            }
        }
    }
}
