/*
 * Receives an asset code string together with a DialogFragment.
 */
package com.mivavik.equipmentmanagement.interfaces

import androidx.fragment.app.DialogFragment

interface QrCodeScannerListener {
    fun onResultReceived(assetCode: String, fragment: DialogFragment)
}
