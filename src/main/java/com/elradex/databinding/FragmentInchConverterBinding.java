/*
 * Wires the inch converter screen into fields. mapBindings fills a seven-slot array from the
 * inflated tree, and the constructor casts each slot to its view type: the fraction, inch and
 * millimetre edit texts, the banner AdView and the ad image. Binding state is the mDirtyFlags
 * word, guarded by the object's lock and read by hasPendingBindings. The first executeBindings
 * pass attaches one OnClickListener, created with source id 1, to the ad image. A click then runs
 * _internalCallbackOnClick, which reads mFragment at that moment. setVariable and setFragment are
 * the two ways that field gets filled.
 */
package com.elradex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;
import com.elradex.R;
import com.elradex.fragments.converters.ConverterInchFragment;

/**
 * Binding for the fragment_inch_converter layout. Its one piece of behaviour is a click listener on
 * the bottom ad image that forwards to the fragment held in mFragment.
 */
public class FragmentInchConverterBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps each view id to its slot in the bindings array. Slots 0 and 1 are the root and the
        // ad image, found by tag.
        sViewsWithIds.put(com.elradex.vapetoolpro.R.id.edit_text_nominator, 2);
        sViewsWithIds.put(com.elradex.vapetoolpro.R.id.edit_text_denominator, 3);
        sViewsWithIds.put(com.elradex.vapetoolpro.R.id.edit_text_inch, 4);
        sViewsWithIds.put(com.elradex.vapetoolpro.R.id.edit_text_millimeter, 5);
        sViewsWithIds.put(com.elradex.vapetoolpro.R.id.converters_ad_view, 6);
    }

    /**
     * Public view fields are final and set once in the constructor, so the fragment can reach the
     * inputs without looking them up by id.
     */
    public final ImageView adViewConvertersVapeBlockBottom;
    public final AdView convertersAdView;
    public final EditText editTextNominator;
    public final EditText editTextDenominator;
    public final EditText editTextInch;
    public final EditText editTextMillimeter;
    private final NestedScrollView rootScrollView;
    private final View.OnClickListener vapeBlockAdClickListener;
    /**
     * Bit 0x1 marks a changed fragment and bit 0x2 marks a full rebind. The constructor's
     * invalidateAll replaces the starting value of -1 with 0x2.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private ConverterInchFragment mFragment;

    public FragmentInchConverterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root in 0, the ad image in 1, and the five id-mapped views in 2 to 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.adViewConvertersVapeBlockBottom = (ImageView) bindings[1];
        // Clearing the tag on the ad image keeps its layout tag from being mistaken for a binding
        // marker later.
        this.adViewConvertersVapeBlockBottom.setTag(null);
        this.convertersAdView = (AdView) bindings[6];
        this.editTextNominator = (EditText) bindings[2];
        this.editTextDenominator = (EditText) bindings[3];
        this.editTextInch = (EditText) bindings[4];
        this.editTextMillimeter = (EditText) bindings[5];
        this.rootScrollView = (NestedScrollView) bindings[0];
        // bindings[0] is the root view itself. After this line its plain tag is null, so bind on
        // this same root would now throw.
        this.rootScrollView.setTag(null);
        // Stores this binding on the root view so it can be found from the view again.
        setRootTag(root);
        // listeners
        vapeBlockAdClickListener = new OnClickListener(this, 1);
        // The click listener has to exist before this call, because executeBindings attaches it on
        // the first pass.
        invalidateAll();
    }

    @NonNull
    public static FragmentInchConverterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then checks the root's layout tag through
        // bind before the constructor runs.
        return bind(inflater.inflate(R.layout.fragment_inch_converter, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentInchConverterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // This overload delegates to DataBindingUtil with the parent and attach flag passed as
        // given.
        return DataBindingUtil.<FragmentInchConverterBinding>inflate(inflater, R.layout.fragment_inch_converter, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentInchConverterBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default DataBindingComponent in place of an explicit one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentInchConverterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentInchConverterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from fragment_inch_converter carries this tag. Any other view
        // throws, and so does a view with a null tag, since equals(null) is false.
        if (!"layout/fragment_inch_converter_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentInchConverterBinding(bindingComponent, view);
    }

    @NonNull
    public static FragmentInchConverterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Override
    protected void executeBindings() {
        // The flags are read and cleared under the lock. A change that arrives during this pass
        // sets new bits and is handled on the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            // The local copy lets the rest of the pass run outside the lock.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ConverterInchFragment fragment = mFragment;
        // Only a full rebind attaches the listener. Setting the fragment (0x1) does not need to,
        // because the callback reads mFragment at click time.
        if ((dirtyFlags & 0x2L) != 0) {
            // setOnClickListener replaces the previous listener, so repeated full passes leave the
            // same single listener attached.
            this.adViewConvertersVapeBlockBottom.setOnClickListener(vapeBlockAdClickListener);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns the flags rather than OR-ing them, so a pending 0x1 is dropped. That
            // loses nothing, since 0x1 triggers no work of its own.
            mDirtyFlags = 0x2L;
        }
        // Only schedules a pass. The views change when executeBindings runs, not within this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first pass, and again after any setFragment or
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 4 is the variable id for the fragment. Any other id returns false and leaves the binding
        // unchanged.
        if (4 == variableId) {
            // Casting a value of the wrong type throws ClassCastException instead of returning
            // false.
            setFragment((ConverterInchFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * A null fragment is allowed, and clicks are then ignored. The property id 4 must match the
     * one in setVariable.
     */
    public void setFragment(@Nullable ConverterInchFragment Fragment) {
        // The field is written outside the lock, before the dirty bit is set, so a click that
        // lands in between already sees the new fragment.
        this.mFragment = Fragment;
        synchronized (this) {
            // OR keeps a pending 0x2 full pass alive. For example, flags 0x2 become 0x3, and the
            // next pass still attaches the listener.
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 4 hear about the change before the rebind is scheduled.
        notifyPropertyChanged(4);
        // Called through super, so any override of requestRebind in this class is bypassed.
        super.requestRebind();
    }

    @Nullable
    public ConverterInchFragment getFragment() {
        return mFragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so field changes never cause a rebind.
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // fragment
        ConverterInchFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;


        // A click before setFragment, or after it was set to null, does nothing.
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {


            // sourceId is not checked. The only callback listener here is the one created in the
            // constructor with id 1.
            fragment.onVapeBlockAdClick();
        }
    }
}
