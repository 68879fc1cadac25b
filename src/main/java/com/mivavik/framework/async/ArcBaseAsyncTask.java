/*
 * Runs a named public method of a parent object through reflection on the AsyncTask background
 * thread and delivers the result to a callback on the main thread. The caller passes a HashMap as
 * the first execute argument, and its values, ordered by key, become the method's arguments.
 * onPreExecute bumps the framework's shared task counter and, when a context was set, builds a
 * progress dialog. onPostExecute dismisses that dialog and hands the callback a collection plus
 * the response code. A failure in the reflective call is logged and becomes a null result, or an
 * errored DownloadInfo for jobExecution.
 */
package com.mivavik.framework.async;

import android.content.Context;
import android.os.AsyncTask;

import androidx.annotation.NonNull;

import com.mivavik.framework.ARCFrameWork;
import com.mivavik.framework.job.DownloadInfo;
import com.mivavik.skysitebusinessobject.enumannotation.JobStatus;
import com.mivavik.skysitewidgets.dialogUtil.ARCProgressDialog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeMap;

/**
 * Invokes a method of a parent object by name in the background and passes the result to a callback.
 */
public class ArcBaseAsyncTask<T> extends AsyncTask<Object, Void, T>
{

    /**
     * Receives the result in onPostExecute without a null check, so a callback must be supplied.
     */
    private Callback func;
    /**
     * Object whose method is invoked; set only by the five-argument constructor.
     */
    private Object parentObject;
    private HashMap<Object, Object> optionalParam;
    private ARCProgressDialog progressDialog;
    protected Context ctx;
    private String mMethodName;
    /**
     * Target type for the cast in getOutputWithGeneric; getOutput does not read it.
     */
    private Class outPutClass;
    private Class typeParentClass;

    /**
     * true : show progress bar.
     * false : Don't show progress bar.
     * Default : false;
     */
    protected boolean isShowProgressBar;
    long startTime;
    long endTime = 0;
    /**
     * Sent with every result; stays -1 unless setResponseCode runs before onPostExecute.
     */
    private int responseCode = -1;

    public ArcBaseAsyncTask(Class pOutputClass, Class classParentType, Callback<T> pCallback) {
        outPutClass = pOutputClass;
        func = pCallback;
        typeParentClass = classParentType;
        isShowProgressBar = false;
    }

    public ArcBaseAsyncTask(Class pOutputClass, Object parentObj, Callback pCallback, HashMap optionalParam, String pMethodName)
    {
        outPutClass = pOutputClass;
        func = pCallback;
        parentObject = parentObj;
        this.optionalParam = optionalParam;
        mMethodName = pMethodName;
        isShowProgressBar = false;
    }

    /**
     * Supplying a context also turns the progress dialog on; call setShowProgressBar(false)
     * afterwards to keep it hidden. Call this before execute, since onPreExecute reads ctx.
     */
    public void setContext(Context pContext)
    {
        this.ctx = pContext;
        isShowProgressBar = true;
    }

    public boolean isShowProgressBar()
    {
        return isShowProgressBar;
    }

