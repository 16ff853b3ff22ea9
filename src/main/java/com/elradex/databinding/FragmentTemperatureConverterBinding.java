/*
 * Binds the temperature converter layout's views to typed fields and routes one click to a
 * ConverterTemperatureFragment. The constructor walks the inflated tree once with mapBindings,
 * fills an array of slots using the id table below, and casts each slot to its field. A long of
 * dirty bits, guarded by synchronized(this), records pending work: invalidateAll and setFragment
 * set bits and ask for a rebind, and executeBindings takes and clears them. The click listener
 * created in the constructor calls back into _internalCallbackOnClick, which reads whichever
 * fragment is current at click time, so the fragment can be set before or after the listener is
 * attached.
 */
package com.elradex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.elradex.R;
import com.elradex.fragments.converters.ConverterTemperatureFragment;

public class FragmentTemperatureConverterBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are bound, so mapBindings receives null for them.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each id-bearing view to its slot in the bindings array. Slots 0 and 1 are absent
        // because the root and the clickable bottom ImageView are found by their binding tags
        // instead. The highest slot here is 10, which is why the constructor asks for 11 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.elradex.R.id.relativeLayout1, 2);
        sViewsWithIds.put(com.elradex.R.id.imageView1, 3);
        sViewsWithIds.put(com.elradex.R.id.linearLayout4, 4);
        sViewsWithIds.put(com.elradex.R.id.text_input_layout_celsius, 5);
        sViewsWithIds.put(com.elradex.vapetoolpro.R.id.edit_text_celsius, 6);
        sViewsWithIds.put(com.elradex.R.id.text_input_layout_fahrenheit, 7);
        sViewsWithIds.put(com.elradex.vapetoolpro.R.id.edit_text_fahrenheit, 8);
        sViewsWithIds.put(com.elradex.R.id.image_converter_temperature_bottom, 9);
        sViewsWithIds.put(com.elradex.vapetoolpro.R.id.converters_ad_view, 10);
    }

    // views
    @NonNull
    public final ImageView adViewConvertersVapeBlockBottom;
    // variables
    @Nullable
    private ConverterTemperatureFragment mFragment;
    /**
     * Bit 0x1 marks the fragment as changed and bit 0x2 forces a full pass. Starting at -1L sets
     * every bit, so hasPendingBindings is true even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.support.v4.widget.NestedScrollView mboundView0;
    /**
     * A single listener kept for the life of the binding; it carries source id 1 and forwards
     * clicks to _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback27;
    @NonNull
    public final AdView convertersAdView;
    @NonNull
    public final EditText editTextCelsius;
    @NonNull
    public final EditText editTextFahrenheit;
    @NonNull
    public final ImageView imageConverterTemperatureBottom;
    @NonNull
    public final ImageView imageView1;
    @NonNull
    public final LinearLayout linearLayout4;
    @NonNull
    public final RelativeLayout relativeLayout1;
    @NonNull
    public final TextInputLayout textInputLayoutCelsius;
    @NonNull
    public final TextInputLayout textInputLayoutFahrenheit;

    public FragmentTemperatureConverterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 11 must stay above the largest slot used below (10), or bindings[10] would be
        // out of range.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.adViewConvertersVapeBlockBottom = (ImageView) bindings[1];
        // Clears the binding marker tag once mapping has used it to find this view.
        this.adViewConvertersVapeBlockBottom.setTag(null);
        this.convertersAdView = (AdView) bindings[10];
        this.editTextCelsius = (EditText) bindings[6];
        this.editTextFahrenheit = (EditText) bindings[8];
        this.imageConverterTemperatureBottom = (ImageView) bindings[9];
        this.imageView1 = (ImageView) bindings[3];
        this.linearLayout4 = (LinearLayout) bindings[4];
        this.mboundView0 = (android.support.v4.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.relativeLayout1 = (RelativeLayout) bindings[2];
        this.textInputLayoutCelsius = (TextInputLayout) bindings[5];
        this.textInputLayoutFahrenheit = (TextInputLayout) bindings[7];
        // Stores this binding on the root so DataBindingUtil can later return it for that view.
        setRootTag(root);
        // listeners
        mCallback27 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Comes after the listener is assigned, so the first executeBindings pass has a non-null
        // listener to attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which also drops a pending 0x1; bit 0x2 alone is enough
            // because it is the only bit executeBindings acts on.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the -1L start, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 4 is accepted and routed to setFragment; for any other id nothing is stored and
        // false is returned.
        if (4 == variableId) {
            setFragment((ConverterTemperatureFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @NonNull
    public static FragmentTemperatureConverterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTemperatureConverterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentTemperatureConverterBinding>inflate(inflater, com.elradex.R.layout.fragment_temperature_converter, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentTemperatureConverterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTemperatureConverterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no parent layout params, then validates the
        // tag and builds the binding through bind.
        return bind(inflater.inflate(com.elradex.R.layout.fragment_temperature_converter, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentTemperatureConverterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTemperatureConverterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects views that did not come from this layout. For example, a root tagged
        // layout/fragment_wires_lobby_0 throws here instead of failing a cast in the constructor.
        if (!"layout/fragment_temperature_converter_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTemperatureConverterBinding(bindingComponent, view);
    }
    @Nullable
    public ConverterTemperatureFragment getFragment() {
        return mFragment;
    }

    public void setFragment(@Nullable ConverterTemperatureFragment Fragment) {
        this.mFragment = Fragment;
        synchronized (this) {
            // Sets only bit 0x1, so flags at 0 become 0x1 and the next pass skips the listener
            // step. The listener needs no rebinding because it reads mFragment at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never dirties this binding.
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear happen under one lock, so a setFragment arriving mid-pass sets
            // fresh bits for the next pass instead of being lost. For example, after invalidateAll
            // and then setFragment, 0x3 is taken here and 0 is left behind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        com.elradex.fragments.converters.ConverterTemperatureFragment fragment = mFragment;

        // Only a full invalidation attaches the listener: with the 0x3 example it runs, and with
        // 0x1 alone it does not.
        if ((dirtyFlags & 0x2L) != 0) {
            this.adViewConvertersVapeBlockBottom.setOnClickListener(mCallback27);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.elradex.fragments.converters.ConverterTemperatureFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;


        fragmentJavaLangObjectNull = (fragment) != (null);
        // A null fragment turns the click into a no-op instead of throwing. sourceId is not
        // checked because this listener is the only one created.
        if (fragmentJavaLangObjectNull) {


            fragment.onVapeBlockAdClick();
        }
    }
}
