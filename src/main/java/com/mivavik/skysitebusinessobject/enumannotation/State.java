/*
 * Int flags, 1 for true and 0 for false, with a helper that turns a Boolean or an Integer into one
 * of them.
 */
package com.mivavik.skysitebusinessobject.enumannotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface State {
    int TRUE = 1;
    int FALSE = 0;


    /**
     * Shared converter created when the annotation type is initialised.
     */
    Get Get=new Get() {
        @Override
        public int value(Object object) {
            if(object instanceof Boolean){
                return ((Boolean) object)?TRUE:FALSE;
            }else if(object instanceof Integer){
                // Only exactly 1 counts as true. An Integer of 2 or -1 gives FALSE.
                return ((Integer) object==TRUE)?TRUE:FALSE;
            }else{
                // Null, and any type other than Boolean or Integer, gives FALSE.
                return FALSE;
            }
        }
    };
    interface Get{
        int value(Object Object);
    }
}
