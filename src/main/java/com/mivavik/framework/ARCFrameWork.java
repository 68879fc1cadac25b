/*
 * Process-wide singleton that holds the application context, a single-thread executor, a shared
 * task counter, a tablet flag and a cached network-availability flag. init must run first: it
 * stores the context, creates the executor and the listener map, and registers a receiver for
 * connectivity broadcasts that calls back into onStateChange. onStateChange re-checks the mobile
 * and Wi-Fi connections, updates the static cache, then notifies the context and each keyed
 * listener. The static isNetworkAvailable reads that cache and queries the system only while the
 * cache says offline.
 */
package com.mivavik.framework;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.mivavik.framework.callback.onNetworkStateChange;
import com.mivavik.framework.reciver.NetworkChangeReceiver;
import com.mivavik.framework.utils.FrameworkUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * This class load the initial level object for Arc Framework.
 *
 */
public final class ARCFrameWork implements onNetworkStateChange
{
    /**
     * Set only by init; getContext callers and isNetworkAvailable dereference it, so both need
     * init to have run.
     */
    private static Context sContext;
    private static ARCFrameWork sInstance;
    /**
     * Static cache shared by onStateChange and isNetworkAvailable; false until either one sets it.
     */
    private static boolean isNetworkAvailable = false;
    NetworkChangeReceiver networkChangeReceiver;
    /**
     * Keyed by a caller-chosen string, so adding under an existing key replaces the earlier
     * listener; null until init runs.
     */
    private HashMap<String, OnNetworkStateChangeListener> networkStateChangeListeners;

    public ExecutorService getExecutor() {
        return executor;
    }

    public void setExecutor(ExecutorService executor) {
        this.executor = executor;
    }

    private ExecutorService executor;
    public AtomicInteger getApplicationThreadCount() {
        return ApplicationThreadCount;
    }

    public void setApplicationThreadCount(AtomicInteger applicationThreadCount) {
        ApplicationThreadCount = applicationThreadCount;
    }

    /**
     * Incremented by ArcBaseAsyncTask.onPreExecute; the setter swaps the whole counter object, so
     * anyone still holding the old instance no longer sees new counts.
     */
    private AtomicInteger ApplicationThreadCount =new  AtomicInteger(0);


    private boolean isTab = false;

    private ARCFrameWork()
    {
    }

    public static Context getContext()
    {
        return sContext;
    }


    /**
     * Creates the instance on first call; the constructor is private, so this is the only way to
     * obtain one.
     */
    public static ARCFrameWork getInstance()
    {
        if (sInstance == null)
        {
            sInstance = new ARCFrameWork();
        }
        return sInstance;
    }

    /**
     * init framework with application context.
     * @param pContext Application context.
     */
    public void init(Context pContext)
    {
        sContext = pContext;
        // Each init call creates a new single-thread executor, so tasks submitted to it run one at
        // a time in submission order.
        executor= Executors.newSingleThreadExecutor();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // The receiver gets this instance as its callback target, which is how broadcasts reach
        // onStateChange.
        networkChangeReceiver = new NetworkChangeReceiver(this);
        networkStateChangeListeners=new HashMap<String, OnNetworkStateChangeListener>();
        sContext.registerReceiver(networkChangeReceiver, filter);
    }


    @Override
    public void onStateChange(boolean networkAvailable) {

        // A reported "available" is kept only if mobile or Wi-Fi is connected or connecting; for
        // example available=true with both checks false stores false.
        if(networkAvailable) {

            ConnectivityManager connMgr = (ConnectivityManager) getContext().getSystemService(getContext().CONNECTIVITY_SERVICE);

            boolean isWifiConn = false;
            boolean isMobileConn = false;
            try
            {
                // getNetworkInfo returns null for a network type the device lacks, and the
                // resulting NullPointerException is treated as not connected.
                isMobileConn = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnectedOrConnecting();
            }catch (NullPointerException ex)
            {
                isMobileConn =false;
            }

            try {
                isWifiConn = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnectedOrConnecting();
            }catch (NullPointerException ex)
            {
                isWifiConn =false;
            }
            isNetworkAvailable = networkAvailable && (isWifiConn  || isMobileConn);
        }else{
            isNetworkAvailable = networkAvailable;
        }

        // The application context given to init hears the state first when it implements
        // onNetworkStateChange.
        if (sContext instanceof onNetworkStateChange) {
            ((onNetworkStateChange) sContext).onStateChange(isNetworkAvailable);
        }
        // Listeners run in HashMap iteration order, which is unspecified, on whatever thread
        // delivered onStateChange.
        for (Iterator<OnNetworkStateChangeListener> iterator = networkStateChangeListeners.values().iterator(); iterator.hasNext(); )
        {
            OnNetworkStateChangeListener stateChange = iterator.next();
            stateChange.onNetworkStateChange(isNetworkAvailable);
        }
    }

    public static boolean isNetworkAvailable()
    {
        // A cached true returns at once without a query; only a cached false triggers the system
        // check below, which can flip the cache to true.
        if(isNetworkAvailable)
        return isNetworkAvailable;

        ConnectivityManager connMgr = (ConnectivityManager) getContext().getSystemService(getContext().CONNECTIVITY_SERVICE);

        boolean isWifiConn = false;
        boolean isMobileConn = false;
        try
        {
            isMobileConn = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnectedOrConnecting();
        }catch (NullPointerException ex)
        {
            isMobileConn =false;
        }

        try {
            isWifiConn = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnectedOrConnecting();
        }catch (NullPointerException ex)
        {
            isWifiConn =false;
        }
        isNetworkAvailable = (isWifiConn || isMobileConn);
        return isNetworkAvailable;
    }

    /**
     * To Set Tab Or Phone
     *
     * @param activity Current activity.
     */
    public void setTab(Activity activity) {
        // isTab stays false until this runs with an activity.
        isTab = FrameworkUtil.isTablet(activity);
    }

    /**
     * To get Tab Or Phone
     *
     * @return Boolean
     */
    public boolean isTab() {
        return isTab;
    }

    public void addNetworkStateChangeListener(String key, OnNetworkStateChangeListener listener) {
        networkStateChangeListeners.put(key,listener);
    }

    /**
     * Removes by key alone; the listener argument is not consulted.
     */
    public void removeNetworkStateChangeListener(String key, OnNetworkStateChangeListener listener) {
        networkStateChangeListeners.remove(key);
    }

    public interface OnNetworkStateChangeListener
    {
        void onNetworkStateChange(boolean isAvailable);
    }

}
