/*
 * Generic envelope whose data field is one CanLoadMoreDTO page of T.
 */
package com.calnevio.calnevio.network.response_data;

public final class CanLoadMoreResponseData<T> extends GeneralResponseData {
    public CanLoadMoreDTO<T> data;
}
