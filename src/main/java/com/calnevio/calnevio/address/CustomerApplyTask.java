package com.calnevio.calnevio.address;

import com.calnevio.calnevio.model.Customer;
import com.calnevio.calnevio.model.ResultCode;

/**
 * 这个类用于更新本地保存的客户对象，必须在主线程中执行。
 */
class CustomerApplyTask implements Runnable {

    final CustomerFetchTask task;
    final int statusCode;
    final Customer customer;

    CustomerApplyTask(CustomerFetchTask task, int statusCode, Customer customer) {
        this.task = task;
        this.statusCode = statusCode;
        this.customer = customer;
    }

    @Override
    public void run() {
        // Only status 1 replaces currentCustomer; on any error the previously stored customer stays
        // in place.
        if (statusCode == ResultCode.SUCCESS) {
            task.owner.currentCustomer = customer;
        }
    }
}
