package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng social user-info type that LoginActivity.loginWithUser takes; a Gender is
 * handed in its place.
 */
public interface d {
}
