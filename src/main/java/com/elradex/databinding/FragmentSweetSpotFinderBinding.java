/*
 * Binds the sweet spot finder layout to a SweetSpotFinder fragment. Four text views (the
 * temperature and power values and their labels) share one listener that forwards to the
 * fragment's onClickTemp with the clicked view. Two buttons route through source ids 1 and 2 to
 * use() and dismiss(). setFragment sets dirty bit 0x1 and invalidateAll sets 0x2. executeBindings
 * rebuilds the text view listener when either bit is set, and attaches the button callbacks only
 * for 0x2.
 */
package com.elradex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elradex.fragments.SweetSpotFinder;
import com.elradex.vapetoolpro.R;

public class FragmentSweetSpotFinderBinding extends android.databinding.ViewDataBinding  implements OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only the two sliders and tvResistance are found by id, in slots 7 to 9. Slots 0 to 6
        // hold the root, the four clickable text views and the two buttons, whose tags the
        // constructor clears.
        sViewsWithIds.put(R.id.sliderTemp, 7);
        sViewsWithIds.put(R.id.sliderPower, 8);
        sViewsWithIds.put(R.id.tvResistance, 9);
    }
    // views
    @NonNull
    public final android.widget.Button buttonDismissResistance;
    @NonNull
    public final android.widget.Button buttonUseResistance;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.SeekBar sliderPower;
    @NonNull
    public final android.widget.SeekBar sliderTemp;
    @NonNull
    public final android.widget.TextView textViewPowerLabel;
    @NonNull
    public final android.widget.TextView tvPower;
    @NonNull
    public final android.widget.TextView tvResistance;
    @NonNull
    public final android.widget.TextView tvTemperature;
    @NonNull
    public final android.widget.TextView tvTemperatureLabel;
    // variables
    @Nullable
    private SweetSpotFinder mFragment;
    // listeners
    private OnClickListenerImpl mFragmentOnClickListener;
    /**
     * mCallback6 (source id 2) goes to the dismiss button and mCallback5 (source id 1) to the use
     * button. Both are built once in the constructor and never replaced.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    public FragmentSweetSpotFinderBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        super(bindingComponent, root, 0);
        // Ten slots cover indices 0 to 9. Each cast must match the view's actual type.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.buttonDismissResistance = (android.widget.Button) bindings[6];
        this.buttonDismissResistance.setTag(null);
        this.buttonUseResistance = (android.widget.Button) bindings[5];
        this.buttonUseResistance.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sliderPower = (android.widget.SeekBar) bindings[8];
        this.sliderTemp = (android.widget.SeekBar) bindings[7];
        this.textViewPowerLabel = (android.widget.TextView) bindings[3];
        this.textViewPowerLabel.setTag(null);
        this.tvPower = (android.widget.TextView) bindings[4];
        this.tvPower.setTag(null);
        this.tvResistance = (android.widget.TextView) bindings[9];
        this.tvTemperature = (android.widget.TextView) bindings[2];
        this.tvTemperature.setTag(null);
        this.tvTemperatureLabel = (android.widget.TextView) bindings[1];
        this.tvTemperatureLabel.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new OnClickListener(this, 2);
        // These source ids must match the switch in _internalCallbackOnClick: 1 calls use() and 2
        // calls dismiss().
        mCallback5 = new OnClickListener(this, 1);
        // Bit 0x2 alone also passes the 0x3 mask, so the first pass sets both the button callbacks
        // and the text view listeners.
        invalidateAll();
    }

    @NonNull
    public static FragmentSweetSpotFinderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSweetSpotFinderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view lacking this layout's tag, including a null tag, with RuntimeException.
        if (!"layout/fragment_sweet_spot_finder_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSweetSpotFinderBinding(bindingComponent, view);
    }

    @NonNull
    public static FragmentSweetSpotFinderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSweetSpotFinderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached, so the caller adds the root to a hierarchy.
        return bind(inflater.inflate(com.elradex.R.layout.fragment_sweet_spot_finder, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentSweetSpotFinderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSweetSpotFinderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentSweetSpotFinderBinding) DataBindingUtil.inflate(inflater, com.elradex.R.layout.fragment_sweet_spot_finder, root, attachToRoot, bindingComponent);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the whole mask with 0x2, which selects every block in executeBindings.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 is accepted, and other ids return false. A value of the wrong type
        // fails the cast.
        if (4 == variableId) {
            setFragment((SweetSpotFinder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable SweetSpotFinder Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x1 makes the next executeBindings rebind the text view listener to the new
            // fragment, while the button callbacks are left alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public SweetSpotFinder getFragment() {
        return mFragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset happen in one locked step, so a concurrent setFragment
            // schedules its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elradex.fragments.SweetSpotFinder fragment = mFragment;
        OnClickListenerImpl fragmentOnClickListener = null;

        // Mask 0x3 matches either bit. For example, after setFragment(f) the mask is 0x1: this
        // block points the shared OnClickListenerImpl at f and the later 0x3 block installs it,
        // while the 0x2 block is skipped.
        if ((dirtyFlags & 0x3L) != 0) {


            // With a null fragment, fragmentOnClickListener stays null, and the four text views
            // below get a null listener, removing any earlier one.
            if (fragment != null) {
                // read fragment::onClickTemp
                fragmentOnClickListener = (((mFragmentOnClickListener == null) ? (mFragmentOnClickListener = new OnClickListenerImpl()) : mFragmentOnClickListener).setValue(fragment));
            }
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.buttonDismissResistance.setOnClickListener(mCallback6);
            this.buttonUseResistance.setOnClickListener(mCallback5);
        }
        // All four text views receive the same listener instance. onClickTemp gets the clicked
        // view, which tells the fragment which one was tapped.
        if ((dirtyFlags & 0x3L) != 0) {
            this.textViewPowerLabel.setOnClickListener(fragmentOnClickListener);
            this.tvPower.setOnClickListener(fragmentOnClickListener);
            this.tvTemperature.setOnClickListener(fragmentOnClickListener);
            this.tvTemperatureLabel.setOnClickListener(fragmentOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The fragment the shared listener forwards to. setValue replaces it on each rebind that
         * has a non-null fragment.
         */
        private SweetSpotFinder value;
        /**
         * Returns itself only for a non-null fragment, so a null fragment yields null rather than
         * a listener with nothing to call.
         */
        public OnClickListenerImpl setValue(SweetSpotFinder value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Relies on setValue having stored a non-null fragment; executeBindings installs this
            // listener only in that case.
            this.value.onClickTemp(arg0);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches on the source id given in the constructor: 2 is dismiss and 1 is use. Other
        // ids do nothing.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // fragment
                com.elradex.fragments.SweetSpotFinder fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                // mFragment is read once into a local, so the check and the call see the same
                // reference even if setFragment runs in between.
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    // A dismiss click with no fragment set does nothing.
                    fragment.dismiss();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // fragment
                com.elradex.fragments.SweetSpotFinder fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    // A use click with no fragment set does nothing.
                    fragment.use();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
    flag mapping end*/
}
