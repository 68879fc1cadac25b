/*
 * QR code view callbacks. Back and done take no arguments. Save, export, print and bottom-sheet
 * clicks each get the clicked view and the QrCode.
 */
package com.mivavik.equipmentmanagement.interfaces

import android.view.View

import com.mivavik.skysitebusinessobject.entities.asset.QrCode

interface QrCodeViewListeners {
    fun onBackPressedClick()
    fun onDoneClicked()
    fun onSaveClicked(v: View, qrCode: QrCode)
    fun onExportClicked(v: View, qrCode: QrCode)
    fun onPrintClicked(v: View, qrCode: QrCode)
    fun onClickBottomSheet(v: View, qrCode: QrCode)
}
