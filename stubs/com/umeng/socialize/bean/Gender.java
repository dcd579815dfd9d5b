package com.umeng.socialize.bean;

/**
 * Stand-in for Umeng social's Gender.
 */
public enum Gender {
    MALE, FEMALE
}
