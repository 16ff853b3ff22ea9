/*
 * Data binding for the knowledge screen. The constructor casts a five-slot array from mapBindings
 * into the tab strip, the pager, the banner AdView, the ad image and the root. The dirty-flag
 * word, guarded by the object's lock, drives executeBindings. On a full pass (0x2), that pass
 * attaches the single click listener to ivVapeBlockAd, and a click calls onVapeBlockAdClick on
 * whatever fragment is set at that moment. setVariable maps id 4 to setFragment, which marks bit
 * 0x1, announces the property change and asks for a rebind.
 */
package com.elradex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.elradex.R;
import com.elradex.fragments.knowledge.KnowledgeFragment;

/**
 * Binding for the fragment_knowledge layout: the tabs, the pager and the ads. A click on the bottom
 * ad image goes to the fragment held in mFragment.
 */
public class FragmentKnowledgeBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root and slot 1 the ad image, both found by tag.
        sViewsWithIds.put(R.id.tabLayout, 2);
        // Slot numbers must stay below the array size of 5 passed to mapBindings in the
        // constructor.
        sViewsWithIds.put(R.id.viewPager, 3);
        sViewsWithIds.put(R.id.mAdView, 4);
    }

    /**
     * Exposed so the fragment can set up the tabs, pager and banner itself. This binding only adds
     * the ad image click.
     */
    public final ImageView ivVapeBlockAd;
    public final AdView mAdView;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;
    private final LinearLayout rootLayout;
    private final View.OnClickListener vapeBlockAdClickListener;
    /**
     * Bit 0x1 marks a changed fragment and bit 0x2 a full rebind.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private KnowledgeFragment mFragment;

    public FragmentKnowledgeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root and the ad image found by tag, plus tabLayout, viewPager and
        // mAdView by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ivVapeBlockAd = (ImageView) bindings[1];
        // Tag cleared on both tag-found views after mapping, since the tags are only needed for
        // the lookup.
        this.ivVapeBlockAd.setTag(null);
        this.mAdView = (AdView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // After this line the root's plain tag is null, so bind on the same root view would no
        // longer pass the tag check.
        this.rootLayout.setTag(null);
        this.tabLayout = (TabLayout) bindings[2];
        this.viewPager = (ViewPager) bindings[3];
        // Attaches this binding to the root so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        vapeBlockAdClickListener = new OnClickListener(this, 1);
        // Runs after the listener exists, because the first pass attaches it to the ad image.
        invalidateAll();
    }

    @NonNull
    public static FragmentKnowledgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating without a parent and then calling bind sends the view through the tag check
        // before construction.
        return bind(inflater.inflate(R.layout.fragment_knowledge, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentKnowledgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class for this layout id, with the parent and attach
        // flag passed as given.
        return DataBindingUtil.<FragmentKnowledgeBinding>inflate(inflater, R.layout.fragment_knowledge, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentKnowledgeBinding inflate(@NonNull LayoutInflater inflater) {
        // Falls back to the default DataBindingComponent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentKnowledgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentKnowledgeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view whose tag is missing or belongs to another layout.
        if (!"layout/fragment_knowledge_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentKnowledgeBinding(bindingComponent, view);
    }

    @NonNull
    public static FragmentKnowledgeBinding bind(@NonNull View view) {
        // Same tag check, with the default DataBindingComponent.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and reset together under the lock, so a change made during this pass
        // survives for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The callback reads mFragment at click time, so only a full rebind attaches it.
        if ((dirtyFlags & 0x2L) != 0) {
            // A later pass with only bit 0x1 set leaves the listener as it is. It stays attached
            // from the first pass.
            this.ivVapeBlockAd.setOnClickListener(vapeBlockAdClickListener);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR: any pending 0x1 is dropped, but 0x1 adds no work beyond
            // what 0x2 already does.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero flags mean a pass is still owed. Right after construction this holds 0x2.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 4 is the variable id for the fragment.
        if (4 == variableId) {
            // A non-KnowledgeFragment value throws ClassCastException here.
            setFragment((KnowledgeFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFragment(@Nullable KnowledgeFragment Fragment) {
        // Written outside the lock. The click callback reads the field directly, so the new
        // fragment is used at once.
        this.mFragment = Fragment;
        synchronized (this) {
            // OR keeps a pending full pass: flags of 0x2 become 0x3, and the next pass still
            // attaches the listener.
            mDirtyFlags |= 0x1L;
        }
        // Property 4 is the same id that setVariable accepts.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public KnowledgeFragment getFragment() {
        return mFragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so no field change ever requests a rebind.
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        KnowledgeFragment fragment = mFragment;
        // A click before setFragment, or after it was set to null, does nothing.
        if (fragment != null) {
            // sourceId is ignored. The only callback listener in this binding is the one created
            // with id 1.
            fragment.onVapeBlockAdClick();
        }
    }
}
