package com.calnevio.calnevio.address;

import java.util.ArrayList;

class NotifyTask<T> implements Runnable {
    final Notifier<T> notifier;
    final T value;

    NotifyTask(Notifier<T> notifier, T value) {
        this.notifier = notifier;
        this.value = value;
    }

    @Override
    public void run() {
        // A copy of the map's listeners is iterated, so onChanged may add or remove listeners.
        // HashMap order is not fixed.
        for (Notifier.Listener<T> listener : new ArrayList<>(notifier.listeners.values())) {
            if (listener != null) {
                listener.onChanged(value);
            }
        }
    }
}
