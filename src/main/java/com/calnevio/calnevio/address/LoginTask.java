/*
 * Performs a login request through the secure service on a worker thread, building LoginParams
 * from the supplied LoginInfo. On success it wraps the returned customer and the access/refresh
 * token pair. The status and both values, which are null unless login succeeded with data, are
 * posted to AccountManager.mainHandler in a LoginResultRunnable.
 */
package com.calnevio.calnevio.address;

import com.calnevio.calnevio.model.Customer;
import com.calnevio.calnevio.model.ResultCode;
import com.calnevio.calnevio.model.StringPair;
import com.calnevio.calnevio.network.ApiClient;
import com.calnevio.calnevio.network.request_data.LoginParams;
import com.calnevio.calnevio.network.response_data.TokenAndUserResponseData;

class LoginTask implements Runnable {
    final AccountManager parent;
    final AccountManager.LoginInfo loginInfo;
    final ResultCallback callback;

    LoginTask(AccountManager parent, AccountManager.LoginInfo loginInfo, ResultCallback callback) {
        this.parent = parent;
        this.loginInfo = loginInfo;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Left as FAILURE if the body or its status field is null.
        int status = ResultCode.FAILURE; // -2 network, -1 parse
        Customer customer = null;
        StringPair tokens = null;
        // step 1 request
        try {
            final LoginParams loginParams = new LoginParams(loginInfo);
            final TokenAndUserResponseData response = ApiClient.getSecureService().login(loginParams).execute().body();
            if (response != null && response.status != null) {
                status = response.status;
                if (status == ResultCode.SUCCESS) {
                    // parse data
                    if (response.data == null) {
                        // A success status without a data payload is downgraded, so SUCCESS is
                        // only posted together with a Customer and tokens.
                        status = ResultCode.FAILURE;
                    } else {
                        customer = new Customer(response.data.customer);
                        tokens = new StringPair(response.data.accessToken, response.data.refreshToken);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, including one thrown while building LoginParams or Customer, is
            // reported as a network error.
            status = ResultCode.ERROR_NETWORK;
        }
        // step 2 deliver result on main thread
        AccountManager.mainHandler.post(new LoginResultRunnable(this, status, customer, tokens));
    }
}
