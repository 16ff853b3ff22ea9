/*
 * Forwards every binding lookup, unchanged, to one delegate that is built on the first call. That
 * delegate is a DataBinderMapperImpl, which must extend DataBinderMapper because the field has
 * that type.
 */
package android.databinding;

import android.view.View;

/**
 * The mapper that the data binding library creates; it hands every call to the app's
 * DataBinderMapperImpl.
 */
public class DataBinderMapper {
    /** The app's minSdkVersion, which ViewDataBinding reads. */
    static final int TARGET_MIN_SDK = 16;

    private DataBinderMapper impl;

    /**
     * Builds the delegate on first use and keeps it in impl. Nothing in this class resets impl, so
     * that one instance serves every later call.
     */
    private DataBinderMapper impl() {
        if (impl == null) {
            impl = new DataBinderMapperImpl();
        }
        return impl;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return impl().getDataBinder(component, view, layoutId);
    }

    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return impl().getDataBinder(component, views, layoutId);
    }

    public int getLayoutId(String tag) {
        return impl().getLayoutId(tag);
    }

    public String convertBrIdToString(int localId) {
        return impl().convertBrIdToString(localId);
    }
}
