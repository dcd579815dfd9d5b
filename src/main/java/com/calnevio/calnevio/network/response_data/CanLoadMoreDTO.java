/*
 * Holds one page of items of type T plus nextOffset, a Long that may be null.
 */
package com.calnevio.calnevio.network.response_data;

import java.util.List;

public final class CanLoadMoreDTO<T> {
    public List<T> list;
    public Long nextOffset;
}
