/*
 * Process-wide state holder and startup hook for the app. onCreate stores this object and its
 * context in static fields, starts the framework, error reporting, a repeating job timer and the
 * version-update service, and sizes a thread pool from the CPU count. As lifecycle listener, it
 * shows the version-update fragment when the login or main screen resumes, and restarts the update
 * service when any activity pauses. Screens share flags through getInstance(), such as
 * broadcast-registration, search, sliding-menu, rotation and metadata-download state, and
 * onStateChange keeps a static network flag current.
 */
package com.mivavik.pwc.utils;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.animation.Animation;

import com.mivavik.framework.ARCFrameWork;
import com.mivavik.framework.callback.onNetworkStateChange;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.pwc.activity.InfolinkMainActivity;
import com.mivavik.pwc.activity.LoginOrForgotPwdActivity;
import com.mivavik.pwc.activity.fragment.VersionUpdateFragment;
import com.mivavik.pwc.jobop.JobScheduler;
import com.mivavik.pwc.services.ServiceForVersionUpdate;
import com.mivavik.pwc.utils.popuputils.DownloadUploadPopupWindow;
import com.facebook.stetho.Stetho;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.firebase.FirebaseApp;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Timer;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class InfolinkApplication extends Application implements onNetworkStateChange, Application.ActivityLifecycleCallbacks {

    private static final String TAG = InfolinkApplication.class.getSimpleName();


    /**
     * Download click value, kept only through its getter and setter; starts at 0.
     */
    int clickOnDownload;
    /**
     * Set in onCreate; isTablet reads it, so it must not run before onCreate has stored a context
     * here.
     */
    private static Context mContext;
    public static boolean ServiceForVersionUpdateRunning = true;

    private DownloadUploadPopupWindow downloadUploadPopupWindow;
    /**
     * Assigned in onCreate to the instance the platform creates; getInstance falls back to
     * constructing one only while this is still null.
     */
    private static InfolinkApplication singleton;
    Timer timer;
    /**
     * Task run by the timer; initScheduler replaces both this field and timer.
     */
    JobScheduler myTimerTask;
    private int tileViewerDialogType;
    private static boolean isChangesetRequire = false;
    private static boolean isRefreshProjectList = false;


    private Animation animation;
    private boolean isRotating = false;
    private BroadcastReceiver broadcastInstance;
    private boolean broadcastAlreadyRegistered = false;
    private boolean metadataDownloadInProgress = false;
    private long inProgressPinProjectId = 0;

    /**
     * HashMap Map of enable or disable hyperlink for specific campus
     */
    HashMap<Long, Boolean> campusHyperlinkEnable = new HashMap<>();
    /**
     * boolean flag to identify call from search or normal module
     */
    private boolean isFromSearch = false;

    /**
     * int corePoolSize to run thread in parallel
     */
    private int corePoolSize = 0;
    /**
     * int maxPoolSize to run thread in parallel
     */
    private int maxPoolSize = 0;
    /**
     * boolean flag to identify call from sliding menu
     */
    private boolean fromSlidingMenu = false;

    private boolean broadcastAlreadyRegisteredProjectList = false;
    /**
     * Static, so it is shared by every instance; it holds the last value given to onStateChange
     * and stays false until that first call.
     */
    private static boolean isNetworkAvailable;

    /**
     * Returns the object stored by onCreate. If called before onCreate, it builds a separate
     * instance with new, which is not the one the platform created.
     */
    public static InfolinkApplication getInstance() {
        if (singleton == null) {
            singleton = new InfolinkApplication();
        }
        return singleton;
    }

    public static String getUserId_2() {
        // Reads the stored long user id and returns its decimal text, e.g. 1234 becomes "1234".
        return String.valueOf(FrameworkUtil.getPrefLong("PWUserID"));
    }

    public static int getPinProjectId() {
        // intValue keeps only the low 32 bits of the stored long, so ids above Integer.MAX_VALUE
        // come back changed.
        return FrameworkUtil.getPrefLong("PINProjectID").intValue();
    }

    @Override
    public void onStateChange(boolean isConnected) {
        // Written to the static field, so callers of the static isNetworkAvailable() see the
        // newest state at once.
        InfolinkApplication.isNetworkAvailable = isConnected;
        if (isConnected) {
            Log.i("Network State:  ", "Connected");
        } else {
            Log.i("Network State:  ", "Not Connected");
        }
    }

    public static boolean isNetworkAvailable() {
        return isNetworkAvailable;
    }

    public DownloadUploadPopupWindow getDownloadUploadPopupWindow() {
        return downloadUploadPopupWindow;
    }

    public BroadcastReceiver getBroadcastInstance() {
        return broadcastInstance;
    }

    public void setBroadcastInstance(BroadcastReceiver broadcastInstance) {
        this.broadcastInstance = broadcastInstance;
    }

    /**
     * onCreate method of Application class which get called before creation of all other application class.
     *
     * @see android.app.Application#onCreate()
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // The instance and context are stored before any other step, so the framework init and the
        // objects built below can already reach them through the static fields.
        singleton = this;
        mContext = this;
        ARCFrameWork.getInstance().init(mContext);
        ARCErrorReporter.getInstance().Init(mContext);
        initScheduler();
        downloadUploadPopupWindow = new DownloadUploadPopupWindow(mContext);
        getCPUInfo();
        // Core size is twice the processor count, and max size adds 2; on a 4-core device this
        // gives core 8 and max 10.
        setCorePoolSize(getAvailableProcessors());
        setMaxPoolSize(getCorePoolSize() + 2);
        // Starting a service from the background can throw IllegalStateException on newer platform
        // levels; catching it lets the rest of onCreate still run.
        try {
            startService(new Intent(this, ServiceForVersionUpdate.class));
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        FirebaseApp.initializeApp(this);
        // Without this registration, onActivityResumed and onActivityPaused below would never be
        // called.
        this.registerActivityLifecycleCallbacks(this);
        Stetho.initializeWithDefaults(this);
        Stetho.initialize(
                Stetho.newInitializerBuilder(this)
                        .enableDumpapp(
                                Stetho.defaultDumperPluginsProvider(this))
                        .enableWebKitInspector(
                                Stetho.defaultInspectorModulesProvider(this))
                        .build());
        Interceptor netWorkInterceptor = new StethoInterceptor();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addNetworkInterceptor(netWorkInterceptor);
        builder.build();
    }

    public void postEventToFirbase(String EventKey, String eventValue) {
        Bundle params = new Bundle();
        params.putString(EventKey, eventValue);
    }


    /**
     * Runs cat on /proc/cpuinfo as a child process and reads its output in 1024-byte chunks. Each
     * chunk is turned into a String on its own with the default charset. The text is only logged,
     * and on IOException whatever was read so far is still logged.
     */
    private void getCPUInfo() {
        StringBuilder cpuInfo = new StringBuilder();
        String[] DATA = {"/system/bin/cat", "/proc/cpuinfo"};
        InputStream is = null;
        ProcessBuilder processBuilder = null;
        byte[] array = new byte[1024];
        int bytesRead;
        try {
            processBuilder = new ProcessBuilder(DATA);
            Process process = processBuilder.start();
            is = process.getInputStream();
            while ((bytesRead = is.read(array)) != -1) {
                cpuInfo.append(new String(array, 0, bytesRead));

            }
            is.close();
        } catch (IOException e) {
            Log.e(TAG, "getCPUInfo: " + e.getMessage());
        }
        Log.e(TAG, "getCPUInfo: \n" + cpuInfo);
    }

    public Animation getAnimation() {
        return animation;
    }


    public void setRotating(boolean isRotating) {
        this.isRotating = isRotating;
    }

    public boolean isRotating() {
        return this.isRotating;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /**
     * Keeps only the size bits of screenLayout; LARGE and XLARGE screens count as tablets, NORMAL
     * and SMALL do not.
     */
    public boolean isTablet() {

        return (mContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }



    public boolean isBroadcastAlreadyRegistered() {
        return broadcastAlreadyRegistered;
    }

    public void setBroadcastAlreadyRegistered(boolean broadcastAlreadyRegistered) {
        this.broadcastAlreadyRegistered = broadcastAlreadyRegistered;
    }

    public boolean isBroadcastAlreadyRegisteredProjectList() {
        return broadcastAlreadyRegisteredProjectList;
    }

    public void setBroadcastAlreadyRegisteredProjectList(boolean broadcastAlreadyRegisteredProjectList) {
        this.broadcastAlreadyRegisteredProjectList = broadcastAlreadyRegisteredProjectList;
    }

    public InfolinkApplication() {

    }

    public void initScheduler() {
        // Each call makes a new Timer thread and leaves any earlier one running. Timer.schedule
        // uses fixed delay, so each run starts 3000 ms after the previous run began, and a slow
        // run pushes later runs back.
        timer = new Timer();
        myTimerTask = new JobScheduler();
        // schedule the task and specify the initial delay (e.g. to
        // let the UI draw) as well as the interval
        timer.schedule(myTimerTask, (long) 500, (long) 3000);
    }

    /**
     * setTileViewerDialogType method used to set value of tileViewerDialogType.
     */
    public void setTileViewerDialogType(int tileViewerDialogType) {
        this.tileViewerDialogType = tileViewerDialogType;
    }


    public boolean isMetadataDownloadInProgress() {
        return metadataDownloadInProgress;
    }

    public void setMetadataDownloadInProgress(boolean metadataDownloadInProgress) {
        this.metadataDownloadInProgress = metadataDownloadInProgress;
    }

    public long getInProgressPinProjectId() {
        return inProgressPinProjectId;
    }

    public void setInProgressPinProjectId(long inProgressPinProjectId) {
        this.inProgressPinProjectId = inProgressPinProjectId;
    }

    public static boolean isRefreshProjectList() {
        return isRefreshProjectList;
    }

    public static void setIsRefreshProjectList(boolean isRefreshProjectList) {
        InfolinkApplication.isRefreshProjectList = isRefreshProjectList;
    }

    public int getClickOnDownload() {
        return clickOnDownload;
    }

    public  void  setClickOnDownload(int  clickOnDownload){
        this.clickOnDownload  = clickOnDownload;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // System.gc() is only a request; the runtime may ignore it.
        System.gc();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Matches by simple class name, case-insensitively, so only these two screens trigger the
        // update check on resume.
        if (activity.getClass().getSimpleName().equalsIgnoreCase(LoginOrForgotPwdActivity.class.getSimpleName()) ||
                activity.getClass().getSimpleName().equalsIgnoreCase(InfolinkMainActivity.class.getSimpleName())) {
            Fragment fragment = activity.getFragmentManager().findFragmentByTag("VersionUpdateFragmentTAG");
            // The tag lookup keeps a second update fragment from being added each time the screen
            // resumes while one is already shown.
            if (fragment == null) {
                VersionUpdateFragment.SHOW(activity);
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        try {
            // A stored time of 0 means no check has been recorded. Otherwise the service restarts
            // once the gap from the stored time exceeds 1, in currentTimeMillis units.
            if (com.mivavik.framework.utils.FrameworkUtil.getLastUpdateCheckContext() == 0
                    || System.currentTimeMillis() - com.mivavik.framework.utils.FrameworkUtil.getLastUpdateCheckContext() > 1) {
                Intent intent = new Intent(this, ServiceForVersionUpdate.class);
                // Stopping first cancels the running service's timer, so the startService call
                // below starts it fresh and two timers do not run at once.
                stopUpdateService(activity, intent);
                startService(intent);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    private void stopUpdateService(Activity activity, Intent intent) {
        try {
            // Any exception here is printed and swallowed, so onActivityPaused still calls
            // startService.
            if (com.mivavik.framework.utils.FrameworkUtil.isServiceRunning(ServiceForVersionUpdate.class, activity)) {
                ServiceForVersionUpdate.cancelTimer();
                stopService(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    /**
     * Fixed default tabs are put first, then moduleTabs. putAll replaces values for keys already
     * present but keeps their first position. Example: a project module with moduleTabs
     * {Files=true, Forms=true} gives [customTerm=false, Files=true, Albums=false, Forms=true].
     */
    public LinkedHashMap<String, Boolean> getSearchModuleList(boolean isProjectModule, LinkedHashMap<String, Boolean> moduleTabs) {
        LinkedHashMap<String, Boolean> searchModuleTabs = new LinkedHashMap<>();
        if (isProjectModule) {
            searchModuleTabs.put(com.mivavik.framework.utils.FrameworkUtil.getProjectCustomTerm(), false);
            searchModuleTabs.put("Files", false);
            searchModuleTabs.put("Albums", false);
        } else {
            searchModuleTabs.put("Files", false);
            searchModuleTabs.put("Equipment", false);
            searchModuleTabs.put("Forms", false);
            searchModuleTabs.put("Albums", false);
        }
        searchModuleTabs.putAll(moduleTabs);
        return searchModuleTabs;
    }

    public void setIsFromSearch(boolean isFromSearch) {
        this.isFromSearch = isFromSearch;
    }

    public boolean isFromSearch() {
        return isFromSearch;
    }

    public int getCorePoolSize() {
        return corePoolSize;
    }

    public void setCorePoolSize(int corePoolSize) {
        this.corePoolSize = corePoolSize;
        Log.e(TAG, "CorePoolSize: " + corePoolSize);
    }

    public int getMaxPoolSize() {
        return maxPoolSize;
    }

    public void setMaxPoolSize(int maxPoolSize) {
        this.maxPoolSize = maxPoolSize;
        Log.e(TAG, "MaxPoolSize: " + maxPoolSize);
    }

    public int getAvailableProcessors() {
        // Counts two threads per processor the runtime reports; 4 processors give 8.
        int multiplyFactor = 2;
        int availableProcessors
                = Runtime.getRuntime().availableProcessors();
        availableProcessors = availableProcessors * multiplyFactor;
        Log.e(TAG, "Device can run " + (availableProcessors) + " threads at a time");
        return availableProcessors;
    }

    public void setIsFromSlidingMenu(boolean fromSlidingMenu) {
        this.fromSlidingMenu = fromSlidingMenu;
    }

    public boolean isFromSlidingMenu() {
        return fromSlidingMenu;
    }

    public HashMap<Long, Boolean> getCampusHyperlinkOption() {
        // Returns the live map, so changes made by a caller are seen by all other users of this
        // instance.
        return campusHyperlinkEnable;
    }

    public void setCampusHyperlinkOption(HashMap<Long, Boolean> campusHyperlinkEnable) {
        this.campusHyperlinkEnable = campusHyperlinkEnable;
    }
}