    public void setShowProgressBar(boolean isShowProgressBar)
    {
        this.isShowProgressBar = isShowProgressBar;
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        // The framework singleton holds one AtomicInteger shared by every task, so increments from
        // different tasks are atomic.
        ARCFrameWork.getInstance().getApplicationThreadCount().incrementAndGet();
        ARCFrameWork.getInstance().setApplicationThreadCount(ARCFrameWork.getInstance().getApplicationThreadCount());
        try
        {
            // A dialog is built at most once per task and only with a context; it is shown only if
            // the flag is still true at this point.
            if (progressDialog == null && ctx != null)
            {
                progressDialog = new ARCProgressDialog(ctx);
                if (isShowProgressBar && !progressDialog.isShowing())
                {
                    progressDialog.show();
                }
            }
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onPostExecute(T object)
    {
        boolean dispatched = false;
        try{
            if(isShowProgressBar && progressDialog != null && progressDialog.isShowing())
            {
                progressDialog.dismiss();
            }

                dispatched = true;
                // Lists and other collections pass straight through; anything else, null included,
                // is wrapped in a one-element ArrayList, e.g. a String result "ok" arrives as
                // [ok].
                if (object instanceof List)
                {
                    func.onResult((List) object, responseCode);
                }
                else if( object instanceof Collection)
                {
                    func.onResult((Collection) object, responseCode);
                }
                else if( object instanceof ArrayList)
                {
                    func.onResult((ArrayList) object, responseCode);
                }
                else
                {
                    ArrayList arrayList= new ArrayList();
                    arrayList.add(object);
                    func.onResult(arrayList, responseCode);
                }
        }catch (Exception e)
        {
            // If dismissing throws, the dispatch runs here instead; a throw from the callback is
            // only logged, so the callback is invoked once.
            if (dispatched)
            {
                e.printStackTrace();
                return;
            }
            if (object instanceof List)
            {
                func.onResult((List) object, responseCode);
            }
            else if( object instanceof Collection)
            {
                func.onResult((Collection) object, responseCode);
            }
            else if( object instanceof ArrayList)
            {
                func.onResult((ArrayList) object, responseCode);
            }
            else
            {
                ArrayList arrayList= new ArrayList();
                arrayList.add(object);
                func.onResult(arrayList, responseCode);
            }
        }
    }

    @Override
    protected T doInBackground(Object... optionalParam)
    {
        Object value = null;
        try
        {

            // Here optionalParam is the execute argument, which shadows the field of the same
            // name; if it is not a HashMap the cast throws and the result is null.
            value = getOutput(parentObject, (HashMap<Object, Object>) optionalParam[0]);

        }
        catch (Exception e)
        {
            // A failing jobExecution call returns the DownloadInfo stored under key 3 with job
            // status 100; any other failure returns null. Either way the failure is logged.
            e.printStackTrace();
            if("jobExecution".equals(mMethodName))
            {
                DownloadInfo info =(DownloadInfo) ((HashMap) optionalParam[0]).get(3);
                info.setJobStatus(JobStatus.JOB_ERROR);
                value= info;
            }
        }
        return (T) value;
    }

    private Object getOutput(Object objParentClass, HashMap<Object, Object> optionalParam)
            throws IllegalAccessException, InvocationTargetException {
        // getMethods lists public methods only, inherited ones included, so a non-public target is
        // never found.
        Class<?> cls = objParentClass.getClass();
        Method[] methods = cls.getMethods();
        Object obj = null;

        // Picks a public method whose name matches, ignoring case; among overloads the one taking as
        // many values as were passed (the platform lists the shorter overload first), and no match
        // gives null.
        Method match = null;
        // Example: with two map entries and overloads run(a) and run(a, b), run(a) is taken first;
        // its count of 1 differs from 2, so run(a, b) replaces it and, matching, is kept.
        for (Method m : methods) {
            if (m.getName().equalsIgnoreCase(mMethodName)
                    && (match == null || match.getParameterTypes().length != optionalParam.size())) {
                match = m;
            }
        }
        if (match != null) {
            Type[] arguments = match.getGenericParameterTypes();
            // If the map holds more entries than the method has parameters, getMethodParameter
            // overruns its array and doInBackground turns that exception into a null result.
            obj = match.invoke(objParentClass, getMethodParameter(optionalParam, arguments.length));
        }

        return obj;
    }

    /**
     * Like getOutput, but takes the first name match whatever its argument count and casts the
     * result to outPutClass, giving null when the result is not of that type.
     */
    private <T> T getOutputWithGeneric(Object objParentClass, HashMap<Object, Object> optionalParam)
            throws IllegalAccessException, InvocationTargetException {
        Class<?> cls = objParentClass.getClass();
        Method[] methods = cls.getMethods();
        Object obj = null;

        for (Method m : methods) {
            if (m.getName().equalsIgnoreCase(mMethodName)) {

                Type[] arguments = m.getGenericParameterTypes();

                obj = m.invoke(objParentClass, getMethodParameter(optionalParam, arguments.length));
                return (T) convertInstanceOfObject(obj, outPutClass);
            }
        }

        return null;
    }

    /**
     * Class.cast passes null through and throws only on a type mismatch, which is turned into null
     * here.
     */
    private <T> T convertInstanceOfObject(Object o, Class<T> clazz)
    {
        try {
            return clazz.cast(o);
        } catch(ClassCastException e) {
            return null;
        }
    }

    /**
     * Orders the map's values by key through a TreeMap, so keys must be mutually comparable (e.g.
     * all Integers), and a null key throws. With {2:"b", 1:"a"} and length 2 the result is
     * ["a","b"]; with length 3 the last slot stays null.
     */
    private Object[] getMethodParameter(@NonNull HashMap<Object, Object> optionalParam, int length)
    {
        Object objArr[] = new Object[length];
        Map<Object, Object> sortedMap = new TreeMap<>(optionalParam);
        int i = 0;
        for (Entry<Object, Object> entry : sortedMap.entrySet())
        {
            objArr[i] = entry.getValue();
            i++;
        }
        return objArr;
    }


    /**
     * Only results dispatched after this call carry the new code.
     */
    public void setResponseCode(int responseCode) {
        this.responseCode =responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
