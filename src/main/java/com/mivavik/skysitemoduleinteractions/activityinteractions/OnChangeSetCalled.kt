/*
 * A marker interface with no members; fetchChangeSet takes an instance of it.
 */
package com.mivavik.skysitemoduleinteractions.activityinteractions

interface OnChangeSetCalled
