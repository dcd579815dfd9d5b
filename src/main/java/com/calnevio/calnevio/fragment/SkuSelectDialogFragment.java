/*
 * Shows a bottom dialog where the user picks one value for each product option plus an amount,
 * then checks stock for the matching SKU before starting payment. newInstance adds the fragment
 * and stores a ProductStore in its arguments. onCreateView builds a row of value views per option
 * and an amount row, and onActivityCreated moves that view into a dialog. Taps go through the
 * option and amount listeners into refreshOptionState and updatePrice, which share
 * selectedValueIds, optionViews and amountTv. Confirm runs a login check, a SKU lookup and
 * fetchStock, ending in StockCheckCallback.
 */
package com.calnevio.calnevio.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnevio.calnevio.R;
import com.calnevio.calnevio.activity.BaseActivity;
import com.calnevio.calnevio.activity.LoginActivity;
import com.calnevio.calnevio.address.AccountManager;
import com.calnevio.calnevio.address.ProductStore;
import com.calnevio.calnevio.model.ProductOption;
import com.calnevio.calnevio.model.Sku;
import com.calnevio.calnevio.util.AvenirFont;
import com.calnevio.calnevio.util.DialogUtil;
import com.calnevio.calnevio.util.ErrorReporter;
import com.calnevio.calnevio.util.FormatUtils;
import com.calnevio.calnevio.util.Preconditions;
import com.calnevio.calnevio.util.ToastUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apmem.tools.layouts.FlowLayout;

public final class SkuSelectDialogFragment extends BaseFragment {
    private static final String ARGS_KEY = "key_sku_options_data";

    @Bind(R.id.product_name_tv) protected TextView mProductNameTv;
    @Bind(R.id.price_unit_tv) protected TextView mPriceUnitTv;
    @Bind(R.id.price_tv) protected TextView mPriceTv;
    @Bind(R.id.product_options_ll) protected LinearLayout mProductOptionsLl;

    protected TextView amountTv;
    /**
     * Read from the arguments in onCreateView; the other methods here all read it, so none of them
     * may run before the view is created.
     */
    ProductStore skuData;
    /**
     * Value IDs of the current selection, at most one per option row as OptionClickListener keeps
     * it; empty when the dialog opens.
     */
    Set<Long> selectedValueIds;
    /**
     * optionViews[i][j] is the view for value j of option i, tagged with its OptionValue, in the
     * same order as skuData.getOptions().
     */
    View[][] optionViews;

    /**
     * Created once in onActivityCreated and released in onDestroy.
     */
    private Dialog dialog = null;

    public static SkuSelectDialogFragment newInstance(@NonNull BaseActivity act,
                                                      @NonNull ProductStore skuOptionsData) {
        SkuSelectDialogFragment fragment = new SkuSelectDialogFragment();
        // The fragment is added with no container, so its view is not placed in the activity and
        // appears only inside the dialog.
        act.getSupportFragmentManager().beginTransaction().add(fragment, SkuSelectDialogFragment.class.getSimpleName()).commit();
        Bundle args = new Bundle();
        args.putSerializable(ARGS_KEY, skuOptionsData);
        // commit() only schedules the transaction, so the arguments are in place before
        // onCreateView reads them.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_sku_select, container, false);
        ButterKnife.bind(this, view);

        AvenirFont.AVENIR_NEXT_BOLD.applyTo(mPriceUnitTv, mPriceTv);

        // Both the store and its product must be present, and the checks stop here before any
        // views are filled.
        skuData = (ProductStore) getArguments().getSerializable(ARGS_KEY);
        Preconditions.checkNotNull(skuData);
        Preconditions.checkNotNull(skuData.getProduct());
        selectedValueIds = new HashSet<>();

        mProductNameTv.setText(skuData.getProduct().getProductName());
        // The product's base price shows until a full selection picks a SKU price.
        mPriceTv.setText(FormatUtils.formatAmount(skuData.getProduct().getSalePrice()));

        // Clears any child views already in the layout before the option rows are added.
        mProductOptionsLl.removeAllViews();
        List<ProductOption> options = skuData.getOptions();
        int optionCount = options.size();
        optionViews = new View[optionCount][];
        for (int i = 0; i < optionCount; ++i) {
            ProductOption option = options.get(i);
            ViewGroup optionItemView = (ViewGroup) inflater.inflate(R.layout.item_sku_name_options, mProductOptionsLl, false);
            TextView nameTv = (TextView) optionItemView.findViewById(R.id.property_name_tv);
            FlowLayout valueFl = (FlowLayout) optionItemView.findViewById(R.id.property_value_fl);

            nameTv.setText(option.getName());

            List<ProductOption.OptionValue> values = option.getValues();
            int valueCount = values.size();
            optionViews[i] = new View[valueCount];
            for (int j = 0; j < valueCount; ++j) {
                ProductOption.OptionValue value = values.get(j);
                View optionValueItem = inflater.inflate(R.layout.item_sku_option, valueFl, false);
                TextView valueTv = (TextView) optionValueItem.findViewById(R.id.value_tv);
                valueTv.setText(value.getValue());
                valueTv.setTag(value);
                valueFl.addView(optionValueItem);
                // Each listener gets the row index i, so a tap changes selections only within that
                // row.
                valueTv.setOnClickListener(new OptionClickListener(this, i));
                optionViews[i][j] = valueTv;
            }

            mProductOptionsLl.addView(optionItemView);
        }

        View amountItem = inflater.inflate(R.layout.item_sku_amount, mProductOptionsLl, false);
        amountTv = (TextView) amountItem.findViewById(R.id.amount_et);
        amountItem.findViewById(R.id.amount_minus_btn).setOnClickListener(new AmountMinusListener(this));
        amountItem.findViewById(R.id.amount_plus_btn).setOnClickListener(new AmountPlusListener(this));
        // The amount row is added last, after every option row.
        mProductOptionsLl.addView(amountItem);

        // Sets the initial enabled state and price for the empty selection. amountTv must be
        // assigned before this call because the call reads it.
        refreshOptionState();

        return view;
    }

