/*
 * Declares the callbacks through which annotation creation, editing and selection controllers are
 * handed to an annotation manager, on top of the AnnotationManager contract it extends. It holds
 * no state or logic itself, so what each call does and the order of calls are set by implementers.
 */
package com.pspdfkit.framework;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController;
import com.pspdfkit.ui.special_mode.controller.AnnotationEditingController;
import com.pspdfkit.ui.special_mode.controller.AnnotationSelectionController;
import com.pspdfkit.ui.special_mode.manager.AnnotationManager;

public interface AnnotationControllerListener extends AnnotationManager
{

    /**
     * Creation and editing controllers each get an attach, a reset and a detach call, and creation
     * also has a separate clear call.
     */
    void attachCreationController( AnnotationCreationController controller );

    void resetCreationController( AnnotationCreationController controller );

    void detachCreationController( AnnotationCreationController controller );

    void attachEditingController( AnnotationEditingController controller );

    void resetEditingController( AnnotationEditingController controller );

    void detachEditingController( AnnotationEditingController controller );

    void clearCreationController( AnnotationCreationController controller );

    /**
     * Returns whether the annotation may be selected through the given selection controller, with
     * a flag for text highlight annotations.
     */
    boolean shouldSelectAnnotation( AnnotationSelectionController controller, Annotation annotation, boolean isTextHighlightAnnotation );

    void handleAnnotationSelection( Annotation previouslySelectedAnnotation, boolean keepSelected );

    void updateAnnotationSelection( Annotation previouslySelectedAnnotation, boolean keepSelected );

}
