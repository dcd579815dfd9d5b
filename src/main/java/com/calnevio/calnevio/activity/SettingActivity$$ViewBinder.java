/*
 * Connects SettingActivity's back, feedback, new-version, encourage-us and logout controls to
 * their views by id. They are stored as plain View fields with no cast, and all five are reset to
 * null on unbind.
 */
package com.calnevio.calnevio.activity;

import butterknife.ButterKnife;

import com.calnevio.calnevio.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView fails, naming the quoted field, when an id is missing from the layout.
    target.mBackBtn = finder.findRequiredView(source, R.id.back_btn, "field 'mBackBtn'");
    target.mFeedbackBtn = finder.findRequiredView(source, R.id.setting_feedback_btn, "field 'mFeedbackBtn'");
    target.mNewVersionBtn = finder.findRequiredView(source, R.id.setting_new_version_btn, "field 'mNewVersionBtn'");
    target.mEncourageUsBtn = finder.findRequiredView(source, R.id.setting_encourage_us_btn, "field 'mEncourageUsBtn'");
    target.mLogoutBtn = finder.findRequiredView(source, R.id.setting_logout_btn, "field 'mLogoutBtn'");
  }

  @Override public void unbind(T target) {
    target.mBackBtn = null;
    target.mFeedbackBtn = null;
    target.mNewVersionBtn = null;
    target.mEncourageUsBtn = null;
    target.mLogoutBtn = null;
  }
}
