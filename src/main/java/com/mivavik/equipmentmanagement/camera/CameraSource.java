/*
 * The Builder records the requested size, frame rate and focus mode and returns the source. start
 * then opens the camera, applies the closest supported size and frame range, NV21, and any offered
 * focus and flash modes. It gives the camera two frame buffers, starts the preview and starts a
 * worker thread. Camera callbacks go to onFrame, which parks the newest buffer in pendingFrame and
 * wakes the worker. processFrames takes that buffer, passes it to the detector and hands it back
 * to the camera. Every shared field is read and written under lock, and stop clears camera so the
 * worker loop ends.
 */
package com.mivavik.equipmentmanagement.camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Runs the back camera's preview on a surface and feeds each preview frame (NV21) to a detector,
 * one frame at a time on its own thread; frames that arrive while one is being read are dropped.
 * Focus mode, preview size and frame rate are requests: the camera keeps its own value where it
 * does not offer the one asked for. The torch is switched through the flash mode.
 */
@SuppressWarnings("deprecation")
public class CameraSource {

    /**
     * One monitor guards camera, pendingFrame and the preview size across the thread calling start
     * and stop, the preview callback and the worker, and it also serves wait and notifyAll.
     */
    private final Object lock = new Object();
    private final Detector<?> detector;
    private String focusMode;
    /**
     * These defaults (1024x768 at 30 fps) hold unless the Builder overrides them before start.
     */
    private int requestedWidth = 1024;
    private int requestedHeight = 768;
    private float requestedFps = 30.0f;
    private String flashMode;

    private Camera camera;
    private Thread processingThread;
    /**
     * Holds at most one frame; non-null means the worker has not taken it yet. The array is one of
     * the camera's callback buffers, so it must go back through addCallbackBuffer, because the
     * camera delivers no frames while it has no free buffer.
     */
    private byte[] pendingFrame;
    private int previewWidth;
    private int previewHeight;

    private CameraSource(Detector<?> detector) {
        this.detector = detector;
    }

