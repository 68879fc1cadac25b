/*
 * Runs one named method of a given object on an AsyncTask worker thread, found by reflection, and
 * hands its return value to a JobCallBack on the main thread. The caller passes a HashMap as the
 * first execute argument, and its values, ordered by key, become the method's arguments.
 * onPreExecute bumps the framework's shared thread counter, doInBackground looks up and invokes
 * the method, and onPostExecute delivers the result. Progress lands in the task's DownloadInfo
 * through onProgressUpdate or onCreateJOb. onCreateJOb also forwards the incoming info to the
 * InterMidiateCall listener, so setInterMidiateCall must run before it.
 */
package com.mivavik.framework.job;

import android.os.AsyncTask;
import android.util.Log;

import com.mivavik.framework.ARCFrameWork;
import com.mivavik.framework.db.DbCompat;
import com.mivavik.skysitebusinessobject.enumannotation.JobStatus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class ArcJobAsyncTask<T> extends AsyncTask<Object, Integer, T>  implements CreateJobCallBack<DownloadInfo> {
    /**
     * Progress target, set once in the constructor and updated by onProgressUpdate.
     */
    private final DownloadInfo downloadInfo;

    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    /**
     * Listener used by onCreateJOb; it stays null until setInterMidiateCall is called, and
     * onCreateJOb dereferences it without a check.
     */
    private InterMidiateCall<T> InterMidiateCall;

    public InterMidiateCall<T> getInterMidiateCall() {
        return InterMidiateCall;
    }

    public void setInterMidiateCall(InterMidiateCall<T> interMidiateCall) {
        InterMidiateCall = interMidiateCall;
    }



    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Runs on the main thread before doInBackground; the counter lives in the ARCFrameWork
        // singleton, not in this task.
        ARCFrameWork.getInstance().getApplicationThreadCount().incrementAndGet();
        ARCFrameWork.getInstance().setApplicationThreadCount(ARCFrameWork.getInstance().getApplicationThreadCount());
    }

    @Override
    protected void onPostExecute(T t) {
        // Called on the main thread with whatever doInBackground returned, including null when no
        // method matched or a non-jobExecution call failed.
        func.onResult(t);
    }
    /**
     * Matched against public method names ignoring case, so "JobExecution" and "jobExecution"
     * select the same method.
     */
    private String mMethodName;


    public ArcJobAsyncTask(Class<T> outPutClass, Object parentObject, JobCallBack<T> func, String methodName,DownloadInfo downloadInfo) {
        this.outPutClass = outPutClass;
        this.func = func;
        this.parentObject = parentObject;
        this.mMethodName = methodName;
        this.downloadInfo = downloadInfo;
    }

    @Override
    protected T doInBackground(Object... hashMaps) {
        Object out = null;
        new ArrayList<>();
        try {
             // Only the first execute argument is read, and it must be a HashMap; any other type
             // throws ClassCastException, which the catch below treats like a method failure.
             out = getOutput(parentObject, (HashMap<Object, Object>) hashMaps[0]);
        } catch (Exception e) {
            // Only "jobExecution" gets a fallback result. For any other method name an exception
            // is logged and null reaches onResult.
            Log.e("ArcJobAsyncTask", "Method " + mMethodName + " failed", e);
            if(mMethodName.equals("jobExecution")){
                // the job's DownloadInfo is passed under key 3; mark it as failed
                DownloadInfo failedJobInfo = (DownloadInfo) ((HashMap) hashMaps[0]).get(3);
                failedJobInfo.setJobStatus(JobStatus.JOB_ERROR);
                out = failedJobInfo;
            }
        }

        // Unchecked cast: T is erased, so nothing is checked here and a mismatched type fails only
        // where the callback uses it.
        return (T) out;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        // Only the first value is kept, and it goes into this task's own downloadInfo.
        downloadInfo.setJobProgress(values[0]);
    }

    @Override
    public void onCancelled() {
        super.onCancelled();
        cancel(true);
    }

    @Override
    public void onCancelled(T t) {
        super.onCancelled(t);
        cancel(true);
    }

    private void test(Object object) throws InvocationTargetException, IllegalAccessException {
        try {
            DbCompat.getParameterisedMethodTest(object, "showMsg");
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    private Object getOutput(Object object, HashMap<Object, Object> hashMap)
            throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException  {
        Class<?> clazz = object.getClass();
        // getMethods includes inherited public methods in no fixed order, so with overloads or
        // names that differ only in case, whichever comes first wins.
        for (Method method : clazz.getMethods()) {
            if (method.getName().equalsIgnoreCase(mMethodName)) {
               // The argument count comes from the matched method; invoke wraps anything the
               // target throws in InvocationTargetException, which doInBackground catches.
               return method.invoke(object, getMethodParameter(hashMap ,  method.getGenericParameterTypes().length));
            }
        }
        // No public method with that name gives null, which onPostExecute passes on as the result.
        return null;
    }

    /**
     * Same lookup as getOutput, but the result goes through convertInstanceOfObject, so a value
     * that is not an outPutClass instance comes back as null.
     */
    private <T> T getOutputWithGeneric(Object object, HashMap<Object, Object> hashMap)
            throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException  {
        Class<?> clazz = object.getClass();
        for (Method method : clazz.getMethods()) {
            if (method.getName().equalsIgnoreCase(mMethodName)) {
                return (T) convertInstanceOfObject(method.invoke(object, getMethodParameter(hashMap ,  method.getGenericParameterTypes().length)), outPutClass);
            }
        }
        return (T) convertInstanceOfObject(null, outPutClass);
    }

    private <T> T convertInstanceOfObject(Object o, Class<T> clazz) {
        try {
            // Class.cast returns null for a null argument, so both null input and a wrong type end
            // as null.
            return clazz.cast(o);
        } catch (ClassCastException e) {
            return null;
        }
    }

    // parameters are passed in ascending key order
    private Object[] getMethodParameter(HashMap<Object, Object> hashMap , int lengthOfParams){
        Object[] params = new Object[lengthOfParams];
        // TreeMap sorts keys by natural order, so they must be mutually comparable; for keys 3, 1,
        // 2 the values under 1, 2 and 3 fill params[0], params[1] and params[2]. Fewer entries
        // than parameters leave trailing nulls, and more entries than parameters run past the
        // array.
        Map<Object ,Object> treeMap = new TreeMap<>(hashMap);
        int i =0;
        for (Map.Entry<Object, Object> entry: treeMap.entrySet()) {
            params[i] = entry.getValue();
            i=i+1;
        }
        return params;
    }

    private  JobCallBack<T> func;
    private Object parentObject;
    private Class<T> outPutClass;
    private Class<?> typeParentClass;


    public Object getParentObject() {
        return parentObject;
    }

    public void setParentObject(Object parentObject) {
        this.parentObject = parentObject;
    }

    public Class<T> getOutPutClass() {
        return outPutClass;
    }

    public void setOutPutClass(Class<T> outPutClass) {
        this.outPutClass = outPutClass;
    }

    public Class<?> getTypeParentClass() {
        return typeParentClass;
    }

    public void setTypeParentClass(Class<?> typeParentClass) {
        this.typeParentClass = typeParentClass;
    }

    public JobCallBack<T> getFunc() {
        return func;
    }

    public void setFunc(JobCallBack<T> func) {
        this.func = func;
    }

    public String getmMethodName() {
        return mMethodName;
    }

    public void setmMethodName(String mMethodName) {
        this.mMethodName = mMethodName;
    }

    @Override
    public void onCreateJOb(DownloadInfo downloadInfo) {
        // Called directly rather than through publishProgress, so it runs on the caller's thread;
        // it copies the incoming info's progress into this task's downloadInfo.
        onProgressUpdate(downloadInfo.getJobProgress());
        // The cast to T is unchecked, and the listener receives the incoming DownloadInfo, not the
        // task's own field.
        InterMidiateCall.onProgressJobsStatus((T) downloadInfo) ;
    }
}
