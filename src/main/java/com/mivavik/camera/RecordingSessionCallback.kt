/*
 * Handles the outcome of configuring a video capture session: success stores the session and
 * refreshes the preview, then on the UI thread sets the recording flag, starts the chronometer,
 * updates the camera UI and starts the media recorder.
 */
package com.mivavik.camera

import android.hardware.camera2.CameraCaptureSession
import android.widget.Chronometer

class RecordingSessionCallback(private val fragment: CameraFragment): CameraCaptureSession.StateCallback() {

    override fun onConfigured(cameraCaptureSession: CameraCaptureSession) {
        fragment.captureSession = cameraCaptureSession
        fragment.updatePreview()

        fragment.activity?.runOnUiThread {
            fragment.isRecordingVideo = true
            val chronometer = fragment.view!!.findViewById<Chronometer>(R.id.chronometer)
            chronometer.start()

            fragment.changeCameraUI()

            // Start recording
            fragment.mediaRecorder?.start()
        }
    }

    /**
     * Failure only stops the chronometer; the session, recording flag and recorder are left
     * untouched.
     */
    override fun onConfigureFailed(cameraCaptureSession: CameraCaptureSession) {
        val chronometer = fragment.view!!.findViewById<Chronometer>(R.id.chronometer)
        chronometer.stop()
    }
}
