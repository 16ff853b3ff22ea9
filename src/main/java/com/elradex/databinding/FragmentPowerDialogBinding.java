/*
 * Holds the views of the power dialog layout: three TextInputLayout and three EditText views for
 * voltage, resistance and current, plus a reference to a PowerDialogFragment. It installs no
 * listeners and binds no values. setFragment only stores the reference, and executeBindings just
 * clears the dirty mask. Instances come from bind or inflate, which check the root view's layout
 * tag.
 */
package com.elradex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elradex.R;
import com.elradex.fragments.dialogs.PowerDialogFragment;

public class FragmentPowerDialogBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 1 to 6 are all found by id. Slot 0 is the root layout, which is why mapBindings is
        // asked for 7 slots.
        sViewsWithIds.put(R.id.text_input_layout_voltage, 1);
        sViewsWithIds.put(com.elradex.vapetoolpro.R.id.etVoltage, 2);
        sViewsWithIds.put(R.id.text_input_layout_resistance, 3);
        sViewsWithIds.put(com.elradex.vapetoolpro.R.id.etResistance, 4);
        sViewsWithIds.put(R.id.text_input_layout_current, 5);
        sViewsWithIds.put(com.elradex.vapetoolpro.R.id.etCurrent, 6);
    }
    // views
    @NonNull
    public final android.widget.EditText etCurrent;
    @NonNull
    public final android.widget.EditText etResistance;
    @NonNull
    public final android.widget.EditText etVoltage;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.support.design.widget.TextInputLayout textInputLayoutCurrent;
    @NonNull
    public final android.support.design.widget.TextInputLayout textInputLayoutResistance;
    @NonNull
    public final android.support.design.widget.TextInputLayout textInputLayoutVoltage;
    // variables
    @Nullable
    private PowerDialogFragment mFragment;

    public FragmentPowerDialogBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        super(bindingComponent, root, 0);
        // Each cast must match the view's actual type, or a ClassCastException is thrown while the
        // binding is built.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.etCurrent = (android.widget.EditText) bindings[6];
        this.etResistance = (android.widget.EditText) bindings[4];
        this.etVoltage = (android.widget.EditText) bindings[2];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Only the root, which has no entry in sViewsWithIds, has its tag reset.
        this.rootLayout.setTag(null);
        this.textInputLayoutCurrent = (android.support.design.widget.TextInputLayout) bindings[5];
        this.textInputLayoutResistance = (android.support.design.widget.TextInputLayout) bindings[3];
        this.textInputLayoutVoltage = (android.support.design.widget.TextInputLayout) bindings[1];
        setRootTag(root);
        // Sets the mask to 0x2, so hasPendingBindings reports true until the first executeBindings
        // clears it.
        invalidateAll();
    }

    @NonNull
    public static FragmentPowerDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPowerDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag differs from this layout's marker, or is null, is rejected with
        // RuntimeException instead of being bound.
        if (!"layout/fragment_power_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPowerDialogBinding(bindingComponent, view);
    }

    @NonNull
    public static FragmentPowerDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPowerDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached, so the caller must add the root to a view
        // hierarchy.
        return bind(inflater.inflate(R.layout.fragment_power_dialog, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentPowerDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPowerDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentPowerDialogBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_power_dialog, root, attachToRoot, bindingComponent);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work whenever any bit is set, though executeBindings has nothing to
            // apply to the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 is accepted, and other ids return false. A value of another type
        // fails the cast.
        if (4 == variableId) {
            setFragment((PowerDialogFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable PowerDialogFragment Fragment) {
        // Stores the fragment without setting a dirty bit or notifying, so no rebind is scheduled.
        // No view in this binding reads the fragment.
        this.mFragment = Fragment;
    }
    @Nullable
    public PowerDialogFragment getFragment() {
        return mFragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the constructor passes 0 to super), so this always
        // returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Zeroes the mask under the same lock that invalidateAll and hasPendingBindings use. No
        // view is touched because nothing depends on the flags.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
