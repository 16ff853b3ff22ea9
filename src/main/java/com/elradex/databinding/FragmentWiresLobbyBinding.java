/*
 * Binds the wire lobby layout's views to typed fields and forwards a click on the ImageView in
 * slot 1 to WiresLobbyFragment.saveWire. The constructor fills 11 slots via mapBindings and the id
 * table, then casts each slot to its field. Dirty bits in mDirtyFlags, changed only under
 * synchronized(this), drive executeBindings: bit 0x2 from invalidateAll attaches the click
 * listener, and bit 0x1 from setFragment only marks the variable changed. The listener looks up
 * the current fragment on every click, so later setFragment calls take effect without reattaching
 * it.
 */
package com.elradex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elradex.R;
import com.elradex.fragments.dialogs.WiresLobbyFragment;

public class FragmentWiresLobbyBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Nothing is included from other layouts, so null is passed to mapBindings.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 2 to 10 come from ids; slot 0 (the root) and slot 1 (the save ImageView) are found
        // through their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_wires_lobby_title, 2);
        sViewsWithIds.put(com.elradex.vapetoolpro.R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.linealayout8, 4);
        sViewsWithIds.put(com.elradex.vapetoolpro.R.id.etWireName, 5);
        sViewsWithIds.put(R.id.relativeLayout, 6);
        sViewsWithIds.put(com.elradex.vapetoolpro.R.id.etWireResistancePerMeter, 7);
        sViewsWithIds.put(com.elradex.vapetoolpro.R.id.etWireResistancePerFoot, 8);
        sViewsWithIds.put(com.elradex.vapetoolpro.R.id.etWireDiameter, 9);
        sViewsWithIds.put(com.elradex.vapetoolpro.R.id.etWireAwg, 10);
    }

    // views
    @NonNull
    public final ImageView buttonSaveWire;
    @NonNull
    public final TextInputEditText etWireAwg;
    @NonNull
    public final TextInputEditText etWireDiameter;
    @NonNull
    public final TextInputEditText etWireName;
    @NonNull
    public final TextInputEditText etWireResistancePerFoot;
    @NonNull
    public final TextInputEditText etWireResistancePerMeter;
    @NonNull
    public final RelativeLayout layoutWiresLobbyTitle;
    @NonNull
    public final LinearLayout linealayout8;
    @NonNull
    public final RecyclerView recyclerView;
    // variables
    @Nullable
    private WiresLobbyFragment mFragment;
    /**
     * Starts with every bit set, so the binding reports pending work from the moment it exists.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Created once with source id 1; each click on the bound view goes through
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback57;
    @NonNull
    public final LinearLayout relativeLayout;

    public FragmentWiresLobbyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 11 is one more than the top slot, 10 for etWireAwg; adding a slot above 10 would need a
        // larger count.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.buttonSaveWire = (ImageView) bindings[1];
        // Drops the binding tag from the save view now that mapping has located it.
        this.buttonSaveWire.setTag(null);
        this.etWireAwg = (TextInputEditText) bindings[10];
        this.etWireDiameter = (TextInputEditText) bindings[9];
        this.etWireName = (TextInputEditText) bindings[5];
        this.etWireResistancePerFoot = (TextInputEditText) bindings[8];
        this.etWireResistancePerMeter = (TextInputEditText) bindings[7];
        this.layoutWiresLobbyTitle = (RelativeLayout) bindings[2];
        this.linealayout8 = (LinearLayout) bindings[4];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's binding tag after it has been mapped into slot 0.
        this.mboundView0.setTag(null);
        this.recyclerView = (RecyclerView) bindings[3];
        this.relativeLayout = (LinearLayout) bindings[6];
        setRootTag(root);
        // listeners
        mCallback57 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Schedules the first pass that attaches mCallback57; until that pass runs, the save view
        // has no click listener from this binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with 0x2, the bit executeBindings checks before attaching the
            // listener.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until a pass clears the flags, and again after any setter or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 4 is routed to setFragment with a cast; a value of another type throws
        // ClassCastException, and any other id returns false.
        if (4 == variableId) {
            setFragment((WiresLobbyFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @NonNull
    public static FragmentWiresLobbyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWiresLobbyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the inflated tree is added to root; otherwise root only supplies
        // layout params.
        return DataBindingUtil.<FragmentWiresLobbyBinding>inflate(inflater, com.elradex.R.layout.fragment_wires_lobby, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentWiresLobbyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWiresLobbyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then goes through bind so the tag check still
        // applies.
        return bind(inflater.inflate(com.elradex.R.layout.fragment_wires_lobby, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentWiresLobbyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWiresLobbyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // For example, a root whose tag is null throws with a message ending in "null", since
        // string concatenation prints null that way.
        if (!"layout/fragment_wires_lobby_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentWiresLobbyBinding(bindingComponent, view);
    }
    @Nullable
    public WiresLobbyFragment getFragment() {
        return mFragment;
    }

    public void setFragment(@Nullable WiresLobbyFragment Fragment) {
        this.mFragment = Fragment;
        synchronized (this) {
            // ORing keeps a pending 0x2, so flags of 0x2 become 0x3 and the listener is still
            // attached on the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Notifies callbacks registered on this binding for property id 4 before a rebind is
        // requested.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist here, so false is always returned.
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The lock ensures a bit set by another thread is either taken in this snapshot or
            // left for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        com.elradex.fragments.dialogs.WiresLobbyFragment fragment = mFragment;

        // Skipped when only the fragment changed, because the listener resolves mFragment itself
        // when clicked.
        if ((dirtyFlags & 0x2L) != 0) {
            this.buttonSaveWire.setOnClickListener(mCallback57);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.elradex.fragments.dialogs.WiresLobbyFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;


        fragmentJavaLangObjectNull = (fragment) != (null);
        // Reads the fragment once into a local, so a concurrent setFragment(null) cannot clear it
        // between the null check and the saveWire call.
        if (fragmentJavaLangObjectNull) {


            fragment.saveWire();
        }
    }
}
