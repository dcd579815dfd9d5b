package com.umeng.socialize.exception;

/**
 * Stand-in for Umeng social's SocializeException, the error an auth listener receives.
 */
public final class SocializeException extends Exception {
}
