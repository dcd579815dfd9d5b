/*
 * Passes change events to registered listeners. There are two fixed channels: one for logouts and
 * one for customer changes, which carry the old and the new customer. Listeners are kept in a map
 * by key. notifyListeners hands a NotifyTask each value, and the task calls every listener on the
 * main thread.
 */
package com.calnevio.calnevio.address;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;

import com.calnevio.calnevio.model.Customer;
import com.calnevio.calnevio.util.ThreadChecker;

import java.util.HashMap;
import java.util.Map;

/**
 * 事件监听者
 *
 * must run from main thread!
 */
public final class Notifier<T> {
    /**
     * The constructor is private, so these two instances are the only notifiers.
     */
    public static final Notifier<Void> LOGOUT_NOTIFIER = new Notifier<Void>();
    public static final Notifier<CustomerChange> CUSTOMER_NOTIFIER = new Notifier<CustomerChange>();
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    final HashMap<Object, Listener<T>> listeners = new HashMap<>();

    public static final class CustomerChange {
        public final Customer oldCustomer;
        public final Customer newCustomer;

        public CustomerChange(@Nullable Customer oldValue, @Nullable Customer newValue) {
            this.oldCustomer = oldValue;
            this.newCustomer = newValue;
        }
    }

    public interface Listener <T> {
        void onChanged(T value);
    }

    private Notifier() {
    }

    /**
     * Returns the listener that was stored under the key before, or null. Adding under a key that
     * is already used replaces the old listener.
     */
    public Listener<T> addListener(Object key, Listener<T> listener) {
        ThreadChecker.assertMainThread();
        return listeners.put(key, listener);
    }

    public Listener<T> removeListener(Object key) {
        ThreadChecker.assertMainThread();
        return listeners.remove(key);
    }

    /**
     * The listener is its own key, so adding the same listener twice keeps only one entry.
     */
    public void addListener(Listener<T> listener) {
        ThreadChecker.assertMainThread();
        listeners.put(listener, listener);
    }

    /**
     * This first looks the listener up as a key. If that fails, it removes the first entry whose
     * value is the same instance, so listeners added with a separate key can be removed too.
     */
    public Listener<T> removeListener(Listener<T> listener) {
        ThreadChecker.assertMainThread();
        if (listeners.containsKey(listener)) {
            return listeners.remove(listener);
        } else {
            for (Map.Entry<Object, Listener<T>> entry : listeners.entrySet()) {
                Listener<T> item = entry.getValue();
                if (item == listener) {
                    return listeners.remove(entry.getKey());
                }
            }
            return null;
        }
    }

    /**
     * Called from the main thread, this calls the listeners at once. From any other thread it
     * posts the call, so listeners run later on the main thread.
     */
    void notifyListeners(T value) {
        Runnable notifyTask = new NotifyTask<T>(this, value);
        if (ThreadChecker.isMainThread()) {
            notifyTask.run();
        } else {
            MAIN_HANDLER.post(notifyTask);
        }
    }
}
