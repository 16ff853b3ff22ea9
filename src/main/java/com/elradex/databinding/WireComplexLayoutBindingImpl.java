/*
 * Binds the views of the complex wire layout to a Wire model through Android data binding. The
 * public constructor maps the inflated view tree into a twelve-slot array using the id table, then
 * passes the typed views to the superclass, with slot 0 as the root card. A dirty-flag mask, read
 * and written under the object lock, records what needs rebinding: 0x1 for a change reported by
 * the observed wire and 0x2 for a full invalidation. executeBindings takes and clears that mask
 * but writes nothing to the views.
 */
package com.elradex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elradex.R;

public class WireComplexLayoutBindingImpl extends WireComplexLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each entry maps a view id to its slot in the array that mapBindings fills. Slot 0, the
        // root card, has no entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.wiresContainerView, 1);
        sViewsWithIds.put(R.id.containerSpinnerWireType, 2);
        sViewsWithIds.put(R.id.spinnerWireType, 3);
        sViewsWithIds.put(R.id.btnShowWireOptions, 4);
        sViewsWithIds.put(R.id.pitchLayout, 5);
        sViewsWithIds.put(R.id.text_view_wire_pitch, 6);
        sViewsWithIds.put(R.id.txtInputPitch, 7);
        sViewsWithIds.put(R.id.etPitch, 8);
        sViewsWithIds.put(R.id.coresRecyclerView, 9);
        sViewsWithIds.put(R.id.tvAddWire, 10);
        sViewsWithIds.put(R.id.outersRecyclerView, 11);
    }

    public WireComplexLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array length, covering slots 0 through 11 above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private WireComplexLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields the superclass tracks, matching the single
        // local field id 0 handled in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (app.elrenor.zdepthshadowlayout.ZDepthShadowLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.elradex.views.Spinner2) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        this.wireViewCardView.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Replaces the all-ones initial mask with 0x2 and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mask is assigned rather than OR'd, so a pending wire bit is dropped because
                // a full rebind covers it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a rebind is still queued. The lock makes bits set on another
            // thread visible here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 11 is accepted. Any other id returns false so the caller knows it was
        // not handled.
        boolean variableSet = true;
        // 11: wire
        if (11 == variableId) {
            setWire((com.elradex.models.Wire) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setWire(@Nullable com.elradex.models.Wire Wire) {
        // Only stores the reference; no dirty bit is set and no rebind is requested.
        this.mWire = Wire;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is observed, and every other id falls through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeWire((com.elradex.models.Wire) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWire(com.elradex.models.Wire Wire, int fieldId) {
        // 0: any property of the wire changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a change that arrives mid-pass sets fresh bits
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): wire
        flag 1 (0x2L): null
    flag mapping end*/
}
