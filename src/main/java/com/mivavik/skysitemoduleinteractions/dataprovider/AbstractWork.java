/*
 * Base for one unit of data work. A subclass says how to post its request over the network, how to
 * read the same data from the local database, and how to turn a network response reader into a
 * result object.
 */
package com.mivavik.skysitemoduleinteractions.dataprovider;

import com.mivavik.skysitebusinessobject.DaoSession;
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkCallback;
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface;

import org.json.JSONException;

import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

/**
 * Tracked by DataProvider under request.requestCode; sourceCallback receives the outcome.
 * A Java class, so that Kotlin works may return nullable results and pass null arguments.
 */
public abstract class AbstractWork {
    /**
     * Final, like the callback, so both stay bound to this work from construction on.
     */
    private final Request request;
    private final DataSourceCallback sourceCallback;
    /**
     * Starts empty and is never replaced, so headers added through getHeaderMap() stay on this
     * work for every later read.
     */
    private final HashMap<String, String> headerMap = new HashMap<>();

    public AbstractWork(Request request, DataSourceCallback sourceCallback) {
        this.request = request;
        this.sourceCallback = sourceCallback;
    }

    public Request getRequest() {
        return request;
    }

    public DataSourceCallback getSourceCallback() {
        return sourceCallback;
    }

    public HashMap<String, String> getHeaderMap() {
        return headerMap;
    }

    public abstract void postRequestOnNetwork(NetworkInterface networkInterface, NetworkCallback networkCallback);

    public abstract Object getDBData(DaoSession daoSession);

    public abstract Object parseNetworkData(InputStreamReader inputStreamReader) throws IOException, IllegalAccessException, InvocationTargetException, JSONException;
}
