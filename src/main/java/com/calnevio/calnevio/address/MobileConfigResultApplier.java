package com.calnevio.calnevio.address;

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
        // Only a successful load replaces contactInfo. Failures keep the cached or default value.
        // This runs on the main looper, which owns the field.
        if (status == 1) {
            parent.parent.contactInfo = this.contactInfo;
        }
    }
}
