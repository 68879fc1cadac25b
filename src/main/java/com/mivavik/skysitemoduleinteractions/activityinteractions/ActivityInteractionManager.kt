package com.mivavik.skysitemoduleinteractions.activityinteractions

object ActivityInteractionManager {
    /**
     * Reading this before init throws UninitializedPropertyAccessException. Calling init again
     * replaces the instance.
     */
    lateinit var activityInteractions: ActivityInteractions;

    fun init(activityInteractions: ActivityInteractions) {
        this.activityInteractions = activityInteractions;
    }
}
