/*
 * Stand-in for androidx.databinding.MergedDataBinderMapper of the data binding runtime
 * (androidx.databinding:databinding-runtime), which no registry serves: asks each added mapper, and
 * the mappers each one depends on, in turn.
 */
package androidx.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Returns the first non-null or non-zero answer of the added mappers, in order; unlike the library
 * class, mappers cannot be added by class name, so a miss is not retried after loading more.
 */
public class MergedDataBinderMapper extends DataBinderMapper {

    private final Set<Class<?>> mAddedClasses = new HashSet<>();
    private final List<DataBinderMapper> mMappers = new ArrayList<>();

    /** Adds mapper and, once per class, every mapper it depends on. */
    protected void addMapper(DataBinderMapper mapper) {
        if (mAddedClasses.add(mapper.getClass())) {
            mMappers.add(mapper);
            for (DataBinderMapper dependency : mapper.collectDependencies()) {
                addMapper(dependency);
            }
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId) {
        for (DataBinderMapper mapper : mMappers) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
            int layoutId) {
        for (DataBinderMapper mapper : mMappers) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        for (DataBinderMapper mapper : mMappers) {
            int layoutId = mapper.getLayoutId(tag);
            if (layoutId != 0) {
                return layoutId;
            }
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        for (DataBinderMapper mapper : mMappers) {
            String name = mapper.convertBrIdToString(id);
            if (name != null) {
                return name;
            }
        }
        return null;
    }
}
