/*
 * Holds typed references to the views of the collapsed local liquid row, plus a
 * CollapsedLiquidLocalVH holder variable. The constructor fills 17 slots via mapBindings; every
 * child is found by id and only the root by its tag. No view is bound by expression: setHolder
 * only stores the holder, and executeBindings just clears the dirty bits. Callers therefore read
 * and write the public view fields directly, and the holder is kept only so getHolder can return
 * it.
 */
package com.elradex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elradex.adapters.liquid.CollapsedLiquidLocalVH;
import com.elradex.vapetoolpro.R;

public class LiquidLocalCollapsedBinding extends ViewDataBinding {

    /**
     * No included layouts, so mapBindings is given null.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 1 to 16 each come from an id, leaving slot 0 for the root, which is found by its
        // tag. The top slot, 16, is why the constructor requests 17.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvLiquidName, 1);
        sViewsWithIds.put(com.elradex.R.id.tvLiquidId, 2);
        sViewsWithIds.put(com.elradex.R.id.tvLiquidLastTimeModified, 3);
        sViewsWithIds.put(com.elradex.R.id.liquidDetailsContainer, 4);
        sViewsWithIds.put(com.elradex.R.id.linearLayout3, 5);
        sViewsWithIds.put(com.elradex.R.id.tvPrice, 6);
        sViewsWithIds.put(com.elradex.R.id.linearLayout4, 7);
        sViewsWithIds.put(com.elradex.R.id.tvAmount, 8);
        sViewsWithIds.put(com.elradex.R.id.linearLayout5, 9);
        sViewsWithIds.put(com.elradex.R.id.tvStrength, 10);
        sViewsWithIds.put(com.elradex.R.id.vsLiquidSync, 11);
        sViewsWithIds.put(com.elradex.R.id.ivCloudNotSynced, 12);
        sViewsWithIds.put(com.elradex.R.id.ivCloudSynced, 13);
        sViewsWithIds.put(com.elradex.R.id.ivMissing, 14);
        sViewsWithIds.put(com.elradex.R.id.ivLow, 15);
        sViewsWithIds.put(com.elradex.R.id.hairline, 16);
    }

    // views
    @NonNull
    public final View hairline;
    @NonNull
    public final ImageView ivCloudNotSynced;
    @NonNull
    public final ImageView ivCloudSynced;
    @NonNull
    public final ImageView ivLow;
    @NonNull
    public final ImageView ivMissing;
    @NonNull
    public final LinearLayout linearLayout3;
    @NonNull
    public final LinearLayout linearLayout4;
    @NonNull
    public final LinearLayout linearLayout5;
    @NonNull
    public final LinearLayout liquidDetailsContainer;
    // variables
    @Nullable
    private CollapsedLiquidLocalVH mHolder;
    /**
     * -1L sets every bit, so pending work is reported until the first executeBindings pass clears
     * it.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    public final TextView tvAmount;
    @NonNull
    public final TextView tvLiquidId;
    @NonNull
    public final TextView tvLiquidLastTimeModified;
    @NonNull
    public final TextView tvLiquidName;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvStrength;
    @NonNull
    public final android.widget.ViewSwitcher vsLiquidSync;

    public LiquidLocalCollapsedBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 17 must stay one above the largest slot, 16 for hairline, or bindings[16] would be out
        // of range.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.hairline = (View) bindings[16];
        this.ivCloudNotSynced = (ImageView) bindings[12];
        this.ivCloudSynced = (ImageView) bindings[13];
        this.ivLow = (ImageView) bindings[15];
        this.ivMissing = (ImageView) bindings[14];
        this.linearLayout3 = (LinearLayout) bindings[5];
        this.linearLayout4 = (LinearLayout) bindings[7];
        this.linearLayout5 = (LinearLayout) bindings[9];
        this.liquidDetailsContainer = (LinearLayout) bindings[4];
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        // Removes the binding tag from the root once mapping has placed it in slot 0.
        this.mboundView0.setTag(null);
        this.tvAmount = (TextView) bindings[8];
        this.tvLiquidId = (TextView) bindings[2];
        this.tvLiquidLastTimeModified = (TextView) bindings[3];
        this.tvLiquidName = (TextView) bindings[1];
        this.tvPrice = (TextView) bindings[6];
        this.tvStrength = (TextView) bindings[10];
        this.vsLiquidSync = (android.widget.ViewSwitcher) bindings[11];
        // Registers this binding on the root so DataBindingUtil can look it up from the view.
        setRootTag(root);
        // Sets the flags to 0x2 and schedules a pass; here the pass changes no views and only
        // resets the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2 outright; since executeBindings tests no bit, the exact value matters
            // only in being nonzero.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only invalidateAll sets bits after construction, so this returns false once a pass
            // has run and until invalidateAll is called again.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 6 is the only variable accepted; any other id returns false and leaves mHolder
        // untouched.
        if (6 == variableId) {
            setHolder((CollapsedLiquidLocalVH) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @NonNull
    public static LiquidLocalCollapsedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LiquidLocalCollapsedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates liquid_local_collapsed into root, attaching it only when
        // attachToRoot is true, and returns the binding for that layout.
        return DataBindingUtil.<LiquidLocalCollapsedBinding>inflate(inflater, com.elradex.R.layout.liquid_local_collapsed, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LiquidLocalCollapsedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LiquidLocalCollapsedBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the row's root gets no parent layout params, then binds
        // through the tag check.
        return bind(inflater.inflate(com.elradex.R.layout.liquid_local_collapsed, null, false), bindingComponent);
    }

    @NonNull
    public static LiquidLocalCollapsedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LiquidLocalCollapsedBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws if the root was not inflated from liquid_local_collapsed. For example, a tag of
        // layout/fragment_wires_lobby_0 fails here before any cast is attempted.
        if (!"layout/liquid_local_collapsed_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LiquidLocalCollapsedBinding(bindingComponent, view);
    }
    @Nullable
    public CollapsedLiquidLocalVH getHolder() {
        return mHolder;
    }

    public void setHolder(@Nullable CollapsedLiquidLocalVH Holder) {
        // Only stores the reference. No dirty bit is set and no rebind is requested, and
        // executeBindings never reads it, so setting a holder changes nothing on screen.
        this.mHolder = Holder;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never mark this binding dirty.
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags is the whole pass; no later step reads dirtyFlags,
            // because no view is bound to an expression.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }
}
