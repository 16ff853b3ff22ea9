/*
 * Binds one row of a MaterialsAdapter wire list to its CustomRecyclerViewHolder, which is the
 * layout's only variable. The constructor maps nine slots, keeps the root RelativeLayout and
 * creates one click listener with source id 1 that routes back into _internalCallbackOnClick. On a
 * full rebind (flag 0x2) that listener is attached to wiresLobbyDiameter; a click then calls
 * remove() on the holder current at that moment, if one is set. Setting the holder marks bit 0x1
 * and requests a rebind, but executeBindings reacts only to 0x2, so row text is not written from
 * here.
 */
package com.elradex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elradex.R;

public class WireRowBindingImpl extends WireRowBinding implements com.elradex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 0 and 1 have no entry here; the constructor reads them as the root RelativeLayout
        // and a LinearLayout.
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
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback13;

    public WireRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the slot count, covering indexes 0 through 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private WireRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields: the holder is a plain object, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Tags are cleared once the views have been mapped into slots.
        this.mboundView0.setTag(null);
        this.wiresLobbyDiameter.setTag(null);
        setRootTag(root);
        // listeners
        mCallback13 = new com.elradex.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit executeBindings tests, so this is what gets the click
                // listener attached.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5: holder
        if (5 == variableId) {
            setHolder((com.elradex.adapters.MaterialsAdapter.CustomRecyclerViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHolder(@Nullable com.elradex.adapters.MaterialsAdapter.CustomRecyclerViewHolder Holder) {
        // The holder is stored before the bit is set and rebind requested, so the next pass and
        // any click already see the new holder.
        this.mHolder = Holder;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 5 changed.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field of this layout is observed, so change events never mark anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elradex.adapters.MaterialsAdapter.CustomRecyclerViewHolder holder = mHolder;

        // The listener is attached only on a full rebind. A new holder needs no reattachment
        // because the click reads mHolder when it fires.
        if ((dirtyFlags & 0x2L) != 0) {
            this.wiresLobbyDiameter.setOnClickListener(mCallback13);
        }
    }
    // Listeners
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // holder != null
        boolean holderJavaLangObjectNull = false;
        // holder
        com.elradex.adapters.MaterialsAdapter.CustomRecyclerViewHolder holder = mHolder;



        // mHolder is read once into a local so a concurrent setHolder cannot swap it between the
        // null check and the call. A click while no holder is set does nothing.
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
