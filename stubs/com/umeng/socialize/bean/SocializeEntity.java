package com.umeng.socialize.bean;

/**
 * Stand-in for Umeng social's SocializeEntity. No caller reads it.
 */
public final class SocializeEntity {
}
