/*
 * Binds the battery-life layout to a fragment through Android data binding. The static inflate and
 * bind factories check the root view's layout tag and build the binding. The constructor pulls
 * every view out of the inflated tree into public fields and creates four click listeners with
 * source ids 1 to 4. invalidateAll marks dirty bit 0x2, so the next executeBindings pass attaches
 * those listeners to four views. Each click comes back through _internalCallbackOnClick, which
 * calls the matching fragment method only when a fragment is set. mDirtyFlags is shared between
 * threads and is read and written only while synchronized on this.
 */
package com.elradex.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.elradex.R;
import com.elradex.fragments.BatteryLifeFragment;

public class FragmentBatteryBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view resource id to its slot in the bindings array built by the constructor, for
     * example edit_text_battery_capacity to slot 7, which is read into editTextBatteryCapacity.
     * Only slots 5 to 16 appear here; slots 0 to 4 are the views mapBindings finds by their
     * binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.scroll_view_battery, 5);
        sViewsWithIds.put(R.id.text_input_layout_battery_capacity, 6);
        sViewsWithIds.put(com.elradex.vapetoolpro.R.id.edit_text_battery_capacity, 7);
        sViewsWithIds.put(R.id.text_input_layout_battery_capacity_wattage, 8);
        sViewsWithIds.put(com.elradex.vapetoolpro.R.id.edit_text_battery_capacity_wattage, 9);
        sViewsWithIds.put(R.id.text_input_layout_battery_wattage, 10);
        sViewsWithIds.put(com.elradex.vapetoolpro.R.id.edit_text_battery_wattage, 11);
        sViewsWithIds.put(R.id.text_input_layout_average_puff_time, 12);
        sViewsWithIds.put(com.elradex.vapetoolpro.R.id.edit_text_average_puff_time, 13);
        sViewsWithIds.put(com.elradex.vapetoolpro.R.id.adView_battery, 14);
        sViewsWithIds.put(com.elradex.vapetoolpro.R.id.text_view_estimated_total_runtime, 15);
        sViewsWithIds.put(com.elradex.vapetoolpro.R.id.text_view_number_of_puffs, 16);
    }

    // views
    @NonNull
    public final com.google.android.gms.ads.AdView adViewBattery;
    /**
     * Image view that takes the fourth click callback, so tapping it reaches onVapeBlockAdClick.
     */
    @NonNull
    public final android.widget.ImageView adViewBatteryLifeVapeBlockBottom;
    @NonNull
    public final android.widget.Button batteryLifeClear;
    @NonNull
    public final android.widget.Button buttonBatteryLifeShowResults;
    @NonNull
    public final android.widget.Button buttonBatteryWattageCalculation;
    @NonNull
    public final android.support.design.widget.TextInputEditText editTextAveragePuffTime;
    @NonNull
    public final android.widget.EditText editTextBatteryCapacity;
    @NonNull
    public final android.widget.EditText editTextBatteryCapacityWattage;
    @NonNull
    public final android.widget.EditText editTextBatteryWattage;
    @NonNull
    public final android.widget.FrameLayout frameLayoutCoil;
    @NonNull
    public final android.widget.ScrollView scrollViewBattery;
    @NonNull
    public final android.support.design.widget.TextInputLayout textInputLayoutAveragePuffTime;
    @NonNull
    public final android.support.design.widget.TextInputLayout textInputLayoutBatteryCapacity;
    @NonNull
    public final android.support.design.widget.TextInputLayout textInputLayoutBatteryCapacityWattage;
    @NonNull
    public final android.support.design.widget.TextInputLayout textInputLayoutBatteryWattage;
    @NonNull
    public final android.widget.TextView textViewEstimatedTotalRuntime;
    @NonNull
    public final android.widget.TextView textViewNumberOfPuffs;
    // variables
    @Nullable
    private BatteryLifeFragment mFragment;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    /**
     * The four callbacks are built once in the constructor with source ids 13→3, 14→4, 11→1 and
     * 12→2; that id picks the branch in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change made while this pass runs
        // sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elradex.fragments.BatteryLifeFragment fragment = mFragment;

        // Listeners are attached only when bit 0x2 is set, and invalidateAll is what sets it.
        // setFragment sets only 0x1, and that needs no work here because the listeners read
        // mFragment at click time. For example, the constructor's invalidateAll leaves the flags
        // at 0x2, so the first pass attaches all four listeners.
        if ((dirtyFlags & 0x2L) != 0) {
            // batch finished
            this.adViewBatteryLifeVapeBlockBottom.setOnClickListener(mCallback14);
            this.batteryLifeClear.setOnClickListener(mCallback13);
            this.buttonBatteryLifeShowResults.setOnClickListener(mCallback12);
            this.buttonBatteryWattageCalculation.setOnClickListener(mCallback11);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any bits still pending, including the initial all-ones
            // value, are replaced by 0x2.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from any flag change until executeBindings clears the flags; for example,
            // it reports 0x1 after setFragment.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 4 is the fragment variable, the same id passed to notifyPropertyChanged; any other id
        // leaves the binding untouched and returns false. A non-null value of another type fails
        // the cast.
        if (4 == variableId) {
            setFragment((com.elradex.fragments.BatteryLifeFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFragment(@Nullable BatteryLifeFragment Fragment) {
        // The field is written outside the lock; only the dirty-bit update is synchronized.
        this.mFragment = Fragment;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of variable 4, then schedules a binding pass.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public BatteryLifeFragment getFragment() {
        return mFragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding observes no fields (the constructor passes 0 to super), so change notices
        // are never acted on.
        return false;
    }
    public FragmentBatteryBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 17 slots, indices 0 to 16, matching the highest index in sViewsWithIds plus the five
        // tagged views.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.adViewBattery = (com.google.android.gms.ads.AdView) bindings[14];
        this.adViewBatteryLifeVapeBlockBottom = (android.widget.ImageView) bindings[4];
        // The tagged views (slots 0 to 4) have their binding tags cleared once they are captured.
        this.adViewBatteryLifeVapeBlockBottom.setTag(null);
        this.batteryLifeClear = (android.widget.Button) bindings[3];
        this.batteryLifeClear.setTag(null);
        this.buttonBatteryLifeShowResults = (android.widget.Button) bindings[2];
        this.buttonBatteryLifeShowResults.setTag(null);
        this.buttonBatteryWattageCalculation = (android.widget.Button) bindings[1];
        this.buttonBatteryWattageCalculation.setTag(null);
        this.editTextAveragePuffTime = (android.support.design.widget.TextInputEditText) bindings[13];
        this.editTextBatteryCapacity = (android.widget.EditText) bindings[7];
        this.editTextBatteryCapacityWattage = (android.widget.EditText) bindings[9];
        this.editTextBatteryWattage = (android.widget.EditText) bindings[11];
        // Slot 0 is the root; setRootTag below stores this binding on it after its binding tag is
        // cleared.
        this.frameLayoutCoil = (android.widget.FrameLayout) bindings[0];
        this.frameLayoutCoil.setTag(null);
        this.scrollViewBattery = (android.widget.ScrollView) bindings[5];
        this.textInputLayoutAveragePuffTime = (android.support.design.widget.TextInputLayout) bindings[12];
        this.textInputLayoutBatteryCapacity = (android.support.design.widget.TextInputLayout) bindings[6];
        this.textInputLayoutBatteryCapacityWattage = (android.support.design.widget.TextInputLayout) bindings[8];
        this.textInputLayoutBatteryWattage = (android.support.design.widget.TextInputLayout) bindings[10];
        this.textViewEstimatedTotalRuntime = (android.widget.TextView) bindings[15];
        this.textViewNumberOfPuffs = (android.widget.TextView) bindings[16];
        setRootTag(root);
        // The callbacks must exist before invalidateAll, because the binding pass it schedules
        // attaches them.
        this.mCallback13 = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.mCallback14 = new android.databinding.generated.callback.OnClickListener(this, 4);
        this.mCallback11 = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.mCallback12 = new android.databinding.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids map to buttons as follows: 1 is the wattage calculation button, 2 shows
        // results, 3 clears, and 4 is the image view. An unknown id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.elradex.fragments.BatteryLifeFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                // mFragment is read once into a local, so a concurrent setFragment cannot null it
                // between the check and the call. A click made before setFragment, or after
                // setFragment(null), is dropped.
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.onClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.elradex.fragments.BatteryLifeFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                // Same null guard; a non-null fragment has showResults called.
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.showResults();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.elradex.fragments.BatteryLifeFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                // Same null guard; a non-null fragment has clear called.
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.clear();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.elradex.fragments.BatteryLifeFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                // Same null guard; a non-null fragment has onVapeBlockAdClick called.
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.onVapeBlockAdClick();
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
    @NonNull
    public static FragmentBatteryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component registered with DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentBatteryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates fragment_battery into root, attaching it only when attachToRoot
        // is true, and returns the binding for the inflated tree.
        return (FragmentBatteryBinding)android.databinding.DataBindingUtil.<FragmentBatteryBinding>inflate(inflater, com.elradex.R.layout.fragment_battery, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentBatteryBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentBatteryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then routes the view through bind for the tag
        // check.
        return bind(inflater.inflate(com.elradex.R.layout.fragment_battery, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentBatteryBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentBatteryBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the layout tag "layout/fragment_battery_0". A view with any other
        // tag, or a null tag, throws a RuntimeException that names the tag it found.
        if (!"layout/fragment_battery_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Each call builds a new binding, which maps the views and schedules its first binding
        // pass.
        return new FragmentBatteryBinding(bindingComponent, view);
    }
}
