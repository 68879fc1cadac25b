package com.mivavik.skysitebusinessobject.entities

/**
 * A paired Bluetooth printer, listed by its name.
 */
class BlueToothDevices {
    var deviceName: String? = null
    var deviceAddress: String? = null
}
