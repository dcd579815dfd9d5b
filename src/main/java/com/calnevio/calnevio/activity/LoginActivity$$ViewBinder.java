/*
 * Looks up the WeChat login and close buttons by id as plain Views, with no cast, and nulls both
 * on unbind. If either id is missing, bind fails.
 */
package com.calnevio.calnevio.activity;

import butterknife.ButterKnife;

import com.calnevio.calnevio.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mWeiXinLoginBtn = finder.findRequiredView(source, R.id.weixin_login_btn, "field 'mWeiXinLoginBtn'");
        target.mCloseBtn = finder.findRequiredView(source, R.id.close_btn, "field 'mCloseBtn'");
    }

    @Override
    public void unbind(T target) {
        target.mWeiXinLoginBtn = null;
        target.mCloseBtn = null;
    }
}
