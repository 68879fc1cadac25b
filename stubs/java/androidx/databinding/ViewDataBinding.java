/*
 * Stand-in for androidx.databinding.ViewDataBinding of the data binding runtime
 * (androidx.databinding:databinding-runtime), which no registry serves. It holds the members that
 * the project's *Binding and *BindingImpl classes call, written from those calls and the documented
 * behaviour: views are mapped by tag and id, variables are applied on the main thread, and
 * registered observables request a rebind.
 */
package androidx.databinding;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;

import java.lang.ref.WeakReference;

public abstract class ViewDataBinding extends BaseObservable {

    private static final String BINDING_TAG_PREFIX = "binding_";

    private final View mRoot;
    // One listener per observable slot of the Impl (the localFieldId of updateRegistration).
    private final WeakPropertyListener[] mLocalFieldObservers;
    // Set on an included binding: its rebinds run as part of the including binding's pass.
    private ViewDataBinding mContainingBinding;
    private boolean mPendingRebind;
    private boolean mIsExecutingPendingBindings;

    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mPendingRebind = false;
            }
            executePendingBindings();
        }
    };

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
        mLocalFieldObservers = new WeakPropertyListener[localFieldCount];
    }

    public abstract boolean setVariable(int variableId, Object value);

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    protected abstract void executeBindings();

    /**
     * Called when an observable registered in slot localFieldId reports fieldId; true asks for a
     * rebind. A binding that registers no observable keeps this default.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public View getRoot() {
        return mRoot;
    }

    /**
     * The real runtime keeps the binding on its root view for DataBindingUtil.getBinding. Nothing
     * in this app reads it back, so nothing is kept.
     */
    protected void setRootTag(View view) {
    }

    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.mContainingBinding = this;
        }
    }

    /** Schedules executePendingBindings on the main thread, once until it has run. */
    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        new Handler(Looper.getMainLooper()).post(mRebindRunnable);
    }

    /** Applies the pending variable and observable changes to the views now. */
    public void executePendingBindings() {
        if (mContainingBinding != null) {
            mContainingBinding.executePendingBindings();
        } else {
            executeBindingsInternal();
        }
    }

    private void executeBindingsInternal() {
        if (mIsExecutingPendingBindings) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        mIsExecutingPendingBindings = true;
        try {
            executeBindings();
        } finally {
            mIsExecutingPendingBindings = false;
        }
    }

    /** Runs an included binding's pass from inside the including binding's executeBindings. */
    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindingsInternal();
    }

    /**
     * Watches observable in slot localFieldId, dropping what the slot watched before. A change it
     * reports goes to onFieldChange; the binding is held weakly, so a watched model does not keep
     * its views alive.
     */
    protected boolean updateRegistration(int localFieldId, Observable observable) {
        WeakPropertyListener old = mLocalFieldObservers[localFieldId];
        if (old != null) {
            if (old.mTarget == observable) {
                return false;
            }
            old.mTarget.removeOnPropertyChangedCallback(old);
            mLocalFieldObservers[localFieldId] = null;
        }
        if (observable == null) {
            return old != null;
        }
        WeakPropertyListener listener = new WeakPropertyListener(this, localFieldId, observable);
        mLocalFieldObservers[localFieldId] = listener;
        observable.addOnPropertyChangedCallback(listener);
        return true;
    }

    /**
     * A LiveData is observed only for a binding given a LifecycleOwner, and this app gives none,
     * so its value is read when the binding runs and later changes are not followed.
     */
    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> observable) {
        return false;
    }

    /**
     * Moves a two-way listener on an included binding from oldListener to listener; the listener
     * then hears the included binding's property changes.
     */
    protected static void setBindingInverseListener(ViewDataBinding binder,
            InverseBindingListener oldListener, PropertyChangedInverseListener listener) {
        if (oldListener == listener) {
            return;
        }
        if (oldListener instanceof PropertyChangedInverseListener) {
            binder.removeOnPropertyChangedCallback((PropertyChangedInverseListener) oldListener);
        }
        if (listener != null) {
            binder.addOnPropertyChangedCallback(listener);
        }
    }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater,
            int layoutId, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                (DataBindingComponent) bindingComponent);
    }

    /**
     * Collects the views of a binding layout into numBindings slots: the root by its
     * "layout[-qualifier]/name_N" tag, other bound views by their "binding_N" tag, views with an id
     * through viewsWithIds, and each included binding layout (a child of a slot that includes lists)
     * as the binding made for it.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
            int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view,
            Object[] bindings, IncludedLayouts includes, SparseIntArray viewsWithIds,
            boolean isRoot) {
        String tag = view.getTag() instanceof String ? (String) view.getTag() : null;
        boolean layoutTag = tag != null && tag.startsWith("layout");
        int index = -1;
        if (isRoot && layoutTag) {
            index = tagIndex(tag, tag.lastIndexOf('_') + 1);
        } else if (tag != null && tag.startsWith(BINDING_TAG_PREFIX)) {
            index = tagIndex(tag, BINDING_TAG_PREFIX.length());
        }
        if (index < 0 && viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        // The views below another binding layout's root belong to that binding.
        if (!(view instanceof ViewGroup) || (!isRoot && layoutTag)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        String[] includeNames = includes != null && index >= 0 ? includes.layouts[index] : null;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            int include = includeNames == null ? -1
                    : includeOf(child, includeNames, includes.indexes[index], bindings);
            if (include >= 0) {
                bindings[includes.indexes[index][include]] = DataBindingUtil.bind(bindingComponent,
                        child, includes.layoutIds[index][include]);
            } else {
                mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
            }
        }
    }

    /** The first include, not yet bound, whose layout name is the one in the child's root tag. */
    private static int includeOf(View child, String[] names, int[] indexes, Object[] bindings) {
        Object tag = child.getTag();
        if (!(tag instanceof String) || !((String) tag).startsWith("layout")) {
            return -1;
        }
        String text = (String) tag;
        int slash = text.indexOf('/');
        int underscore = text.lastIndexOf('_');
        if (slash < 0 || underscore <= slash) {
            return -1;
        }
        String name = text.substring(slash + 1, underscore);
        for (int j = 0; j < names.length; j++) {
            if (names[j].equals(name) && bindings[indexes[j]] == null) {
                return j;
            }
        }
        return -1;
    }

    private static int tagIndex(String tag, int start) {
        try {
            return Integer.parseInt(tag.substring(start));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    protected static int getBuildSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    protected static Drawable getDrawableFromResource(View view, int resourceId) {
        return view.getContext().getDrawable(resourceId);
    }

    protected static int getColorFromResource(View view, int resourceId) {
        return view.getContext().getColor(resourceId);
    }

    public static boolean safeUnbox(Boolean boxed) {
        return boxed != null && boxed;
    }

    public static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }

    public static long safeUnbox(Long boxed) {
        return boxed == null ? 0L : boxed;
    }

    /** The included layouts of a binding, by the slot of the view group that holds them. */
    protected static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }

    /**
     * Two-way listener on an included binding: onChange runs when that binding reports the
     * property it was made for, or a change of all its properties.
     */
    protected abstract static class PropertyChangedInverseListener
            extends Observable.OnPropertyChangedCallback implements InverseBindingListener {
        final int mPropertyId;

        public PropertyChangedInverseListener(int propertyId) {
            mPropertyId = propertyId;
        }

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            if (propertyId == mPropertyId || propertyId == 0) {
                onChange();
            }
        }
    }

    private static final class WeakPropertyListener extends Observable.OnPropertyChangedCallback {
        final WeakReference<ViewDataBinding> mBinding;
        final int mLocalFieldId;
        final Observable mTarget;

        WeakPropertyListener(ViewDataBinding binding, int localFieldId, Observable target) {
            mBinding = new WeakReference<>(binding);
            mLocalFieldId = localFieldId;
            mTarget = target;
        }

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            ViewDataBinding binding = mBinding.get();
            if (binding == null) {
                mTarget.removeOnPropertyChangedCallback(this);
            } else if (binding.mLocalFieldObservers[mLocalFieldId] == this
                    && binding.onFieldChange(mLocalFieldId, sender, propertyId)) {
                binding.requestRebind();
            }
        }
    }
}
