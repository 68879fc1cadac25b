/*
 * Stand-in for androidx.databinding.ObservableField of the data binding runtime
 * (androidx.databinding:databinding-runtime), which no registry serves: a value whose callbacks
 * hear when set gives it another value.
 */
package androidx.databinding;

import java.io.Serializable;

public class ObservableField<T> extends BaseObservable implements Serializable {

    private static final long serialVersionUID = 1L;

    private T mValue;

    public ObservableField() {
    }

    public ObservableField(T value) {
        mValue = value;
    }

    public T get() {
        return mValue;
    }

    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
