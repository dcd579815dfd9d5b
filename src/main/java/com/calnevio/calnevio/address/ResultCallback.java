/*
 * Outcome callback: onSuccess carries the payload, onError an integer code.
 */
package com.calnevio.calnevio.address;

public interface ResultCallback<T> {

    void onSuccess(T data);

    void onError(int errorCode);
}
