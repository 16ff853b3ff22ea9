/*
 * Connects the liquid settings layout to a LiquidSettingsFragment. The constructor resolves each
 * view of the layout into a field, and clicks on the Cancel and Save buttons are forwarded to the
 * fragment's cancel() and save(). Shared state is the mDirtyFlags bitmask, guarded by
 * synchronized(this): setFragment sets bit 0x1 and invalidateAll sets bit 0x2. executeBindings
 * takes and clears the mask, and attaches the button listeners only when bit 0x2 was set.
 * Instances come from the static bind and inflate methods, which require the root view to carry
 * this layout's tag.
 */
package com.elradex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elradex.fragments.liquid.LiquidSettingsFragment;
import com.elradex.vapetoolpro.R;

/**
 * Implements OnClickListener.Listener so the two listener objects built in the constructor can
 * route clicks back into _internalCallbackOnClick, each with its own source id.
 */
public class FragmentLiquidSettingsBinding extends android.databinding.ViewDataBinding  implements OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to fixed slots of the array mapBindings fills. Slots 3 to 15 are found by id.
     * Slots 0, 1 and 2 hold the root and the two buttons, which have no entry here and whose tags
     * the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.etDrippsPerMl, 3);
        sViewsWithIds.put(R.id.etBasePrice, 4);
        sViewsWithIds.put(R.id.etBaseMl, 5);
        sViewsWithIds.put(R.id.etGlcerinPrice, 6);
        sViewsWithIds.put(R.id.etGlcerinMl, 7);
        sViewsWithIds.put(R.id.etGlycolPrice, 8);
        sViewsWithIds.put(R.id.etGlycolMl, 9);
        sViewsWithIds.put(R.id.etVgWeightPerMl, 10);
        sViewsWithIds.put(R.id.etPgWeightPerMl, 11);
        sViewsWithIds.put(R.id.etFlavorWeightPerMl, 12);
        sViewsWithIds.put(R.id.etThinnerWeightPerMl, 13);
        sViewsWithIds.put(com.elradex.R.id.buttonsBar, 14);
        sViewsWithIds.put(R.id.btnRemove, 15);
    }
    // views
    @NonNull
    public final android.widget.Button btnRemove;
    @NonNull
    public final android.widget.Button buttonCancel;
    @NonNull
    public final android.widget.Button buttonSave;
    @NonNull
    public final android.support.constraint.ConstraintLayout buttonsBar;
    @NonNull
    public final android.widget.EditText etBaseMl;
    @NonNull
    public final android.widget.EditText etBasePrice;
    @NonNull
    public final android.widget.EditText etDrippsPerMl;
    @NonNull
    public final android.widget.EditText etFlavorWeightPerMl;
    @NonNull
    public final android.widget.EditText etGlcerinMl;
    @NonNull
    public final android.widget.EditText etGlcerinPrice;
    @NonNull
    public final android.widget.EditText etGlycolMl;
    @NonNull
    public final android.widget.EditText etGlycolPrice;
    @NonNull
    public final android.widget.EditText etPgWeightPerMl;
    @NonNull
    public final android.widget.EditText etThinnerWeightPerMl;
    @NonNull
    public final android.widget.EditText etVgWeightPerMl;
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    // variables
    @Nullable
    private LiquidSettingsFragment mFragment;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;

    public FragmentLiquidSettingsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        super(bindingComponent, root, 0);
        // The slot count of 16 must exceed the highest slot used, 15. Each cast below must match
        // the view's actual type, or a ClassCastException is thrown while the binding is built.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.btnRemove = (android.widget.Button) bindings[15];
        this.buttonCancel = (android.widget.Button) bindings[1];
        // Only the views in slots 0, 1 and 2 have their tag reset to null; the id-mapped views
        // keep theirs.
        this.buttonCancel.setTag(null);
        this.buttonSave = (android.widget.Button) bindings[2];
        this.buttonSave.setTag(null);
        this.buttonsBar = (android.support.constraint.ConstraintLayout) bindings[14];
        this.etBaseMl = (android.widget.EditText) bindings[5];
        this.etBasePrice = (android.widget.EditText) bindings[4];
        this.etDrippsPerMl = (android.widget.EditText) bindings[3];
        this.etFlavorWeightPerMl = (android.widget.EditText) bindings[12];
        this.etGlcerinMl = (android.widget.EditText) bindings[7];
        this.etGlcerinPrice = (android.widget.EditText) bindings[6];
        this.etGlycolMl = (android.widget.EditText) bindings[9];
        this.etGlycolPrice = (android.widget.EditText) bindings[8];
        this.etPgWeightPerMl = (android.widget.EditText) bindings[11];
        this.etThinnerWeightPerMl = (android.widget.EditText) bindings[13];
        this.etVgWeightPerMl = (android.widget.EditText) bindings[10];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new OnClickListener(this, 2);
        // Source id 1 serves Cancel and source id 2, on the line above, serves Save. These numbers
        // must match the cases in _internalCallbackOnClick.
        mCallback8 = new OnClickListener(this, 1);
        // Replaces the all-ones starting value of mDirtyFlags with 0x2, so the first
        // executeBindings attaches the button listeners.
        invalidateAll();
    }

    @NonNull
    public static FragmentLiquidSettingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLiquidSettingsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws RuntimeException for any view without this layout's tag. Calling equals on the
        // literal keeps an untagged view (null tag) from causing a NullPointerException.
        if (!"layout/fragment_liquid_settings_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLiquidSettingsBinding(bindingComponent, view);
    }

    @NonNull
    public static FragmentLiquidSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLiquidSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // to a view hierarchy.
        return bind(inflater.inflate(com.elradex.R.layout.fragment_liquid_settings, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentLiquidSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLiquidSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentLiquidSettingsBinding) DataBindingUtil.inflate(inflater, com.elradex.R.layout.fragment_liquid_settings, root, attachToRoot, bindingComponent);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the whole mask with 0x2, the bit that executeBindings tests before
                // attaching listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, whether 0x1 or 0x2.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 is accepted, and any other id returns false. A value of the wrong
        // type fails the cast with ClassCastException.
        if (4 == variableId) {
            setFragment((LiquidSettingsFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable LiquidSettingsFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x1 records the change. No view reads the fragment during binding, because the
            // click handlers fetch mFragment when the click happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public LiquidSettingsFragment getFragment() {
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
        // The mask is copied and zeroed in one locked step. A setFragment that races with this
        // pass therefore sets its bit on the fresh mask and gets its own later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elradex.fragments.liquid.LiquidSettingsFragment fragment = mFragment;

        // Listeners are attached on the 0x2 pass and then stay in place. A new fragment takes
        // effect without reattaching them, because each callback reads mFragment at click time.
        if ((dirtyFlags & 0x2L) != 0) {
            this.buttonCancel.setOnClickListener(mCallback8);
            this.buttonSave.setOnClickListener(mCallback9);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches on the source id given in the constructor: 2 is Save and 1 is Cancel. Any
        // other id does nothing.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // fragment
                com.elradex.fragments.liquid.LiquidSettingsFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                // mFragment is read once into a local, so the null check and the call see the same
                // reference even if setFragment runs in between.
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    // With no fragment set, a Save click is ignored; Cancel below follows the same
                    // rule.
                    fragment.save();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // fragment
                com.elradex.fragments.liquid.LiquidSettingsFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.cancel();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
    flag mapping end*/
}
