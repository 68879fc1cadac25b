/*
 * Single-method callback that receives a finished job's result; ArcJobAsyncTask calls onResult
 * from onPostExecute.
 */
package com.mivavik.framework.job;

public interface JobCallBack<T> {
    void onResult(T out);
}
