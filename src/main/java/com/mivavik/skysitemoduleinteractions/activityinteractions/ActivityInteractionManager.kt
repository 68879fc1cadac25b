/*
 * A process-wide holder for the one ActivityInteractions implementation. init must run before any
 * read, because reading an unset lateinit property throws.
 */
package com.mivavik.skysitemoduleinteractions.activityinteractions

object ActivityInteractionManager {
    /**
     * The JvmName avoids a JVM signature clash between this getter and the explicit
     * getActivityInteractions().
     */
    @get:JvmName("activityInteractionsProperty")
    lateinit var activityInteractions: ActivityInteractions;

    /**
     * Kotlin callers also use the getter form.
     */
    fun getActivityInteractions(): ActivityInteractions = activityInteractions

    /**
     * Calling init again replaces the stored implementation.
     */
    fun init(activityInteractions: ActivityInteractions) {
        this.activityInteractions = activityInteractions;
    }
}
