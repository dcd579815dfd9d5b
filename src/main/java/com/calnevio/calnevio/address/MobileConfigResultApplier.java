/*
 * Main-thread step that replaces MobileConfigManager's contactInfo with the fetched value only
 * when the loader reported SUCCESS; any other status keeps the cached or default info.
 */
package com.calnevio.calnevio.address;

import com.calnevio.calnevio.model.ResultCode;

class MobileConfigResultApplier implements Runnable {

    final MobileConfigLoader parent;
    final int status;
    final MobileConfigManager.ContactInfo contactInfo;

    MobileConfigResultApplier(MobileConfigLoader parent, int status, MobileConfigManager.ContactInfo contactInfo) {
        this.parent = parent;
        this.status = status;
        this.contactInfo = contactInfo;
    }

    @Override
    public void run() {
        if (status == ResultCode.SUCCESS) {
            parent.parent.contactInfo = this.contactInfo;
        }
    }
}
