/*
 * Fills a ShareDialogViewHolder from the inflated share layout when DialogUtil.showShareDialog
 * calls ButterKnife.bind(holder, view). bind looks up all seven ids in the source view and casts
 * the result wherever the holder field has a specific widget type. unbind sets all seven fields
 * back to null.
 */
package com.calnevio.calnevio.util;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calnevio.calnevio.R;

public class DialogUtil$ShareDialogViewHolder$$ViewBinder<T extends DialogUtil.ShareDialogViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given field description if the layout lacks this id. A
        // layout missing any of the seven ids therefore stops binding at that view.
        view = finder.findRequiredView(source, R.id.content_ll, "field 'contentLayout'");
        target.contentLayout = finder.castView(view, R.id.content_ll, "field 'contentLayout'");
        view = finder.findRequiredView(source, R.id.close_btn, "field 'closeBtn'");
        // closeBtn and the two share buttons are declared as plain View, so they are assigned
        // without a cast.
        target.closeBtn = view;
        view = finder.findRequiredView(source, R.id.product_cover_iv, "field 'coverIv'");
        target.coverIv = finder.castView(view, R.id.product_cover_iv, "field 'coverIv'");
        view = finder.findRequiredView(source, R.id.product_name_tv, "field 'nameTv'");
        target.nameTv = finder.castView(view, R.id.product_name_tv, "field 'nameTv'");
        view = finder.findRequiredView(source, R.id.product_sale_price_tv, "field 'salePriceTv'");
        target.salePriceTv = finder.castView(view, R.id.product_sale_price_tv, "field 'salePriceTv'");
        view = finder.findRequiredView(source, R.id.share_weixin_circle_btn, "field 'weiXinCircleBtn'");
        target.weiXinCircleBtn = view;
        view = finder.findRequiredView(source, R.id.share_weixin_btn, "field 'weiXinBtn'");
        target.weiXinBtn = view;
    }

    @Override public void unbind(T target) {
        // Clearing every field means the holder no longer references the dialog's views after
        // unbinding.
        target.contentLayout = null;
        target.closeBtn = null;
        target.coverIv = null;
        target.nameTv = null;
        target.salePriceTv = null;
        target.weiXinCircleBtn = null;
        target.weiXinBtn = null;
    }
}
