/*
 * Stand-in for androidx.databinding.ObservableBoolean of the data binding runtime
 * (androidx.databinding:databinding-runtime), which no registry serves: a boolean whose callbacks
 * hear when set changes it.
 */
package androidx.databinding;

import java.io.Serializable;

public class ObservableBoolean extends BaseObservable implements Serializable {

    private static final long serialVersionUID = 1L;

    private boolean mValue;

    public ObservableBoolean() {
    }

    public ObservableBoolean(boolean value) {
        mValue = value;
    }

    public boolean get() {
        return mValue;
    }

    public void set(boolean value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
