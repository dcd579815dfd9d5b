/*
 * Area picker screen that shows one level of areas from AddressManager in a vertical list.
 * onCreate requests areas with a null parent behind a cancellable progress dialog, and
 * DistrictListCallback receives the result. Row taps reach SelectDistrictOptionListener through
 * OptionsAdapter. The back key loads the parent of selectedDistrict, and it leaves the screen only
 * when selectedDistrict is null. The screen is opened for a result with REQUEST_CODE.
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnevio.calnevio.R;
import com.calnevio.calnevio.address.AddressManager;

import java.util.ArrayList;
import java.util.List;

public final class SelectDistrictActivity extends BaseActivity {
    public static final String SELECTED_AREA_KEY = "key_selected_areaname";
    public static final int REQUEST_CODE = 100;

    @Bind(R.id.back_btn) protected View mBackBtn;
    @Bind(R.id.selected_district_tv) protected TextView mSelectedDistrictTv;
    @Bind(R.id.district_option_recyclerview) protected RecyclerView mOptionsRecyclerView;

    /**
     * Opened with startActivityForResult, so the calling BaseActivity must match REQUEST_CODE in
     * onActivityResult to recognise this screen.
     */
    public static void start(BaseActivity activity) {
        activity.startActivityForResult(new Intent(activity, SelectDistrictActivity.class), REQUEST_CODE);
    }

    /**
     * When null, the back key closes the screen instead of loading a parent level.
     */
    AddressManager.Area selectedDistrict;// 当前所处的层级

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_district);
        ButterKnife.bind(this);

        mBackBtn.setOnClickListener(new SelectDistrictBackClickListener(this));

        adapter = new OptionsAdapter(this, new SelectDistrictOptionListener(this));
        mOptionsRecyclerView.setAdapter(adapter);
        mOptionsRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // The dialog goes up before the request so the load can be cancelled through
        // SelectDistrictCancelListener.
        showProgressDialog(new SelectDistrictCancelListener(this));

        AddressManager.loadAreas(null, new DistrictListCallback(this));
    }

    OptionsAdapter adapter;

    @Override
    public void onBackPressed() {
        if (selectedDistrict != null) {
            AddressManager.Area parent = selectedDistrict.getParent();
            // Unlike the first load, no cancel listener is passed here, so
            // SelectDistrictCancelListener is not run for this dialog.
            showProgressDialog(null);

            // ParentAreaLoadCallback is given the same parent that was requested.
            AddressManager.loadAreas(parent, new ParentAreaLoadCallback(this, parent));
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Static nested adapter that keeps its own copy of the areas being shown. It uses the activity
     * to inflate rows and keeps the listener it was given.
     */
    protected final static class OptionsAdapter extends RecyclerView.Adapter<OptionsAdapter.ViewHolder>{
        private final List<AddressManager.Area> districts;
        final BaseActivity activity;
        final DistrictOptionListener listener;

        public OptionsAdapter(BaseActivity activity, DistrictOptionListener listener) {
            districts = new ArrayList<>();
            this.activity = activity;
            this.listener = listener;
        }

        /**
         * A null list is ignored and the current rows stay. Any other list, even an empty one,
         * replaces the rows by copying its elements, so later changes to the caller's list are not
         * shown.
         */
        public void setDistricts(List<AddressManager.Area> districts) {
            if (districts != null) {
                this.districts.clear();
                this.districts.addAll(districts);
                notifyDataSetChanged();
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemView(parent, viewType);
        }

        /**
         * Rows are inflated with the RecyclerView as parent but are not attached, because
         * RecyclerView adds them itself.
         */
        public ViewHolder createItemView(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(activity).inflate(R.layout.item_district_option, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            bindItem(holder, position);
        }

        /**
         * Each bind attaches a new DistrictOptionClickListener for the area now at this position,
         * so a recycled row never reports the area it showed before.
         */
        public void bindItem(ViewHolder holder, int position) {
            final AddressManager.Area district = districts.get(position);
            holder.mOptionTv.setText(district.getName());
            holder.itemView.setOnClickListener(new DistrictOptionClickListener(this, district));
        }

        @Override
        public int getItemCount() {
            return districts.size();
        }

        /**
         * Callback for an area being selected in the list, or confirmed as the final pick.
         */
        public interface DistrictOptionListener {
            void onOptionSelected(AddressManager.Area district);
            void onOptionConfirmed(AddressManager.Area district);
        }

        protected class ViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.district_option_tv) protected TextView mOptionTv;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
