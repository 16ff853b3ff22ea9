/*
 * Binds one flavor row of a mix to a FlavorMixVH holder and forwards taps on the remove image to
 * the holder's removeFlavor. The constructor resolves the root, the remove image, two view
 * switchers, two text views and two edit texts. It then creates one click listener and schedules a
 * first rebind. setHolder records the holder under flag 0x1, executeBindings wires the listener
 * only under flag 0x2, and the callback reads whichever holder is current when tapped.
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

public class FlavorRowMixBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 7 come from these ids; slot 0 is the root and slot 1 the remove image, which
        // this table does not list.
        sViewsWithIds.put(com.elradex.R.id.switcherName, 2);
        sViewsWithIds.put(com.elradex.R.id.tvFlavorName, 3);
        sViewsWithIds.put(com.elradex.vapetoolpro.R.id.etFlavorName, 4);
        sViewsWithIds.put(com.elradex.R.id.switcherAmount, 5);
        sViewsWithIds.put(com.elradex.R.id.tvFlavorAmount, 6);
        sViewsWithIds.put(com.elradex.vapetoolpro.R.id.etFlavorAmount, 7);
    }
    // views
    @NonNull
    public final android.widget.EditText etFlavorAmount;
    @NonNull
    public final android.widget.EditText etFlavorName;
    @NonNull
    public final android.widget.ImageView imageViewRemoveFlavor;
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.ViewSwitcher switcherAmount;
    @NonNull
    public final android.widget.ViewSwitcher switcherName;
    @NonNull
    public final android.widget.TextView tvFlavorAmount;
    @NonNull
    public final android.widget.TextView tvFlavorName;
    // variables
    @Nullable
    private com.elradex.adapters.flavors.viewHolder.FlavorMixVH mHolder;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mRemoveCallback;

    public FlavorRowMixBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, 0);
    }
    private FlavorRowMixBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        // Eight slots hold the root, the remove image and six id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.etFlavorAmount = (android.widget.EditText) bindings[7];
        this.etFlavorName = (android.widget.EditText) bindings[4];
        this.imageViewRemoveFlavor = (android.widget.ImageView) bindings[1];
        // Only the image and the root, which bindings act on, have their tags cleared.
        this.imageViewRemoveFlavor.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.switcherAmount = (android.widget.ViewSwitcher) bindings[5];
        this.switcherName = (android.widget.ViewSwitcher) bindings[2];
        this.tvFlavorAmount = (android.widget.TextView) bindings[6];
        this.tvFlavorName = (android.widget.TextView) bindings[3];
        setRootTag(root);
        // listeners
        mRemoveCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        // rebind dirty flags
        invalidateAll();
    }

    @NonNull
    public static FlavorRowMixBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FlavorRowMixBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Views not inflated from flavor_row_mix, or roots already bound whose marker the
        // constructor removed, lack this tag and raise a RuntimeException.
        if (!"layout/flavor_row_mix_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FlavorRowMixBinding(bindingComponent, view);
    }

    @NonNull
    public static FlavorRowMixBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FlavorRowMixBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated detached with a null parent, then validated by bind.
        return bind(inflater.inflate(R.layout.flavor_row_mix, null, false), bindingComponent);
    }

    @NonNull
    public static FlavorRowMixBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FlavorRowMixBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return (FlavorRowMixBinding) DataBindingUtil.inflate(inflater, R.layout.flavor_row_mix, root, attachToRoot, bindingComponent);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwriting with 0x2 rather than OR-ing asks only for the remove listener to be
                // rewired; a pending holder flag is discarded without effect.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bindings are pending from construction and from each setHolder or invalidateAll
            // until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 6 is the holder here too, and anything else returns false. A wrong type with id 6
        // throws ClassCastException.
        if (6 == variableId) {
            setHolder((com.elradex.adapters.flavors.viewHolder.FlavorMixVH) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHolder(@Nullable com.elradex.adapters.flavors.viewHolder.FlavorMixVH Holder) {
        this.mHolder = Holder;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tracing the flags: they are 0x2 after construction, 0x3 after the first setHolder, and 0
        // after executeBindings wires the image. A second setHolder gives 0x1, which rewires
        // nothing.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public com.elradex.adapters.flavors.viewHolder.FlavorMixVH getHolder() {
        return mHolder;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so every change id returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and reset happen in one lock so a flag set by a concurrent setHolder is kept
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elradex.adapters.flavors.viewHolder.FlavorMixVH holder = mHolder;
        if ((dirtyFlags & 0x2L) != 0) {
            // The listener stays the same across holders because it resolves the holder on each
            // tap.
            this.imageViewRemoveFlavor.setOnClickListener(mRemoveCallback);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.elradex.adapters.flavors.viewHolder.FlavorMixVH holder = mHolder;
        // holder != null
        boolean holderJavaLangObjectNull = false;



        // The local copy pins one holder for both the null check and removeFlavor; a tap before
        // any holder is set does nothing.
        holderJavaLangObjectNull = (holder) != (null);
        if (holderJavaLangObjectNull) {


            holder.removeFlavor();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): holder
        flag 1 (0x2L): null
    flag mapping end*/
}
