/*
 * Applies a LoginTask outcome to the parent only while that task is still the pending login, then
 * notifies the callback.
 */
package com.calnevio.calnevio.address;

import com.calnevio.calnevio.model.Customer;
import com.calnevio.calnevio.model.ResultCode;
import com.calnevio.calnevio.model.StringPair;

final class LoginResultRunnable implements Runnable {
    final LoginTask owner;
    final int code;
    final Customer customer;
    final StringPair credentials;

    LoginResultRunnable(LoginTask owner, int code,
                        Customer customer, StringPair creds) {
        this.owner = owner;
        this.code = code;
        this.customer = customer;
        this.credentials = creds;
    }

    @Override
    public void run() {
        // A result whose login info no longer matches the pending one belongs to a superseded
        // attempt, and it is dropped without any callback, so only the latest login can change the
        // customer.
        if (owner.parent.pendingLogin != null) {
            if (owner.loginInfo.equals(owner.parent.pendingLogin.first)) {
                // The pending slot is cleared before customer, credentials and callback are
                // handled, so it is free by the time the callback runs, whether or not the login
                // succeeded.
                owner.parent.pendingLogin = null;
                if (code == ResultCode.SUCCESS) {
                    // update customer data and credentials
                    owner.parent.setCustomer(customer);
                    owner.parent.setCredentials(credentials);

                    if (owner.callback != null) {
                        owner.callback.onSuccess(null);
                    }
                } else {
                    if (owner.callback != null) {
                        owner.callback.onError(code);
                    }
                }
            }
        }

    }
}
