/*
 * Codes 0 to 3 for a project's sync state: none, metadata, marked offline or partial.
 */
package com.mivavik.skysitebusinessobject.enumannotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ProjectSyncStatus {
	
	int NONE=0;
	int METADATA_SYNC=1;
	int MARK_OFFLINE=2;
	int PARTIAL_SYNC=3;

	 
}
