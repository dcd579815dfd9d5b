package com.calnevio.calnevio.util;

/**
 * Declares no members, so instances carry no state.
 */
class EmptyHolder {
    // no impl
}
