/*
 * Binds one row of the wire_row layout and gives it a single action: tapping the diameter
 * container calls remove() on the bound holder. The static bind and inflate methods check the
 * root's layout tag and then build the binding. The constructor takes each view from the array
 * that mapBindings fills, creates the click callback, and calls invalidateAll so that the first
 * executeBindings attaches that callback. Setting the holder only records a dirty bit. The click
 * handler reads mHolder when the tap happens, so a holder swapped in later is used without any
 * view update.
 */
package com.elradex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elradex.R;

/**
 * Acts as the listener for the shared OnClickListener callback, so taps come back to
 * _internalCallbackOnClick with the callback's source id.
 */
public class WireRowBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    static {
        // Maps view ids to slots in the array that mapBindings returns. Slots 0 and 1 are absent
        // here because the constructor reads the root and diameter layouts from them and clears
        // their tags. The 9 slots requested below cover indexes 0 to 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvWireName, 2);
        sViewsWithIds.put(R.id.wires_lobby_ohms_per_length, 3);
        sViewsWithIds.put(R.id.tvWireOhmPerMeter, 4);
        sViewsWithIds.put(R.id.tvWireOhmPerFoot, 5);
        sViewsWithIds.put(R.id.tvWireMm, 6);
        sViewsWithIds.put(R.id.tvWireAwg, 7);
        sViewsWithIds.put(R.id.image_view_remove_wire, 8);
    }
    // views
    @NonNull
    public final android.widget.ImageView imageViewRemoveWire;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.widget.TextView tvWireAwg;
    @NonNull
    public final android.widget.TextView tvWireMm;
    @NonNull
    public final android.widget.TextView tvWireName;
    @NonNull
    public final android.widget.TextView tvWireOhmPerFoot;
    @NonNull
    public final android.widget.TextView tvWireOhmPerMeter;
    @NonNull
    public final android.widget.LinearLayout wiresLobbyDiameter;
    @NonNull
    public final android.widget.LinearLayout wiresLobbyOhmsPerLength;
    // variables
    @Nullable
    private com.elradex.adapters.MaterialsAdapter.CustomRecyclerViewHolder mHolder;
    // listeners
    private OnClickListener mCallback1;

    public WireRowBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each cast below must match the view type in the layout, or construction fails with a
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.imageViewRemoveWire = (android.widget.ImageView) bindings[8];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvWireAwg = (android.widget.TextView) bindings[7];
        this.tvWireMm = (android.widget.TextView) bindings[6];
        this.tvWireName = (android.widget.TextView) bindings[2];
        this.tvWireOhmPerFoot = (android.widget.TextView) bindings[5];
        this.tvWireOhmPerMeter = (android.widget.TextView) bindings[4];
        this.wiresLobbyDiameter = (android.widget.LinearLayout) bindings[1];
        this.wiresLobbyDiameter.setTag(null);
        this.wiresLobbyOhmsPerLength = (android.widget.LinearLayout) bindings[3];
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Leaves only bit 0x2 set, so the first pass of executeBindings attaches the click
        // listener.
        invalidateAll();
    }

    @NonNull
    public static WireRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WireRowBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Calling equals on the literal also rejects a null tag, so any view not inflated from
        // this layout throws.
        if (!"layout/wire_row_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WireRowBinding(bindingComponent, view);
    }

    @NonNull
    public static WireRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WireRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and does not attach, then applies the same tag check as bind.
        return bind(inflater.inflate(R.layout.wire_row, null, false), bindingComponent);
    }

    @NonNull
    public static WireRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WireRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<WireRowBinding>inflate(inflater, R.layout.wire_row, root, attachToRoot, bindingComponent);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits, including the holder bit 0x1, with 0x2.
                // executeBindings acts only on 0x2, so nothing is lost.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts. Before invalidateAll runs in the constructor the field holds all
            // ones.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 6 is the only id this binding accepts. Any other id returns false and changes
        // nothing, while a null value for id 6 still clears the holder.
        if (6 == variableId) {
            setHolder((com.elradex.adapters.MaterialsAdapter.CustomRecyclerViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setHolder(@Nullable com.elradex.adapters.MaterialsAdapter.CustomRecyclerViewHolder Holder) {
        this.mHolder = Holder;
        synchronized(this) {
            // executeBindings reads this bit but no view depends on it. The click handler picks up
            // the new holder directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public com.elradex.adapters.MaterialsAdapter.CustomRecyclerViewHolder getHolder() {
        return mHolder;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a copy and clears it under the lock, so bits set while binding runs are kept
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            com.elradex.adapters.MaterialsAdapter.CustomRecyclerViewHolder holder = mHolder;

        // The listener is attached only when a full invalidation happened, and the same callback
        // instance is reused every time.
        if ((dirtyFlags & 0x2L) != 0) {
            this.wiresLobbyDiameter.setOnClickListener(mCallback1);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.elradex.adapters.MaterialsAdapter.CustomRecyclerViewHolder holder = mHolder;
        // holder != null
        boolean holderJavaLangObjectNull = false;

        // With no holder bound, the tap is ignored.
        holderJavaLangObjectNull = (holder) != (null);
        if (holderJavaLangObjectNull) {


            holder.remove();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): holder
        flag 1 (0x2L): null
    flag mapping end*/
}
