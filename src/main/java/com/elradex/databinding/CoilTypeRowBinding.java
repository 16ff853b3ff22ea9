/*
 * Binds one coil-type row layout to a view holder and forwards taps on the row's root view to that
 * holder's onClick. bind and inflate build the binding. Its constructor locates the root and five
 * child views, creates one click listener and schedules a first rebind. setHolder stores the
 * holder under dirty flag 0x1, while executeBindings attaches the listener only under flag 0x2.
 * The click callback reads the current holder at tap time, so a new holder needs no new listener.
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

public class CoilTypeRowBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the mapBindings result; slot 0 is the root, so these
        // five ids fill slots 1 to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.elradex.R.id.ivCoilType, 1);
        sViewsWithIds.put(com.elradex.vapetoolpro.R.id.tvCoilName, 2);
        sViewsWithIds.put(com.elradex.R.id.text_view_difficult, 3);
        sViewsWithIds.put(com.elradex.R.id.text_view_coil_taste, 4);
        sViewsWithIds.put(com.elradex.R.id.tvProRequired, 5);
    }
    // views
    @NonNull
    public final android.widget.ImageView ivCoilType;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.widget.TextView textViewCoilTaste;
    @NonNull
    public final android.widget.TextView textViewDifficult;
    @NonNull
    public final android.widget.TextView tvCoilName;
    @NonNull
    public final android.widget.TextView tvProRequired;
    // variables
    @Nullable
    private com.elradex.adapters.CoilTypesAdapter.CustomRecyclerViewHolder mHolder;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mClickCallback;

    public CoilTypeRowBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, 0);
    }
    private CoilTypeRowBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        // Six slots hold the root plus five id-mapped views; there are no included layouts, hence
        // a null sIncludes.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivCoilType = (android.widget.ImageView) bindings[1];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clearing the root's tag removes the layout marker that bind checked, before setRootTag
        // records this binding on the root.
        this.rootLayout.setTag(null);
        this.textViewCoilTaste = (android.widget.TextView) bindings[4];
        this.textViewDifficult = (android.widget.TextView) bindings[3];
        this.tvCoilName = (android.widget.TextView) bindings[2];
        this.tvProRequired = (android.widget.TextView) bindings[5];
        setRootTag(root);
        // listeners
        mClickCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        // rebind dirty flags
        invalidateAll();
    }

    @NonNull
    public static CoilTypeRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CoilTypeRowBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from coil_type_row carries this tag. Any other view, or a root
        // already bound whose marker the constructor removed, throws a RuntimeException.
        if (!"layout/coil_type_row_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CoilTypeRowBinding(bindingComponent, view);
    }

    @NonNull
    public static CoilTypeRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CoilTypeRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.coil_type_row, null, false), bindingComponent);
    }

    @NonNull
    public static CoilTypeRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CoilTypeRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return (CoilTypeRowBinding) DataBindingUtil.inflate(inflater, R.layout.coil_type_row, root, attachToRoot, bindingComponent);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 flag is dropped. That is harmless
                // because executeBindings acts only on 0x2, which forces the listener to be
                // reattached.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 6 is the holder; any other id returns false so the caller knows this layout lacks
        // that variable.
        if (6 == variableId) {
            setHolder((com.elradex.adapters.CoilTypesAdapter.CustomRecyclerViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHolder(@Nullable com.elradex.adapters.CoilTypesAdapter.CustomRecyclerViewHolder Holder) {
        this.mHolder = Holder;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Worked case: after construction the flags are 0x2, and a first setHolder makes them 0x3,
        // so the next executeBindings attaches the listener. A later setHolder leaves only 0x1, so
        // executeBindings changes nothing, yet taps reach the new holder because the callback
        // reads mHolder when clicked.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public com.elradex.adapters.CoilTypesAdapter.CustomRecyclerViewHolder getHolder() {
        return mHolder;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is zero, so no observed field can change and this always returns
        // false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset happen under one lock, so a setHolder racing with this pass
            // leaves its flag for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elradex.adapters.CoilTypesAdapter.CustomRecyclerViewHolder holder = mHolder;
        if ((dirtyFlags & 0x2L) != 0) {
            this.rootLayout.setOnClickListener(mClickCallback);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.elradex.adapters.CoilTypesAdapter.CustomRecyclerViewHolder holder = mHolder;
        // holder != null
        boolean holderJavaLangObjectNull = false;



        // Copying mHolder to a local keeps the null check and the call on the same reference if
        // setHolder runs meanwhile; with no holder set, the tap is ignored.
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
