package com.calnevio.calnevio.address;

class NotifyTask<T> implements Runnable {
    final Notifier<T> notifier;
    final T value;

    NotifyTask(Notifier<T> notifier, T value) {
        this.notifier = notifier;
        this.value = value;
    }

    @Override
    public void run() {
        // The live map is iterated, so onChanged must not add or remove listeners. HashMap order
        // is not fixed.
        for (Notifier.Listener<T> listener : notifier.listeners.values()) {
            if (listener != null) {
                listener.onChanged(value);
            }
        }
    }
}
