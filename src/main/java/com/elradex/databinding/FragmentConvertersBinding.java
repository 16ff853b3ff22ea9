/*
 * Data binding for the converters screen. The constructor pulls the root LinearLayout, the tab
 * strip and the pager out of the inflated tree, and keeps the last two as public fields for the
 * fragment to set up. The only binding state is the dirty-flag word, guarded by the object's lock.
 * invalidateAll sets it to 0x2 and asks for a rebind. executeBindings just clears it, because no
 * view here takes a value from the fragment. setVariable sends variable id 4 to setFragment, which
 * only stores the reference.
 */
package com.elradex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.elradex.R;
import com.elradex.fragments.converters.ConvertersFragment;

/**
 * Binding for the fragment_converters layout: the tabs and the pager of the converters. The
 * fragment variable is held but bound to nothing.
 */
public class FragmentConvertersBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each value is a slot in the bindings array the constructor builds. Slot 0 is left for
        // the root view.
        sViewsWithIds.put(R.id.tabLayout, 1);
        sViewsWithIds.put(R.id.viewPager, 2);
    }

    public final TabLayout tabLayout;
    public final ViewPager viewPager;
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1;
    @Nullable
    private ConvertersFragment mFragment;

    public FragmentConvertersBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 3 is the array length, so it must exceed the highest slot in sViewsWithIds, which is
        // 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // bindings[0] is the root view. Clearing its plain tag removes the layout marker that bind
        // checks, so calling bind again on this root would throw.
        this.mboundView0.setTag(null);
        this.tabLayout = (TabLayout) bindings[1];
        this.viewPager = (ViewPager) bindings[2];
        setRootTag(root);
        // Starts out with a full pass pending, so hasPendingBindings reports true until the first
        // executeBindings.
        invalidateAll();
    }

    @NonNull
    public static FragmentConvertersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentConvertersBinding>inflate(inflater, R.layout.fragment_converters, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentConvertersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentConvertersBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Views from any other layout, and views with no tag, are rejected before any cast is
        // tried.
        if (!"layout/fragment_converters_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentConvertersBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view takes a bound value, so a pass only marks the binding clean.
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The plain assignment also replaces the -1 the field starts with.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 4 is the variable id for the fragment.
        if (4 == variableId) {
            // A value of the wrong type throws ClassCastException here rather than making the
            // method return false.
            setFragment((ConvertersFragment) variable);
            return true;
        }
        return false;
    }

    public void setFragment(@Nullable ConvertersFragment Fragment) {
        // No dirty bit is set and no property change is announced, so storing the fragment never
        // schedules a rebind.
        this.mFragment = Fragment;
    }

    @Nullable
    public ConvertersFragment getFragment() {
        return mFragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
