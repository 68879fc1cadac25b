package com.pspdfkit.framework

import com.pspdfkit.annotations.FileAnnotation
import com.pspdfkit.document.files.EmbeddedFileSource

/**
 * Support class to wrap [FileAnnotation] contents.
 */
class FileAnnotationContent : AnnotationContent {
    /** The file annotation being manipulated.  */
    private val annotation: FileAnnotation

    /**
     * Set only by the source constructor. applyToNative returns false while it is null.
     */
    private var fileSource: EmbeddedFileSource? = null

    /** The embedded file resource of the annotation.  */
    var resource: EmbeddedFileResource? = null

    /** @param annotation The annotation to manipulate.
     */
    private constructor(annotation: FileAnnotation) {
        this.annotation = annotation
    }

    constructor(annotation: FileAnnotation, fileSource: EmbeddedFileSource) : this(annotation) {
        this.fileSource = fileSource
        hasPendingChanges = true
        isModified = true
    }

    /**
     * Wraps an existing resource with no file source and no change flags, so applyToNative returns
     * false here.
     */
    constructor(annotation: FileAnnotation, resourceId: String) : this(annotation) {
        // Set the resource object without setting the file source.
        resource = EmbeddedFileResource(annotation, resourceId)
    }

    override fun applyToNative(): Boolean {
        // Make sure this annotation is attached to a document.
        if (!annotation.isAttached) {
            return false
        }

        // We need to have a file source available to apply.
        val fileSource = fileSource ?: return false

        if (annotation.internal.nativeAnnotation == null) {
            return false
        }
        if (annotation.internal.internalDocument != null) {
            // Embedding does not complete here: the data provider is read and the call fails.
            fileSource.dataProvider
            throw NullPointerException()
        }
        return false
    }

    companion object
}
