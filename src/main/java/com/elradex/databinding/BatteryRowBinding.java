/*
 * Binds one battery list row layout to a BatteriesAdapter.CustomRecyclerViewHolder. The
 * constructor locates the row's image and three text views, and the first binding pass attaches a
 * single click callback to the battery image. A click calls onClick on whichever holder is set at
 * that moment, and does nothing while none is set. The text views are only exposed as fields;
 * filling them is left to the caller, since executeBindings touches nothing but the click
 * listener.
 */
package com.elradex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elradex.adapters.BatteriesAdapter;

public class  BatteryRowBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to bindings slots 2 to 4 for the brand, model and capacity text views, which
     * are located by id and keep their tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(com.elradex.vapetoolpro.R.id.tvBrand, 2);
        sViewsWithIds.put(com.elradex.vapetoolpro.R.id.tvModel, 3);
        sViewsWithIds.put(com.elradex.vapetoolpro.R.id.tvCapacity, 4);
    }

    // views
    @NonNull
    public final android.widget.ImageView ivBattery;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.TextView tvBrand;
    @NonNull
    public final android.widget.TextView tvCapacity;
    @NonNull
    public final android.widget.TextView tvModel;

    // variables
    @Nullable
    private BatteriesAdapter.CustomRecyclerViewHolder mHolder;

    // listeners
    @Nullable
    private final View.OnClickListener mCallback25;

    public BatteryRowBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills a five-slot array: slot 0 is the row root and slot 1 the battery image, whose tags
        // are cleared below, and slots 2 to 4 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ivBattery = (android.widget.ImageView) bindings[1];
        this.ivBattery.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBrand = (android.widget.TextView) bindings[2];
        this.tvCapacity = (android.widget.TextView) bindings[4];
        this.tvModel = (android.widget.TextView) bindings[3];
        setRootTag(root);
        // listeners
        mCallback25 = new OnClickListener(this, 1);
        // Sets the listener flag so the first executeBindings pass attaches the image click
        // callback.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending holder flag is dropped: setHolder followed
                // by invalidateAll leaves the word at 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings clears the word, and again after any
            // setHolder.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 6 is the holder variable; any other id returns false so the caller can tell this
        // binding has no such variable.
        if (6 == variableId) {
            setHolder((BatteriesAdapter.CustomRecyclerViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHolder(@Nullable BatteriesAdapter.CustomRecyclerViewHolder Holder) {
        this.mHolder = Holder;
        synchronized(this) {
            // Only marks the holder flag; executeBindings acts on 0x2 alone, so the listener is
            // not reattached, and clicks still reach the new holder because the callback reads
            // mHolder when fired.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public BatteriesAdapter.CustomRecyclerViewHolder getHolder() {
        return mHolder;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means a setHolder arriving during this pass sets
            // a fresh flag for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        BatteriesAdapter.CustomRecyclerViewHolder holder = mHolder;
        // The listener is attached only when 0x2 is set, that is after construction or
        // invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) { 

            this.ivBattery.setOnClickListener(mCallback25);
        }
    }

    @NonNull
    public static BatteryRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BatteryRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<BatteryRowBinding>inflate(inflater, com.elradex.R.layout.battery_row, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static BatteryRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BatteryRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent the row is inflated detached and handed to bind, which checks its layout
        // tag.
        return bind(inflater.inflate(com.elradex.R.layout.battery_row, null, false), bindingComponent);
    }
    @NonNull
    public static BatteryRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BatteryRowBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from battery_row, because the slot positions used by the
        // constructor depend on that layout.
        if (!"layout/battery_row_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BatteryRowBinding(bindingComponent, view);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // holder != null
        boolean holderJavaLangObjectNull = false;
        // holder
        BatteriesAdapter.CustomRecyclerViewHolder holder = mHolder;



        // mHolder is read once into a local so the null check and the call use the same reference;
        // a click while no holder is set does nothing.
        holderJavaLangObjectNull = (holder) != (null);
        if (holderJavaLangObjectNull) {


            holder.onClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): holder
        flag 1 (0x2L): null
    flag mapping end*/
}
