/*
 * Connects the expanded liquid row layout to an ExpandedLiquidLocalVH holder and wires five
 * buttons to it. The constructor resolves the inflated tree into a 41-slot array, keeps each view
 * in a field, and builds five click listeners with source ids 1 to 5. Then invalidateAll sets bit
 * 0x4, and the first executeBindings pass attaches those listeners and fills the cost header text.
 * Clicks return through _internalCallbackOnClick, which reads mHolder only at click time, so
 * setHolder may run before or after that pass. Each inflate overload ends in
 * DataBindingUtil.inflate or in bind, and bind checks the root tag.
 */
package com.elradex.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.elradex.vapetoolpro.R;

/**
 * Implements OnClickListener.Listener so that all five click listeners report back to one method
 * with their own source id.
 */
public class LiquidLocalExpandedBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * Null because this layout includes no other layouts, so mapBindings has no included bindings
     * to build.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to array slots 7 to 40. Slots 0 to 6 are taken by the root and the six views
     * whose tags the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each slot number here must equal the index the constructor reads for that view, and
        // every slot must stay below the 41 passed to mapBindings.
        sViewsWithIds.put(R.id.tvLiquidName, 7);
        sViewsWithIds.put(com.elradex.R.id.tvLiquidId, 8);
        sViewsWithIds.put(com.elradex.R.id.tvLiquidLastTimeModified, 9);
        sViewsWithIds.put(com.elradex.R.id.tvDescription, 10);
        sViewsWithIds.put(com.elradex.R.id.flavorsRemainingContainer, 11);
        sViewsWithIds.put(com.elradex.R.id.ivInsufficient, 12);
        sViewsWithIds.put(com.elradex.R.id.tvInsufficient, 13);
        sViewsWithIds.put(com.elradex.R.id.ivLow, 14);
        sViewsWithIds.put(com.elradex.R.id.tvLow, 15);
        sViewsWithIds.put(com.elradex.R.id.rvSteepingLiquids, 16);
        sViewsWithIds.put(R.id.containerResultsTitles, 17);
        sViewsWithIds.put(com.elradex.R.id.result_row_name, 18);
        sViewsWithIds.put(com.elradex.R.id.guidelineRight, 19);
        sViewsWithIds.put(com.elradex.R.id.separator1, 20);
        sViewsWithIds.put(com.elradex.R.id.result_row_percentage, 21);
        sViewsWithIds.put(com.elradex.R.id.guideline2, 22);
        sViewsWithIds.put(com.elradex.R.id.separator2, 23);
        sViewsWithIds.put(com.elradex.R.id.result_row_ml, 24);
        sViewsWithIds.put(com.elradex.R.id.guideline3, 25);
        sViewsWithIds.put(com.elradex.R.id.separator3, 26);
        sViewsWithIds.put(com.elradex.R.id.result_row_drips, 27);
        sViewsWithIds.put(com.elradex.R.id.guideline4, 28);
        sViewsWithIds.put(com.elradex.R.id.separator4, 29);
        sViewsWithIds.put(com.elradex.R.id.result_row_weight, 30);
        sViewsWithIds.put(com.elradex.R.id.guideline5, 31);
        sViewsWithIds.put(com.elradex.R.id.separator5, 32);
        sViewsWithIds.put(R.id.recyclerViewResults, 33);
        sViewsWithIds.put(com.elradex.R.id.collapse_expand, 34);
        sViewsWithIds.put(com.elradex.R.id.layoutRateLiquid, 35);
        sViewsWithIds.put(com.elradex.R.id.tvLiquidRating, 36);
        sViewsWithIds.put(com.elradex.R.id.btnEditNote, 37);
        sViewsWithIds.put(com.elradex.R.id.vsLiquidSync, 38);
        sViewsWithIds.put(com.elradex.R.id.ivCloudNotSynced, 39);
        sViewsWithIds.put(com.elradex.R.id.btnShowLiquidOptions, 40);
    }
    // views
    @NonNull
    public final android.widget.ImageButton btnEditNote;
    @NonNull
    public final android.widget.ImageButton btnRateLiquid;
    @NonNull
    public final android.widget.ImageView btnShowLiquidOptions;
    @NonNull
    public final android.support.constraint.ConstraintLayout collapseExpand;
    @NonNull
    public final android.support.constraint.ConstraintLayout containerResultsTitles;
    @NonNull
    public final android.widget.LinearLayout flavorsRemainingContainer;
    @NonNull
    public final android.support.constraint.Guideline guideline2;
    @NonNull
    public final android.support.constraint.Guideline guideline3;
    @NonNull
    public final android.support.constraint.Guideline guideline4;
    @NonNull
    public final android.support.constraint.Guideline guideline5;
    @NonNull
    public final android.support.constraint.Guideline guidelineRight;
    @NonNull
    public final android.widget.ImageButton ibSteepLiquid;
    @NonNull
    public final android.widget.ImageButton ivCloudNotSynced;
    @NonNull
    public final android.widget.ImageButton ivCloudSynced;
    @NonNull
    public final android.widget.ImageButton ivConsume;
    @NonNull
    public final android.widget.ImageView ivInsufficient;
    @NonNull
    public final android.widget.ImageView ivLow;
    @NonNull
    public final android.widget.ImageButton ivShare;
    @NonNull
    public final android.widget.RelativeLayout layoutRateLiquid;
    /**
     * The root LinearLayout in slot 0. It is private because no id maps to it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerViewResults;
    @NonNull
    public final android.widget.TextView resultRowDrips;
    @NonNull
    public final android.widget.TextView resultRowMl;
    @NonNull
    public final android.widget.TextView resultRowName;
    @NonNull
    public final android.widget.TextView resultRowPercentage;
    @NonNull
    public final android.widget.TextView resultRowWeight;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvSteepingLiquids;
    @NonNull
    public final android.view.View separator1;
    @NonNull
    public final android.view.View separator2;
    @NonNull
    public final android.view.View separator3;
    @NonNull
    public final android.view.View separator4;
    @NonNull
    public final android.view.View separator5;
    @NonNull
    public final android.widget.TextView textViewResultRowCost;
    @NonNull
    public final android.widget.TextView tvDescription;
    @NonNull
    public final android.widget.TextView tvInsufficient;
    @NonNull
    public final android.widget.TextView tvLiquidId;
    @NonNull
    public final android.widget.TextView tvLiquidLastTimeModified;
    @NonNull
    public final android.widget.TextView tvLiquidName;
    @NonNull
    public final android.widget.TextView tvLiquidRating;
    @NonNull
    public final android.widget.TextView tvLow;
    @NonNull
    public final android.widget.ViewSwitcher vsLiquidSync;
    // variables
    @Nullable
    private com.elradex.adapters.liquid.ExpandedLiquidLocalVH mHolder;
    /**
     * Stored only. setAdapter sets no dirty bit and requests no rebind, and executeBindings never
     * reads this field.
     */
    @Nullable
    private com.elradex.adapters.liquid.LiquidsLocalAdapter mAdapter;
    // dirty flags; all bits set until the first binding pass
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback23;
    @Nullable
    private final View.OnClickListener mCallback24;
    @Nullable
    private final View.OnClickListener mCallback21;
    @Nullable
    private final View.OnClickListener mCallback20;
    @Nullable
    private final View.OnClickListener mCallback22;

    /**
     * The 0 passed to super means this binding observes no fields, which matches onFieldChange
     * always returning false.
     */
    public LiquidLocalExpandedBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the root view tree once and fills a 41-slot array, indexed 0 to 40, that the casts
        // below read. A view of another type in a slot would throw ClassCastException here.
        final Object[] bindings = mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds);
        this.btnEditNote = (android.widget.ImageButton) bindings[37];
        this.btnRateLiquid = (android.widget.ImageButton) bindings[5];
        // Clears the tag by which mapBindings found this view. Slots 1 to 6 and the root get the
        // same treatment.
        this.btnRateLiquid.setTag(null);
        this.btnShowLiquidOptions = (android.widget.ImageView) bindings[40];
        this.collapseExpand = (android.support.constraint.ConstraintLayout) bindings[34];
        this.containerResultsTitles = (android.support.constraint.ConstraintLayout) bindings[17];
        this.flavorsRemainingContainer = (android.widget.LinearLayout) bindings[11];
        this.guideline2 = (android.support.constraint.Guideline) bindings[22];
        this.guideline3 = (android.support.constraint.Guideline) bindings[25];
        this.guideline4 = (android.support.constraint.Guideline) bindings[28];
        this.guideline5 = (android.support.constraint.Guideline) bindings[31];
        this.guidelineRight = (android.support.constraint.Guideline) bindings[19];
        this.ibSteepLiquid = (android.widget.ImageButton) bindings[3];
        this.ibSteepLiquid.setTag(null);
        this.ivCloudNotSynced = (android.widget.ImageButton) bindings[39];
        this.ivCloudSynced = (android.widget.ImageButton) bindings[6];
        this.ivCloudSynced.setTag(null);
        this.ivConsume = (android.widget.ImageButton) bindings[4];
        this.ivConsume.setTag(null);
        this.ivInsufficient = (android.widget.ImageView) bindings[12];
        this.ivLow = (android.widget.ImageView) bindings[14];
        this.ivShare = (android.widget.ImageButton) bindings[2];
        this.ivShare.setTag(null);
        this.layoutRateLiquid = (android.widget.RelativeLayout) bindings[35];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerViewResults = (android.support.v7.widget.RecyclerView) bindings[33];
        this.resultRowDrips = (android.widget.TextView) bindings[27];
        this.resultRowMl = (android.widget.TextView) bindings[24];
        this.resultRowName = (android.widget.TextView) bindings[18];
        this.resultRowPercentage = (android.widget.TextView) bindings[21];
        this.resultRowWeight = (android.widget.TextView) bindings[30];
        this.rvSteepingLiquids = (android.support.v7.widget.RecyclerView) bindings[16];
        this.separator1 = (android.view.View) bindings[20];
        this.separator2 = (android.view.View) bindings[23];
        this.separator3 = (android.view.View) bindings[26];
        this.separator4 = (android.view.View) bindings[29];
        this.separator5 = (android.view.View) bindings[32];
        this.textViewResultRowCost = (android.widget.TextView) bindings[1];
        this.textViewResultRowCost.setTag(null);
        this.tvDescription = (android.widget.TextView) bindings[10];
        this.tvInsufficient = (android.widget.TextView) bindings[13];
        this.tvLiquidId = (android.widget.TextView) bindings[8];
        this.tvLiquidLastTimeModified = (android.widget.TextView) bindings[9];
        this.tvLiquidName = (android.widget.TextView) bindings[7];
        this.tvLiquidRating = (android.widget.TextView) bindings[36];
        this.tvLow = (android.widget.TextView) bindings[15];
        this.vsLiquidSync = (android.widget.ViewSwitcher) bindings[38];
        // Stores this binding on the root view so the view can be mapped back to its binding
        // later.
        setRootTag(root);
        // listeners
        mCallback23 = new OnClickListener(this, 4);
        // The second argument, not the field name, picks the branch in _internalCallbackOnClick.
        // mCallback23 carries 4, mCallback24 carries 5, mCallback21 carries 2, mCallback20 carries
        // 1 and mCallback22 carries 3.
        mCallback24 = new OnClickListener(this, 5);
        mCallback21 = new OnClickListener(this, 2);
        mCallback20 = new OnClickListener(this, 1);
        mCallback22 = new OnClickListener(this, 3);
        // Replaces the initial -1 flags with 0x4 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so a pending 0x2 from setHolder is dropped. executeBindings
            // tests only 0x4, so no work is lost.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts, including the initial -1 and the 0x2 that setHolder sets.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setAdapter((com.elradex.adapters.liquid.LiquidsLocalAdapter) variable);
        }
        else if (6 == variableId) {
            setHolder((com.elradex.adapters.liquid.ExpandedLiquidLocalVH) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the holder, sets bit 0x2, notifies property id 6 and requests a rebind. The pass that
     * follows applies nothing for 0x2 alone. The new holder takes effect because clicks read
     * mHolder when they happen.
     */
    public void setHolder(@Nullable com.elradex.adapters.liquid.ExpandedLiquidLocalVH Holder) {
        this.mHolder = Holder;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setAdapter(@Nullable com.elradex.adapters.liquid.LiquidsLocalAdapter Adapter) {
        this.mAdapter = Adapter;
    }

    @Nullable
    public com.elradex.adapters.liquid.ExpandedLiquidLocalVH getHolder() {
        return mHolder;
    }
    @Nullable
    public com.elradex.adapters.liquid.LiquidsLocalAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a setter that runs during this pass
            // marks a fresh pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elradex.adapters.liquid.ExpandedLiquidLocalVH holder = mHolder;
        // static bindings, applied after invalidateAll()
        if ((dirtyFlags & 0x4L) != 0) {
            this.btnRateLiquid.setOnClickListener(mCallback23);
            this.ibSteepLiquid.setOnClickListener(mCallback21);
            this.ivCloudSynced.setOnClickListener(mCallback24);
            this.ivConsume.setOnClickListener(mCallback22);
            this.ivShare.setOnClickListener(mCallback20);
            // Formats the brackets string with the currency_symbol string as its argument. The
            // result is looked up from resources each time bit 0x4 is processed, so it follows the
            // current configuration after a full invalidation.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textViewResultRowCost, this.textViewResultRowCost.getResources().getString(com.elradex.R.string.brackets, this.textViewResultRowCost.getResources().getString(com.elradex.R.string.currency_symbol)));
        }
    }

    /**
     * Receives every click from the five listeners. The holder is read once per click, and a null
     * holder makes the click do nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // holder != null
        boolean holderJavaLangObjectNull = false;
        // holder
        com.elradex.adapters.liquid.ExpandedLiquidLocalVH holder = mHolder;



        // Id 1 comes from ivShare, 2 from ibSteepLiquid, 3 from ivConsume, 4 from btnRateLiquid
        // and 5 from ivCloudSynced. An unknown id matches no case and is ignored.
        switch(sourceId) {
            case 4: {
                // holder != null
                holderJavaLangObjectNull = (holder) != (null);
                // holder.onRateLiquidClock(view)
                if (holderJavaLangObjectNull) {
                    // Passes the clicked view on to the holder. Only the rate and steep handlers
                    // receive the view.
                    holder.onRateLiquidClock(callbackArg_0);
                }
                break;
            }
            case 5: {
                // holder != null
                holderJavaLangObjectNull = (holder) != (null);
                // holder.removeFromCloud()
                if (holderJavaLangObjectNull) {
                    // A click on the synced-cloud button calls removeFromCloud with no arguments.
                    holder.removeFromCloud();
                }
                break;
            }
            case 2: {
                // holder != null
                holderJavaLangObjectNull = (holder) != (null);
                // holder.onSteepLiquidClick(view)
                if (holderJavaLangObjectNull) {
                    holder.onSteepLiquidClick(callbackArg_0);
                }
                break;
            }
            case 1: {
                // holder != null
                holderJavaLangObjectNull = (holder) != (null);
                // holder.share()
                if (holderJavaLangObjectNull) {
                    holder.share();
                }
                break;
            }
            case 3: {
                // holder != null
                holderJavaLangObjectNull = (holder) != (null);
                // holder.tryToconsume()
                if (holderJavaLangObjectNull) {
                    holder.tryToconsume();
                }
                break;
            }
        }
    }
    @NonNull
    public static LiquidLocalExpandedBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Falls back to the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LiquidLocalExpandedBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate and bind the layout under the optional parent.
        return android.databinding.DataBindingUtil.<LiquidLocalExpandedBinding>inflate(inflater, com.elradex.R.layout.liquid_local_expanded, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LiquidLocalExpandedBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LiquidLocalExpandedBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind, so the root tag check applies.
        return bind(inflater.inflate(com.elradex.R.layout.liquid_local_expanded, null, false), bindingComponent);
    }
    @NonNull
    public static LiquidLocalExpandedBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LiquidLocalExpandedBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The inflated root must carry the layout tag. Any other view, including one with a null
        // tag, makes this throw instead of building a binding.
        if (!"layout/liquid_local_expanded_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LiquidLocalExpandedBinding(bindingComponent, view);
    }
}
