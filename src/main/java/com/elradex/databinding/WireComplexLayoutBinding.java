/*
 * Holds the views of wire_complex_layout together with a Wire variable. The constructor resolves a
 * 12-slot array, with the root card in slot 0 and the views with ids in slots 1 to 11, then
 * invalidateAll sets bit 0x2 and schedules a pass. One observable slot is reserved, and
 * onFieldChange routes slot 0 changes to onChangeWire, which sets bit 0x1. executeBindings only
 * clears the flags and writes no view from mWire, so callers drive the views through the public
 * fields.
 */
package com.elradex.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.elradex.vapetoolpro.R;

public class WireComplexLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot numbers 1 to 11 must match the indexes the constructor reads. Slot 0 is the root
        // card, which has no entry here.
        sViewsWithIds.put(R.id.wiresContainerView, 1);
        sViewsWithIds.put(com.elradex.R.id.containerSpinnerWireType, 2);
        sViewsWithIds.put(com.elradex.R.id.spinnerWireType, 3);
        sViewsWithIds.put(com.elradex.R.id.btnShowWireOptions, 4);
        sViewsWithIds.put(com.elradex.R.id.pitchLayout, 5);
        sViewsWithIds.put(com.elradex.R.id.text_view_wire_pitch, 6);
        sViewsWithIds.put(com.elradex.R.id.txtInputPitch, 7);
        sViewsWithIds.put(com.elradex.R.id.etPitch, 8);
        sViewsWithIds.put(com.elradex.R.id.coresRecyclerView, 9);
        sViewsWithIds.put(com.elradex.R.id.tvAddWire, 10);
        sViewsWithIds.put(com.elradex.R.id.outersRecyclerView, 11);
    }
    // views
    @NonNull
    public final android.widget.ImageView btnShowWireOptions;
    @NonNull
    public final app.elrenor.zdepthshadowlayout.ZDepthShadowLayout containerSpinnerWireType;
    @NonNull
    public final android.support.v7.widget.RecyclerView coresRecyclerView;
    @NonNull
    public final android.support.design.widget.TextInputEditText etPitch;
    @NonNull
    public final android.support.v7.widget.RecyclerView outersRecyclerView;
    @NonNull
    public final android.widget.RelativeLayout pitchLayout;
    @NonNull
    public final com.elradex.views.Spinner2 spinnerWireType;
    @NonNull
    public final android.widget.TextView textViewWirePitch;
    @NonNull
    public final android.widget.TextView tvAddWire;
    @NonNull
    public final android.support.design.widget.TextInputLayout txtInputPitch;
    @NonNull
    public final android.support.v7.widget.CardView wireViewCardView;
    @NonNull
    public final android.support.constraint.ConstraintLayout wiresContainerView;
    // variables
    @Nullable
    private com.elradex.models.Wire mWire;
    // dirty flags; all bits set until the first binding pass
    private long mDirtyFlags = -1L;

    public WireComplexLayoutBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable field slot, and only slot 0 is handled in onFieldChange.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.btnShowWireOptions = (android.widget.ImageView) bindings[4];
        this.containerSpinnerWireType = (app.elrenor.zdepthshadowlayout.ZDepthShadowLayout) bindings[2];
        this.coresRecyclerView = (android.support.v7.widget.RecyclerView) bindings[9];
        this.etPitch = (android.support.design.widget.TextInputEditText) bindings[8];
        this.outersRecyclerView = (android.support.v7.widget.RecyclerView) bindings[11];
        this.pitchLayout = (android.widget.RelativeLayout) bindings[5];
        this.spinnerWireType = (com.elradex.views.Spinner2) bindings[3];
        this.textViewWirePitch = (android.widget.TextView) bindings[6];
        this.tvAddWire = (android.widget.TextView) bindings[10];
        this.txtInputPitch = (android.support.design.widget.TextInputLayout) bindings[7];
        // The root CardView. Its tag is cleared after mapBindings has used it to find the view.
        this.wireViewCardView = (android.support.v7.widget.CardView) bindings[0];
        this.wireViewCardView.setTag(null);
        this.wiresContainerView = (android.support.constraint.ConstraintLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2, which discards the initial -1, so hasPendingBindings stays true
                // until the next pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, whether 0x1, 0x2 or the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 17 is accepted. Any other id returns false so the caller knows this layout has
        // no such variable.
        if (17 == variableId) {
            setWire((com.elradex.models.Wire) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference. It sets no dirty bit, requests no rebind and does not register
     * the Wire in observable slot 0.
     */
    public void setWire(@Nullable com.elradex.models.Wire Wire) {
        this.mWire = Wire;
    }

    @Nullable
    public com.elradex.models.Wire getWire() {
        return mWire;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the Wire. Any other slot returns false, meaning no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeWire((com.elradex.models.Wire) object, fieldId);
        }
        return false;
    }
    // field id 0 means the whole object changed
    private boolean onChangeWire(com.elradex.models.Wire Wire, int fieldId) {
        // Any other field id returns false, so a change to a single property requests no rebind
        // here.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // True tells the base class that a rebind is needed.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clears the flags under the lock. Nothing else runs in the pass, so its only effect
            // is to make hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static WireComplexLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Falls back to the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WireComplexLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate and bind the layout under the optional parent.
        return android.databinding.DataBindingUtil.<WireComplexLayoutBinding>inflate(inflater, com.elradex.R.layout.wire_complex_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static WireComplexLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WireComplexLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and then passes through bind, so the tag check below applies.
        return bind(inflater.inflate(com.elradex.R.layout.wire_complex_layout, null, false), bindingComponent);
    }
    @NonNull
    public static WireComplexLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WireComplexLayoutBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root without this exact layout tag, including a null tag, throws instead of producing
        // a binding.
        if (!"layout/wire_complex_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WireComplexLayoutBinding(bindingComponent, view);
    }
}
