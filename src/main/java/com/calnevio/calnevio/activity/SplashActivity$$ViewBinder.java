/*
 * Binds the splash image view by id to mSplashIv as an ImageView and clears the field on unbind.
 */
package com.calnevio.calnevio.activity;

import butterknife.ButterKnife;

import com.calnevio.calnevio.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mSplashIv = finder.castView(finder.findRequiredView(source, R.id.splash_iv, "field 'mSplashIv'"), R.id.splash_iv, "field 'mSplashIv'");
  }

  @Override public void unbind(T target) {
    target.mSplashIv = null;
  }
}
