package com.mivavik.framework.async;

import java.util.Collection;

/**
 * Receives an ArcBaseAsyncTask's result on the main thread, with the request code the task was started with.
 */
public interface Callback<T> {
    void onResult(Collection<?> result, int requestCode);
}
