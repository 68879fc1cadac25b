/*
 * Stand-in for androidx.databinding.DataBindingUtil of the data binding runtime
 * (androidx.databinding:databinding-runtime), which no registry serves. Only the members the
 * project calls: a layout is inflated and its binding is made by the app's mappers, which pick the
 * binding class by the layout id and the root view's tag.
 */
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {

    // The app-level mapper, which merges the app's and every module's mappers.
    private static final DataBinderMapper sMapper = new DataBinderMapperImpl();

    private DataBindingUtil() {
    }

    /** No default component is ever set in this app, so it is null. */
    public static DataBindingComponent getDefaultComponent() {
        return null;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, getDefaultComponent());
    }

    static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, DataBindingComponent bindingComponent) {
        boolean attached = parent != null && attachToParent;
        int before = attached ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (attached) {
            return bindToAddedViews(bindingComponent, parent, before, layoutId);
        }
        return bind(bindingComponent, view, layoutId);
    }

    /** Sets the activity's content to the layout and returns the binding of its views. */
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return bindToAddedViews(getDefaultComponent(), content, 0, layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root,
            int layoutId) {
        return (T) sMapper.getDataBinder(bindingComponent, root, layoutId);
    }

    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T bindToAddedViews(
            DataBindingComponent bindingComponent, ViewGroup parent, int start, int layoutId) {
        int added = parent.getChildCount() - start;
        if (added == 1) {
            return bind(bindingComponent, parent.getChildAt(start), layoutId);
        }
        View[] views = new View[added];
        for (int i = 0; i < added; i++) {
            views[i] = parent.getChildAt(start + i);
        }
        return (T) sMapper.getDataBinder(bindingComponent, views, layoutId);
    }
}
