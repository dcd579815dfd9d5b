package com.calnevio.calnevio.address;

import java.util.List;

class LoadResultTask implements Runnable {
    final LoadTask task;
    final List list;

    LoadResultTask(LoadTask task, List list) {
        this.task = task;
        this.list = list;
    }

    @Override
    public void run() {
        // If cancelled, the loaded list is dropped. Otherwise products is filled only while still
        // empty, so a late second result adds nothing.
        task.manager.loading = false;
        if (task.manager.cancelled) {
            list.clear();
        } else if (task.manager.products.size() == 0) {
            task.manager.products.addAll(list);
        }
    }
}
