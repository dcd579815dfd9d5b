/*
 * Fetches the children of one area node on a worker thread, or the provinces when the parent is
 * null. It posts the result to AreaListApplyTask on the main thread. Each returned item becomes an
 * Area linked to the given parent, so the hierarchy is built one level per call.
 */
package com.calnevio.calnevio.address;

import com.calnevio.calnevio.model.ResultCode;
import com.calnevio.calnevio.network.ApiClient;
import com.calnevio.calnevio.network.response_data.AreaNameDTO;
import com.calnevio.calnevio.network.response_data.ListResponseData;

import java.util.ArrayList;
import java.util.List;

final class AreaListFetchTask implements Runnable {

    final AddressManager.Area parent;
    final ResultCallback<List<AddressManager.Area>> callback;

    AreaListFetchTask(AddressManager.Area parent, ResultCallback<List<AddressManager.Area>> callback) {
        this.parent = parent;
        this.callback = callback;
    }

    @Override
    public void run() {
        List<AddressManager.Area> areas = new ArrayList<>();
        int statusCode;
        // The requested level is one below the parent. A city parent (level 2) asks for level 3
        // with the city's id, and no parent asks for level 1 with a null parent id.
        int level = parent == null ? AddressManager.Area.LEVEL_PROVINCE : (parent.getLevel() + 1);
        Long parentId = parent == null ? null : parent.getId();

        try {
            ListResponseData<AreaNameDTO> data = ApiClient.getApiService().getAreas(level, parentId)
                    .execute().body();
            if (data != null && data.status != null) {
                statusCode = data.status;
                if (statusCode == ResultCode.SUCCESS) {
                    // SUCCESS without a list becomes FAILURE. Entries whose Area constructor
                    // throws are skipped, so the result may be shorter than the response.
                    if (data.data == null) {
                        statusCode = ResultCode.FAILURE;
                    } else {
                        for (AreaNameDTO dto : data.data) {
                            try {
                                areas.add(new AddressManager.Area(parent, dto));
                                // OK to ignore a malformed entry.
                            } catch (Exception e) {
                            }
                        }
                    }
                }
            } else {
                statusCode = ResultCode.FAILURE;
            }
        } catch (Exception e) {
            // Exceptions from the request or from reading the response become ERROR_NETWORK.
            statusCode = ResultCode.ERROR_NETWORK;
        }

        AddressManager.MAIN_HANDLER.post(new AreaListApplyTask(this, statusCode, areas));
    }
}
