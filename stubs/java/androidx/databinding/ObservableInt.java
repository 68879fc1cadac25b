/*
 * Stand-in for androidx.databinding.ObservableInt of the data binding runtime
 * (androidx.databinding:databinding-runtime), which no registry serves: an int whose callbacks hear
 * when set changes it.
 */
package androidx.databinding;

import java.io.Serializable;

public class ObservableInt extends BaseObservable implements Serializable {

    private static final long serialVersionUID = 1L;

    private int mValue;

    public ObservableInt() {
    }

    public ObservableInt(int value) {
        mValue = value;
    }

    public int get() {
        return mValue;
    }

    public void set(int value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