    /**
     * Enables only the values that collectRelatedValueIds returns for the current selection,
     * refreshes the price, and clamps the amount to the selected SKU's stock.
     */
    final void refreshOptionState() {
        Set<Long> relatedIds = skuData.collectRelatedValueIds(selectedValueIds);

        for (View[] vs : optionViews) {
            for (View v : vs) {
                ProductOption.OptionValue value = (ProductOption.OptionValue) v.getTag();
                v.setEnabled(relatedIds.contains(value.getValueId()));
            }
        }

        updatePrice();

        Sku selectedSku = skuData.findSkuForSelection(selectedValueIds);
        // With stock 3 and an amount of 5, the text becomes "3". With no matching SKU the limit is
        // Integer.MAX_VALUE, so the amount is kept.
        int maxStock = selectedSku == null ? Integer.MAX_VALUE : selectedSku.getAvailableQuantity();
        int amount = Integer.parseInt(amountTv.getText().toString());
        if (amount > maxStock) {
            amountTv.setText(String.valueOf(maxStock));
        }
    }

    final void updatePrice() {
        // A SKU price is used only when every option has a value, since the set holds one ID per
        // option. For example, choosing two of three options still shows the base price.
        if (selectedValueIds.size() == skuData.getOptions().size()) {
            Sku selectedSku = skuData.findSkuForSelection(selectedValueIds);
            if (selectedSku == null) {
                // A full selection that matches no SKU shows "--" instead of a price.
                mPriceTv.setText("--");
            } else {
                mPriceTv.setText(FormatUtils.formatAmount(selectedSku.getSalePrice()));
            }
        } else {
            mPriceTv.setText(FormatUtils.formatAmount(skuData.getProduct().getSalePrice()));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        BaseActivity activity = (BaseActivity) getActivity();

        // The check keeps a second dialog from being created for the same fragment.
        if (dialog == null) {
            dialog = DialogUtil.createBottomDialog(activity);
            View contentView = getView();
            Preconditions.checkNotNull(contentView);
            // Added before show(), so the first layout inside the dialog is already limited in
            // height.
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this, contentView));
            dialog.setContentView(contentView);
            dialog.setOwnerActivity(activity);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }
    }

    @Override
    public void onDestroy() {
        // Dismissing here keeps the dialog from outliving the fragment. Clearing the field makes
        // showDialog and hideDialog do nothing afterwards.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        super.onDestroy();
    }

    public void showDialog() {
        if (dialog != null) dialog.show();
    }

    public void hideDialog() {
        // Dismissing keeps the dialog object, so showDialog can show it again with the same
        // selection.
        if (dialog != null) dialog.dismiss();
    }

    @OnClick(R.id.close_btn)
    protected void onCloseBtnClicked() {
        hideDialog();
    }

    @OnClick(R.id.confirm_btn)
    protected void onConfirmBtnClicked() {
        // When not logged in the user is sent to log in; the current selection stays in place.
        if (!AccountManager.getInstance().isLoggedIn()) {
            ToastUtil.showToast(R.string.login_account, false);
            LoginActivity.start((BaseActivity) getActivity());
        } else {
            // null means the selection is either incomplete or matches no SKU; the loop below
            // tells the two cases apart.
            Sku sku = skuData.findSkuForSelection(selectedValueIds);
            if (sku == null) {
                // Index of the first option row with no selected view, or -1 if every row has one.
                // For example, Color chosen and Size not chosen gives 1, and the hint names Size.
                int missOptionIndex = -1;
                for (int i = 0; i < optionViews.length; ++i) {
                    View[] option = optionViews[i];
                    boolean hasSelected = false;
                    for (View v : option) {
                        if (v.isSelected()) {
                            hasSelected = true;
                            break;
                        }
                    }
                    if (!hasSelected) {
                        missOptionIndex = i;
                        break;
                    }
                }
                // Every row has a value, yet no SKU matched, so the user sees a stock message and
                // the case is reported with the product ID.
                if (missOptionIndex == -1) {
                    ToastUtil.showToast(R.string.low_stock, false);
                    ErrorReporter.reportError("SKU算法有误,选择到了不存在的SKU,ProductId=" + skuData.getProduct().getProductId());
                } else {
                    ProductOption option = skuData.getOptions().get(missOptionIndex);
                    ToastUtil.showToast(
                            String.format(getResources().getString(R.string.check_hint), option.getName()),
                            false);
                }
            } else {
                // The amount is compared with fresh stock in StockCheckCallback, not here.
                skuData.fetchStock(sku, new StockCheckCallback(this, sku));
            }
        }
    }
}
