/*
 * Loads the customer record for an id and token on a worker thread and posts the result to
 * CustomerApplyTask through AccountManager.mainHandler. The customer is non-null only when the
 * status is SUCCESS and the response carries data.
 */
package com.calnevio.calnevio.address;

import com.calnevio.calnevio.model.Customer;
import com.calnevio.calnevio.model.ResultCode;
import com.calnevio.calnevio.network.ApiClient;
import com.calnevio.calnevio.network.response_data.CustomerResponseData;

/**
 * 这个类用于获取客户对象的数据。
 */
class CustomerFetchTask implements Runnable {

    final AccountManager owner;
    final long customerId;
    final String token;

    CustomerFetchTask(AccountManager owner, long customerId, String token) {
        this.owner = owner;
        this.customerId = customerId;
        this.token = token;
    }

    @Override
    public void run() {
        int statusCode;
        // Left uninitialized so that each path below must assign it before the post.
        Customer customer;

        try {
            CustomerResponseData data = ApiClient.getApiService().getCustomer(customerId, token)
                    .execute().body();
            if (data != null && data.status != null) {
                statusCode = data.status;
                if (statusCode == ResultCode.SUCCESS) {
                    // A SUCCESS status with no payload is downgraded to FAILURE, keeping the
                    // status and customer consistent.
                    if (data.data == null) {
                        customer = null;
                        statusCode = ResultCode.FAILURE;
                    } else {
                        customer = new Customer(data.data);
                    }
                } else {
                    customer = null;
                }
            } else {
                customer = null;
                statusCode = ResultCode.FAILURE;
            }
        } catch (Exception e) {
            // Any exception, including one thrown while building the Customer, yields
            // ERROR_NETWORK with no customer.
            statusCode = ResultCode.ERROR_NETWORK;
            customer = null;
        }

        AccountManager.mainHandler.post(new CustomerApplyTask(this, statusCode, customer));
    }
}
