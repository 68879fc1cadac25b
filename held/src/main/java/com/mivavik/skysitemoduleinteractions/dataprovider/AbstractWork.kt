/*
 * Describes one unit of data work: a subclass either posts its request over the network or reads
 * the database, and turns a network response stream into a result. DataProvider carries its
 * request and callback through each step.
 */
package com.mivavik.skysitemoduleinteractions.dataprovider

import com.mivavik.skysitebusinessobject.DaoSession
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkCallback
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface
import org.json.JSONException

import java.io.IOException
import java.io.InputStreamReader
import java.lang.reflect.InvocationTargetException

abstract class AbstractWork(val request: Request, val sourceCallback: DataSourceCallback) {
    val headerMap: HashMap<String, String> = HashMap()
    abstract fun postRequestOnNetwork(networkInterface: NetworkInterface, networkCallback: NetworkCallback)
    abstract fun getDBData(daoSession: DaoSession):Any
    /**
     * Any exception thrown here is caught by DataProviderAsync and reported through onError.
     */
    @Throws(IOException::class, IllegalAccessException::class, InvocationTargetException::class, JSONException::class)
    abstract fun parseNetworkData(inputStreamReader: InputStreamReader):Any
}
