/*
 * Envelope whose data is a plain List of T.
 */
package com.calnevio.calnevio.network.response_data;

import java.util.List;

public final class ListResponseData<T> extends GeneralResponseData {
    public List<T> data;
}
