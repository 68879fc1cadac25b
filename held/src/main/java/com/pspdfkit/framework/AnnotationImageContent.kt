package com.pspdfkit.framework

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.pspdfkit.annotations.Annotation
import com.pspdfkit.framework.jni.NativeImageScaleMode
import com.pspdfkit.utils.Size
import java.io.ByteArrayOutputStream
import kotlin.math.abs
import kotlin.math.ceil

/**
 * Support class for reading/writing annotation contents as images.
 */
class AnnotationImageContent : AnnotationContent {
    /** The annotation we're manipulating the Bitmap for. */
    val annotation: Annotation

    /**
     * Both fields hold data not yet written to the native annotation. applyToNative clears them
     * after a successful embed, so later reads go through imageResourceId.
     */
    private var bitmap: Bitmap? = null
    private var compressedBitmap: ByteArray? = null

    /** The resource identifier for the annotation. */
    var imageResourceId: String? = null

    /** Flag indicating if any of the properties have changed.  */
    var isDirty = false

    /** @param annotation The annotation to manipulate.
     */
    private constructor(annotation: Annotation) {
        this.annotation = annotation
    }

    /**
     * Construct a new AnnotationImageContent with a ByteArray holding compressed image data.
     *
     * @param annotation The annotation to manipulate.
     * @param compressedBitmap the compressed image data to associate with the annotation
     */
    constructor(annotation: Annotation, compressedBitmap: ByteArray) : this(annotation) {
        this.compressedBitmap = compressedBitmap
        // Supplying data sets all three change flags, so applyToNative will embed it.
        hasPendingChanges = true
        isModified = true
        isDirty = true
    }

    /**
     * Construct a new AnnotationImageContent with the given bitmap.
     *
     * @param annotation The annotation to manipulate.
     * @param bitmap the Bitmap to associate with the annotation
     */
    constructor(annotation: Annotation, bitmap: Bitmap) : this(annotation) {
        this.bitmap = bitmap
        hasPendingChanges = true
        isModified = true
        isDirty = true
    }

    /**
     * Construct a new AnnotationImageContent referencing an existing image resource.
     *
     * @param annotation The annotation to manipulate.
     * @param imageResourceId The id of the image resource of the annotation.
     */
    constructor(annotation: Annotation, imageResourceId: String) : this(annotation) {
        // Referencing an existing resource sets no change flags and holds no data, so
        // applyToNative returns false for this instance.
        this.imageResourceId = imageResourceId
    }

    /**
     * Loads the bitmap for native AP stream.
     *
     * @return bitmap or null if there was a problem retrieving the annotation bitmap.
     */
    fun loadBitmap(): Bitmap? {
        // We can return the bitmap that was set by the client.
        if (bitmap != null) {
            // A bitmap not yet applied wins over the stored resource.
            return bitmap
        }

        // Compressed image data not yet applied also wins over the stored resource.
        compressedBitmap?.let { return BitmapFactory.decodeByteArray(it, 0, it.size) }

        val nativeAnnotation = annotation.internal.nativeAnnotation
        val resourceId = imageResourceId
        if (resourceId == null || !annotation.isAttached || nativeAnnotation == null) {
            return null
        }

        val imageInformation = annotation.internal.nativeResourceManager.getImageInformation(
            nativeAnnotation, resourceId
        ) ?: return null

        // Create the bitmap to store the picture in.
        val size = imageInformation.originalSize
        // Without an original size the rect is used. abs keeps an inverted rect from producing
        // negative dimensions.
        val originalSize = size ?: Size(abs(imageInformation.rect.width()), abs(imageInformation.rect.height()))
        // Fractional sizes round up, e.g. 10.2 x 4.5 gives an 11 x 5 bitmap.
        val bitmap = Bitmap.createBitmap(
            ceil(originalSize.width.toDouble()).toInt(), ceil(originalSize.height.toDouble()).toInt(),
            Bitmap.Config.ARGB_8888
        )

        // Retrieve the picture from the annotations AP stream.
        val result = annotation.internal.nativeResourceManager.getImageResource(
            nativeAnnotation, resourceId, bitmap
        )
        // On error the partly filled bitmap is dropped and null is returned.
        if (result.hasError) {
            PdfLog.log(
                7, "PSPDFKit.Annotations", "Couldn't retrieve annotation bitmap: %s", result.errorString
            )
            return null
        }

        return bitmap
    }

    /**
     * Returns false without writing if there is no data, the annotation is not attached, or there
     * is no native annotation.
     */
    override fun applyToNative(): Boolean {
        // We can't apply if we haven't got any data.
        if (bitmap == null && compressedBitmap == null) {
            return false
        }

        // We can't apply the changes if we don't have a native annotation or if the annotation
        // is not attached.
        val nativeAnnotation = annotation.internal.nativeAnnotation
        if (!annotation.isAttached || nativeAnnotation == null) {
            return false
        }

        // Compress the Bitmap.
        val imageData: ByteArray = compressedBitmap ?: run {
            // Bytes that are already compressed are embedded as they are. Otherwise the bitmap is
            // encoded as JPEG at quality 99 out of 100.
            val stream = ByteArrayOutputStream()
            // bitmap is non-null here: the early return above covers the case where both fields
            // are null.
            bitmap!!.compress(Bitmap.CompressFormat.JPEG, 99, stream)
            stream.toByteArray()
        }

        // Embed the compressed image data.
        val data = ByteArrayDataProvider(imageData)
        val localResource = NativeDataProviderAdapter(data)
        annotation.internal.nativeResourceManager.setImageResource(
            nativeAnnotation, null, null, NativeImageScaleMode.SCALE_TO_FILL, localResource
        )

        // We've embedded the picture inside the AP, retrieve the resourceId.
        imageResourceId = annotation.internal.nativeResourceManager.findImageResource(nativeAnnotation)

        // Check if embed was successful.
        if (imageResourceId == null || imageResourceId!!.isEmpty()) {
            // An empty id also counts as failure. The pending data is kept, so a later call can
            // retry.
            PdfLog.log(7, "PSPDFKit.Annotations", "Couldn't set annotation bitmap")
            return false
        }

        // We have applied the data successfully.
        hasPendingChanges = false
        // Data is released only after the resource id is confirmed. isModified and isDirty stay
        // set.
        bitmap = null
        compressedBitmap = null
        return true
    }

    companion object
}