    /**
     * Opens the camera and starts the preview on holder. Does nothing while already started or
     * when there is no surface or no camera.
     */
    public CameraSource start(SurfaceHolder holder) {
        synchronized (lock) {
            if (camera != null || holder == null) {
                return this;
            }
            Camera opened;
            try {
                // Camera.open() opens the first back-facing camera; it returns null when there is
                // none and throws when the camera cannot be opened, and both cases leave this
                // source stopped.
                opened = Camera.open();
            } catch (RuntimeException noCamera) {
                return this;
            }
            if (opened == null) {
                return this;
            }
            camera = opened;
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size size = closestSize(parameters.getSupportedPreviewSizes());
            if (size != null) {
                parameters.setPreviewSize(size.width, size.height);
            }
            int[] fpsRange = closestFpsRange(parameters.getSupportedPreviewFpsRange());
            if (fpsRange != null) {
                parameters.setPreviewFpsRange(fpsRange[0], fpsRange[1]);
            }
            parameters.setPreviewFormat(ImageFormat.NV21);
            if (focusMode != null && contains(parameters.getSupportedFocusModes(), focusMode)) {
                parameters.setFocusMode(focusMode);
            }
            if (flashMode != null && contains(parameters.getSupportedFlashModes(), flashMode)) {
                parameters.setFlashMode(flashMode);
            }
            camera.setParameters(parameters);
            // The size is read back from the camera instead of reusing the chosen one, so the
            // buffers and the frames sent to the detector match what the camera really delivers.
            Camera.Size previewSize = camera.getParameters().getPreviewSize();
            previewWidth = previewSize.width;
            previewHeight = previewSize.height;
            // NV21 uses 12 bits per pixel, so 1024x768 gives 1024*768*12/8 = 1,179,648 bytes per
            // buffer.
            int bufferSize = previewWidth * previewHeight * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8;
            // With two buffers the camera can fill one while the worker reads the other.
            camera.addCallbackBuffer(new byte[bufferSize]);
            camera.addCallbackBuffer(new byte[bufferSize]);
            camera.setPreviewCallbackWithBuffer(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera previewCamera) {
                    onFrame(data, previewCamera);
                }
            });
            try {
                camera.setPreviewDisplay(holder);
            } catch (IOException e) {
                // Releasing the camera and clearing the field lets a later start call pass its
                // guard and try again.
                camera.release();
                camera = null;
                return this;
            }
            camera.startPreview();
            // The worker starts only after camera is set, so its wait loop runs until stop clears
            // the field.
            processingThread = new Thread(this::processFrames, "CameraSource");
            processingThread.start();
            return this;
        }
    }

    /** Stops the preview and the frame thread and releases the camera. */
    public void stop() {
        Thread thread;
        synchronized (lock) {
            if (camera == null) {
                return;
            }
            camera.stopPreview();
            // The callback is removed before release, and under the lock, so onFrame is not called
            // for a camera that has been released.
            camera.setPreviewCallbackWithBuffer(null);
            camera.release();
            camera = null;
            pendingFrame = null;
            thread = processingThread;
            processingThread = null;
            // Wakes a waiting worker; it sees camera null and returns. The interrupt below also
            // ends a worker that is busy in the detector once it next waits.
            lock.notifyAll();
        }
        if (thread != null) {
            thread.interrupt();
        }
    }

    public String getFlashMode() {
        return flashMode;
    }

    /** Sets the flash mode (for example torch or off) now if the camera offers it, else on start. */
    public void setFlashMode(String mode) {
        synchronized (lock) {
            // The mode is stored even with no camera open, so start applies it later if the camera
            // supports it.
            flashMode = mode;
            if (camera != null) {
                Camera.Parameters parameters = camera.getParameters();
                if (contains(parameters.getSupportedFlashModes(), mode)) {
                    parameters.setFlashMode(mode);
                    camera.setParameters(parameters);
                }
            }
        }
    }

    private void onFrame(byte[] data, Camera previewCamera) {
        synchronized (lock) {
            if (pendingFrame != null && previewCamera != null) {
                // The frame before is still waiting: give its buffer back unread.
                previewCamera.addCallbackBuffer(pendingFrame);
            }
            pendingFrame = data;
            lock.notifyAll();
        }
    }

    private void processFrames() {
        while (true) {
            byte[] data;
            int width;
            int height;
            synchronized (lock) {
                // The loop repeats after spurious wakeups and stops waiting once stop has cleared
                // camera.
                while (pendingFrame == null && camera != null) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                if (camera == null) {
                    return;
                }
                // The frame and its size are taken and cleared under the lock, so onFrame can park
                // the next frame while the detector works.
                data = pendingFrame;
                pendingFrame = null;
                width = previewWidth;
                height = previewHeight;
            }
            Frame frame = new Frame.Builder()
                    .setImageData(ByteBuffer.wrap(data), width, height, ImageFormat.NV21)
                    .build();
            try {
                // The detector runs outside the lock, so camera callbacks are never blocked by a
                // slow detector.
                detector.receiveFrame(frame);
            } finally {
                // The finally block returns the buffer even when the detector throws. After stop,
                // camera is null and the buffer is simply dropped.
                synchronized (lock) {
                    if (camera != null) {
                        camera.addCallbackBuffer(data);
                    }
                }
            }
        }
    }

    private Camera.Size closestSize(List<Camera.Size> sizes) {
        Camera.Size best = null;
        int bestDiff = Integer.MAX_VALUE;
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                // The distance is the sum of the width and height gaps. For a 1024x768 request,
                // 1280x720 scores 256+48=304 and 960x720 scores 64+48=112, so 960x720 wins. On a
                // tie the size listed first is kept.
                int diff = Math.abs(size.width - requestedWidth) + Math.abs(size.height - requestedHeight);
                if (diff < bestDiff) {
                    best = size;
                    bestDiff = diff;
                }
            }
        }
        return best;
    }

    private int[] closestFpsRange(List<int[]> ranges) {
        // Ranges are in frames per second times 1000.
        int wanted = (int) (requestedFps * 1000.0f);
        int[] best = null;
        int bestDiff = Integer.MAX_VALUE;
        if (ranges != null) {
            for (int[] range : ranges) {
                // At 30 fps the wanted value is 30000: the range [15000,30000] scores 15000 and
                // [30000,30000] scores 0, so the fixed range is chosen.
                int diff = Math.abs(wanted - range[Camera.Parameters.PREVIEW_FPS_MIN_INDEX])
                        + Math.abs(wanted - range[Camera.Parameters.PREVIEW_FPS_MAX_INDEX]);
                if (diff < bestDiff) {
                    best = range;
                    bestDiff = diff;
                }
            }
        }
        return best;
    }

    private static boolean contains(List<String> modes, String mode) {
        // Returns false when the camera reports no list at all, so the mode is left as it is.
        return modes != null && mode != null && modes.contains(mode);
    }

    public static class Builder {

        private final CameraSource cameraSource;

        public Builder(Context context, Detector<?> detector) {
            // The check is made here because processFrames calls the detector without testing it
            // for null.
            if (detector == null) {
                throw new IllegalArgumentException("No detector supplied.");
            }
            cameraSource = new CameraSource(detector);
        }

        /**
         * Every setter writes straight into the one CameraSource that build returns, so each build
         * call on the same Builder returns that same object.
         */
        public Builder setFocusMode(String mode) {
            cameraSource.focusMode = mode;
            return this;
        }

        public Builder setRequestedPreviewSize(int width, int height) {
            cameraSource.requestedWidth = width;
            cameraSource.requestedHeight = height;
            return this;
        }

        public Builder setRequestedFps(float fps) {
            cameraSource.requestedFps = fps;
            return this;
        }

        public CameraSource build() {
            return cameraSource;
        }
    }
}
