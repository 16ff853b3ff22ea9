/*
 * Binds the flavor editing dialog layout to a FlavorFragment and forwards its three buttons to the
 * fragment's remove, cancel and save methods. The constructor resolves sixteen views plus the root
 * from a seventeen-slot array. It builds one click listener per button with source ids 1 to 3 and
 * schedules a first rebind. setFragment stores the fragment under flag 0x1, and executeBindings
 * wires the three listeners only under flag 0x2. _internalCallbackOnClick picks the fragment
 * method by source id and reads the fragment at click time.
 */
package com.elradex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elradex.vapetoolpro.R;

/**
 * The three button listeners call back into this class through the listener interface, each
 * identified by the source id it was created with.
 */
public class DialogFlavorBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Id-mapped views take slots 4 to 16. Slot 0 (the root) and slots 1 to 3 (the remove,
        // cancel and save buttons) are not in this table; they are the views whose tags the
        // constructor clears.
        sViewsWithIds.put(R.id.fragment_flavor_root, 4);
        sViewsWithIds.put(R.id.text_view_dialog_flavor_label, 5);
        sViewsWithIds.put(R.id.etFlavorName, 6);
        sViewsWithIds.put(R.id.etFlavorManufacturer, 7);
        sViewsWithIds.put(R.id.etFlavorAmount, 8);
        sViewsWithIds.put(com.elradex.R.id.text_view_flavor_pg, 9);
        sViewsWithIds.put(R.id.sliderVpg, 10);
        sViewsWithIds.put(R.id.etFlavorVg, 11);
        sViewsWithIds.put(R.id.etFlavorPg, 12);
        sViewsWithIds.put(R.id.edit_text_flavor_default_percentage, 13);
        sViewsWithIds.put(R.id.etFlavorPrice, 14);
        sViewsWithIds.put(R.id.edit_text_flavor_ml_for_price, 15);
        sViewsWithIds.put(com.elradex.R.id.buttonBar, 16);
    }
    // views
    @NonNull
    public final android.widget.Button btnRemove;
    @NonNull
    public final android.support.constraint.ConstraintLayout buttonBar;
    @NonNull
    public final android.widget.Button buttonDialogFlavorCancel;
    @NonNull
    public final android.widget.Button buttonDialogFlavorSave;
    @NonNull
    public final android.support.design.widget.TextInputEditText editTextFlavorDefaultPercentage;
    @NonNull
    public final android.support.design.widget.TextInputEditText editTextFlavorMlForPrice;
    @NonNull
    public final android.support.design.widget.TextInputEditText etFlavorAmount;
    @NonNull
    public final android.support.design.widget.TextInputEditText etFlavorManufacturer;
    @NonNull
    public final android.support.design.widget.TextInputEditText etFlavorName;
    @NonNull
    public final android.support.design.widget.TextInputEditText etFlavorPg;
    @NonNull
    public final android.support.design.widget.TextInputEditText etFlavorPrice;
    @NonNull
    public final android.support.design.widget.TextInputEditText etFlavorVg;
    @NonNull
    public final android.widget.LinearLayout fragmentFlavorRoot;
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    public final app.minimize.com.seek_bar_compat.SeekBarCompat sliderVpg;
    @NonNull
    public final android.widget.TextView textViewDialogFlavorLabel;
    @NonNull
    public final android.widget.TextView textViewFlavorPg;
    // variables
    @Nullable
    private com.elradex.fragments.FlavorFragment mFragment;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mSaveCallback;
    @Nullable
    private final android.view.View.OnClickListener mCancelCallback;
    @Nullable
    private final android.view.View.OnClickListener mRemoveCallback;

    public DialogFlavorBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, 0);
    }
    private DialogFlavorBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        // Seventeen slots hold the root, three buttons and thirteen id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.btnRemove = (android.widget.Button) bindings[1];
        // Only views that bindings act on, the three buttons and the root, have their tags
        // cleared; id-mapped views keep theirs.
        this.btnRemove.setTag(null);
        this.buttonBar = (android.support.constraint.ConstraintLayout) bindings[16];
        this.buttonDialogFlavorCancel = (android.widget.Button) bindings[2];
        this.buttonDialogFlavorCancel.setTag(null);
        this.buttonDialogFlavorSave = (android.widget.Button) bindings[3];
        this.buttonDialogFlavorSave.setTag(null);
        this.editTextFlavorDefaultPercentage = (android.support.design.widget.TextInputEditText) bindings[13];
        this.editTextFlavorMlForPrice = (android.support.design.widget.TextInputEditText) bindings[15];
        this.etFlavorAmount = (android.support.design.widget.TextInputEditText) bindings[8];
        this.etFlavorManufacturer = (android.support.design.widget.TextInputEditText) bindings[7];
        this.etFlavorName = (android.support.design.widget.TextInputEditText) bindings[6];
        this.etFlavorPg = (android.support.design.widget.TextInputEditText) bindings[12];
        this.etFlavorPrice = (android.support.design.widget.TextInputEditText) bindings[14];
        this.etFlavorVg = (android.support.design.widget.TextInputEditText) bindings[11];
        this.fragmentFlavorRoot = (android.widget.LinearLayout) bindings[4];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sliderVpg = (app.minimize.com.seek_bar_compat.SeekBarCompat) bindings[10];
        this.textViewDialogFlavorLabel = (android.widget.TextView) bindings[5];
        this.textViewFlavorPg = (android.widget.TextView) bindings[9];
        setRootTag(root);
        // listeners
        mSaveCallback = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCancelCallback = new android.databinding.generated.callback.OnClickListener(this, 2);
        mRemoveCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        // rebind dirty flags
        invalidateAll();
    }

    @NonNull
    public static DialogFlavorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogFlavorBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The marker tag identifies a root inflated from dialog_flavor. A mismatched view, or a
        // root already bound whose marker the constructor removed, throws a RuntimeException.
        if (!"layout/dialog_flavor_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogFlavorBinding(bindingComponent, view);
    }

    @NonNull
    public static DialogFlavorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogFlavorBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with a null parent and no attach gives a detached root with no parent layout
        // params; bind then checks its tag.
        return bind(inflater.inflate(com.elradex.R.layout.dialog_flavor, null, false), bindingComponent);
    }

    @NonNull
    public static DialogFlavorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogFlavorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil mapping the dialog_flavor layout to this class.
        return (DialogFlavorBinding) DataBindingUtil.inflate(inflater, com.elradex.R.layout.dialog_flavor, root, attachToRoot,
                bindingComponent);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting exactly 0x2 marks the listeners for rewiring; any pending 0x1 fragment
                // flag is discarded because no binding depends on it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, 0x1 or 0x2, counts as pending until executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 4 is the fragment and other ids return false. The cast throws ClassCastException for
        // an object that is not a FlavorFragment.
        if (4 == variableId) {
            setFragment((com.elradex.fragments.FlavorFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.elradex.fragments.FlavorFragment Fragment) {
        // The field write sits outside the lock; only the flag update is synchronized.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Example: the constructor leaves the flags at 0x2, setFragment raises them to 0x3, and
        // the next executeBindings wires all three buttons. A later setFragment leaves 0x1, which
        // wires nothing new, but clicks still reach the replacement because each callback rereads
        // mFragment.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public com.elradex.fragments.FlavorFragment getFragment() {
        return mFragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so this returns false for every id.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one synchronized block keeps a concurrent
            // setFragment from losing its flag; the flag survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elradex.fragments.FlavorFragment fragment = mFragment;
        // All three buttons are wired together under the single 0x2 flag; the fragment flag 0x1
        // alone never reaches here.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnRemove.setOnClickListener(mRemoveCallback);
            this.buttonDialogFlavorCancel.setOnClickListener(mCancelCallback);
            this.buttonDialogFlavorSave.setOnClickListener(mSaveCallback);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The source id chosen in the constructor selects the fragment method; an id outside 1 to
        // 3 matches no case and does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.elradex.fragments.FlavorFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                // Each case copies mFragment to a local so the null check and the call see the
                // same object; with no fragment set, remove is skipped silently.
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.remove();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.elradex.fragments.FlavorFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                // Same guard: a click before setFragment does not call cancel.
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.cancel();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.elradex.fragments.FlavorFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                // Same guard for save: without a fragment the click is dropped.
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.save();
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
