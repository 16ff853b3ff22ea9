/*
 * Binds a dictionary row layout (a card root, a relative layout, a share icon and two text views)
 * to a DictionaryAdapter.CustomRecyclerViewHolder so that clicks reach the holder. The constructor
 * maps the five views, creates two click callbacks with source ids 1 and 2, and marks everything
 * dirty. executeBindings then attaches those callbacks to the layout and share icon. Pending work
 * lives in mDirtyFlags under the instance lock: bit 0x2 means a full rebind and 0x1 means the
 * holder changed. Each click reads the holder at that moment, so a holder set after binding still
 * receives clicks.
 */
package com.elradex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elradex.R;
import com.elradex.adapters.DictionaryAdapter;

public class DictionaryRowBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.tvContent, 4);
    }

    @NonNull
    public final ImageView ivShare;
    @NonNull
    private final CardView mboundView0;
    @NonNull
    private final RelativeLayout mboundView1;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvTitle;
    // callback impls
    @Nullable
    private final android.view.View.OnClickListener mCallback56;
    @Nullable
    private final android.view.View.OnClickListener mCallback57;
    @Nullable
    private DictionaryAdapter.CustomRecyclerViewHolder mHolder;
    /**
     * setHolder sets bit 0x1 and invalidateAll sets bit 0x2. Starting at -1 makes every bit
     * pending until the constructor's invalidateAll replaces the value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public DictionaryRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings returns an array of five views indexed as described for sViewsWithIds; the
        // tags cleared below were needed only for this lookup.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ivShare = (ImageView) bindings[2];
        this.ivShare.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvContent = (TextView) bindings[4];
        this.tvTitle = (TextView) bindings[3];
        setRootTag(root);
        // listeners
        mCallback56 = new OnClickListener(this, 1);
        mCallback57 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, so a pending 0x1 is dropped; executeBindings never reads
            // 0x1, so no work is lost.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 6 is accepted; any other id returns false. A non-null value of the
        // wrong type throws ClassCastException from the cast.
        if (6 == variableId) {
            setHolder((DictionaryAdapter.CustomRecyclerViewHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHolder(@Nullable DictionaryAdapter.CustomRecyclerViewHolder Holder) {
        this.mHolder = Holder;
        synchronized (this) {
            // executeBindings does not act on this bit, because the click callbacks read mHolder
            // only when they fire.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public DictionaryAdapter.CustomRecyclerViewHolder getHolder() {
        return mHolder;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and clears the flags in one locked step, so any change made during binding sets
        // fresh flags and is not lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final DictionaryAdapter.CustomRecyclerViewHolder holder = mHolder;

        // Listeners are attached only on a full invalidation, which the constructor requests.
        // setHolder alone never reattaches them.
        if ((dirtyFlags & 0x2L) != 0) {
            this.ivShare.setOnClickListener(mCallback57);
            this.mboundView1.setOnClickListener(mCallback56);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean holderJavaLangObjectNull = false;
        // Reads mHolder once into a local, so a concurrent setHolder cannot swap it between the
        // null check and the call. A null holder or an unknown sourceId makes the click do
        // nothing.
        DictionaryAdapter.CustomRecyclerViewHolder holder = mHolder;


        holderJavaLangObjectNull = (holder) != (null);
        if (holderJavaLangObjectNull) {

            switch (sourceId) {
                case 1: {
                    holder.onClick();
                    break;
                }
                case 2: {
                    holder.share();
                    break;
                }
            }
        }
    }

    @NonNull
    public static DictionaryRowBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DictionaryRowBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates R.layout.dictionary_row through DataBindingUtil and attaches it to root only
        // when attachToRoot is true.
        return (DictionaryRowBinding) DataBindingUtil.<DictionaryRowBinding>inflate(inflater, R.layout.dictionary_row, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DictionaryRowBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DictionaryRowBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then bind checks the root's tag before wrapping it.
        return bind(inflater.inflate(R.layout.dictionary_row, null, false), bindingComponent);
    }

    @NonNull
    public static DictionaryRowBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DictionaryRowBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag string; any other view, including one with no tag,
        // throws RuntimeException.
        if (!"layout/dictionary_row_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DictionaryRowBinding(bindingComponent, view);
    }
}
