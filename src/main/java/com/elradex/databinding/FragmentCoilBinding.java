/*
 * Binds the inflated coil screen to typed view fields and sends taps on its buttons and its
 * voltage, current and power texts to a CoilFragment. The constructor has mapBindings walk the
 * view tree into a 54-slot array, casts each slot into a public field, creates one click listener
 * per source id, and calls invalidateAll. invalidateAll marks bit 0x8 in mDirtyFlags and requests
 * a rebind; executeBindings then reads and clears the flags under the lock and, only when 0x8 is
 * set, attaches the listeners and the properties-title drawable. Each tap ends in
 * _internalCallbackOnClick, which reads the current fragment and dispatches on the source id. The
 * static inflate and bind methods are the entry points, and bind checks the root tag before
 * constructing.
 */
package com.elradex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.google.android.gms.ads.AdView;
import com.elradex.fragments.coil.CoilFragment;
import com.elradex.fragments.coil.CoilViewModel;
import com.elradex.models.Coil;
import com.elradex.vapetoolpro.R;

/**
 * Implements OnClickListener.Listener so that every OnClickListener built with this binding and a
 * source id calls back into _internalCallbackOnClick with that id.
 */
public class FragmentCoilBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * Null because the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 15 to 53 of the bindings array, for views that have an id but no
     * binding expression; slots 0 to 14 are the views the layout tags for binding, which the
     * constructor clears with setTag(null).
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // view id -> index in the mapped bindings array
    static {
        sViewsWithIds.put(R.id.rootViewLinearLayout, 15);
        sViewsWithIds.put(R.id.tvCoilName, 16);
        sViewsWithIds.put(R.id.tvCoilDescription, 17);
        sViewsWithIds.put(com.elradex.R.id.text_view_setup, 18);
        sViewsWithIds.put(R.id.spinnerSetup, 19);
        sViewsWithIds.put(com.elradex.R.id.text_view_type, 20);
        sViewsWithIds.put(R.id.wiresContainerView, 21);
        sViewsWithIds.put(com.elradex.R.id.adView_coil, 22);
        sViewsWithIds.put(com.elradex.R.id.text_view_inner_diameter, 23);
        sViewsWithIds.put(com.elradex.R.id.inputLayoutInnerDiameter, 24);
        sViewsWithIds.put(R.id.etInnerDiameter, 25);
        sViewsWithIds.put(com.elradex.R.id.text_view_legs_length, 26);
        sViewsWithIds.put(com.elradex.R.id.inputLayoutLegsLength, 27);
        sViewsWithIds.put(R.id.etLegsLength, 28);
        sViewsWithIds.put(com.elradex.R.id.text_view_resistance, 29);
        sViewsWithIds.put(com.elradex.R.id.text_view_wraps, 30);
        sViewsWithIds.put(com.elradex.R.id.text_input_layout_resistance, 31);
        sViewsWithIds.put(R.id.etResistance, 32);
        sViewsWithIds.put(com.elradex.R.id.text_input_layout_wraps, 33);
        sViewsWithIds.put(R.id.etWraps, 34);
        sViewsWithIds.put(com.elradex.R.id.layoutButtonsUpper, 35);
        sViewsWithIds.put(com.elradex.R.id.layoutButtonsLower, 36);
        sViewsWithIds.put(R.id.adViewCoilBottom, 37);
        sViewsWithIds.put(R.id.viewSwitcherSweetSpot, 38);
        sViewsWithIds.put(R.id.tvNoSweetSpot, 39);
        sViewsWithIds.put(com.elradex.R.id.sweetSpotLayout, 40);
        sViewsWithIds.put(R.id.tvSweetSpotStart, 41);
        sViewsWithIds.put(R.id.tvSweetSpotEnd, 42);
        sViewsWithIds.put(com.elradex.R.id.textViewWattage, 43);
        sViewsWithIds.put(com.elradex.R.id.sweet_spot_layout_gradient, 44);
        sViewsWithIds.put(R.id.viewSwitcherProperties, 45);
        sViewsWithIds.put(R.id.tvNoProperties, 46);
        sViewsWithIds.put(com.elradex.R.id.layoutProperties, 47);
        sViewsWithIds.put(com.elradex.R.id.tvHeatTitle, 48);
        sViewsWithIds.put(R.id.tvHeat, 49);
        sViewsWithIds.put(com.elradex.R.id.tvSurfaceTitle, 50);
        sViewsWithIds.put(R.id.tvSurface, 51);
        sViewsWithIds.put(com.elradex.R.id.tvTotalLengthTitle, 52);
        sViewsWithIds.put(R.id.tvTotalLength, 53);
    }

    /**
     * Every public view field is final and assigned once in the constructor by casting a slot of
     * the mapped array, so a change to the view's type in the layout must be matched here or the
     * cast throws ClassCastException.
     */
    @NonNull
    public final AdView adViewCoil;
    @NonNull
    public final AdView adViewCoilBottom;
    @NonNull
    public final ImageView adViewVapeBlockBottom;
    @NonNull
    public final Button btnAdvancedSweetSpot;
    @NonNull
    public final Button btnCalculate;
    @NonNull
    public final Button btnInchInnerDiameter;
    @NonNull
    public final Button btnSaveCoil;
    @NonNull
    public final Button btnShareCoil;
    @NonNull
    public final ImageButton btnShowCoilTypes;
    @NonNull
    public final TextInputEditText etInnerDiameter;
    @NonNull
    public final TextInputEditText etLegsLength;
    @NonNull
    public final TextInputEditText etResistance;
    @NonNull
    public final TextInputEditText etWraps;
    @NonNull
    public final TextInputLayout inputLayoutInnerDiameter;
    @NonNull
    public final TextInputLayout inputLayoutLegsLength;
    @NonNull
    public final LinearLayout layoutButtonsLower;
    @NonNull
    public final LinearLayout layoutButtonsUpper;
    @NonNull
    public final ConstraintLayout layoutProperties;
    @NonNull
    public final LinearLayout rootViewLinearLayout;
    @NonNull
    public final NestedScrollView rootViewScrollView;
    @NonNull
    public final Spinner spinnerSetup;
    @NonNull
    public final RelativeLayout sweetSpotLayout;
    @NonNull
    public final LinearLayout sweetSpotLayoutGradient;
    @NonNull
    public final TextInputLayout textInputLayoutResistance;
    @NonNull
    public final TextInputLayout textInputLayoutWraps;
    @NonNull
    public final TextView textViewInnerDiameter;
    @NonNull
    public final TextView textViewLegsLength;
    @NonNull
    public final TextView textViewPropertiesTitle;
    @NonNull
    public final TextView textViewResistance;
    @NonNull
    public final TextView textViewSetup;
    @NonNull
    public final TextView textViewType;
    @NonNull
    public final TextView textViewWattage;
    @NonNull
    public final TextView textViewWraps;
    @NonNull
    public final TextView tvBaseVoltage;
    @NonNull
    public final TextView tvBaseVoltageTitle;
    @NonNull
    public final TextView tvCoilDescription;
    @NonNull
    public final TextView tvCoilName;
    @NonNull
    public final TextView tvCurrent;
    @NonNull
    public final TextView tvCurrentTitle;
    @NonNull
    public final TextView tvHeat;
    @NonNull
    public final TextView tvHeatTitle;
    @NonNull
    public final TextView tvNoProperties;
    @NonNull
    public final TextView tvNoSweetSpot;
    @NonNull
    public final TextView tvPower;
    @NonNull
    public final TextView tvPowerTitle;
    @NonNull
    public final TextView tvSurface;
    @NonNull
    public final TextView tvSurfaceTitle;
    @NonNull
    public final TextView tvSweetSpotEnd;
    @NonNull
    public final TextView tvSweetSpotStart;
    @NonNull
    public final TextView tvTotalLength;
    @NonNull
    public final TextView tvTotalLengthTitle;
    @NonNull
    public final ViewSwitcher viewSwitcherProperties;
    @NonNull
    public final ViewSwitcher viewSwitcherSweetSpot;
    @NonNull
    public final FrameLayout wiresContainerView;
    /**
     * Bit set of pending rebind work, guarded by synchronized(this); it starts at all ones and is
     * replaced by 0x8 when the constructor calls invalidateAll. Bit 0x1 is set for coil changes,
     * 0x2 for setFragment, and 0x8 for a full invalidate.
     */
    private long mDirtyFlags = -1;
    /**
     * Each callback field wraps this binding with a fixed source id, and the number in the field
     * name is not that id; mCallback39, for example, carries id 3 and is attached to
     * btnInchInnerDiameter.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback39;
    @Nullable
    private final android.view.View.OnClickListener mCallback43;
    @Nullable
    private final android.view.View.OnClickListener mCallback42;
    @Nullable
    private final android.view.View.OnClickListener mCallback44;
    @Nullable
    private final android.view.View.OnClickListener mCallback49;
    @Nullable
    private final android.view.View.OnClickListener mCallback37;
    @Nullable
    private final android.view.View.OnClickListener mCallback40;
    @Nullable
    private final android.view.View.OnClickListener mCallback38;
    @Nullable
    private final android.view.View.OnClickListener mCallback41;
    @Nullable
    private final android.view.View.OnClickListener mCallback47;
    @Nullable
    private final android.view.View.OnClickListener mCallback48;
    @Nullable
    private final android.view.View.OnClickListener mCallback45;
    @Nullable
    private final android.view.View.OnClickListener mCallback46;
    /**
     * Read at tap time by _internalCallbackOnClick rather than captured when the listeners are
     * attached, so a fragment set after binding still receives the clicks.
     */
    @Nullable
    private CoilFragment mFragment;
    /**
     * Only stored and returned by getCoil; no binding expression in executeBindings reads it.
     */
    @Nullable
    private Coil mCoil;
    /**
     * Only stored and returned by getViewModel; executeBindings never reads it.
     */
    @Nullable
    private CoilViewModel mViewModel;

    public FragmentCoilBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Walks root once and fills 54 slots, indices 0 to 53: tagged views take slots 0 to 14,
        // and the views listed in sViewsWithIds take the indices given there.
        final Object[] bindings = mapBindings(bindingComponent, root, 54, sIncludes, sViewsWithIds);
        this.adViewCoil = (AdView) bindings[22];
        this.adViewCoilBottom = (AdView) bindings[37];
        this.adViewVapeBlockBottom = (ImageView) bindings[2];
        // Clears the binding tag that mapBindings used to locate this view, so the tag is free
        // once the view is held in a field.
        this.adViewVapeBlockBottom.setTag(null);
        this.btnAdvancedSweetSpot = (Button) bindings[6];
        this.btnAdvancedSweetSpot.setTag(null);
        this.btnCalculate = (Button) bindings[4];
        this.btnCalculate.setTag(null);
        this.btnInchInnerDiameter = (Button) bindings[3];
        this.btnInchInnerDiameter.setTag(null);
        this.btnSaveCoil = (Button) bindings[5];
        this.btnSaveCoil.setTag(null);
        this.btnShareCoil = (Button) bindings[7];
        this.btnShareCoil.setTag(null);
        this.btnShowCoilTypes = (ImageButton) bindings[1];
        this.btnShowCoilTypes.setTag(null);
        this.etInnerDiameter = (TextInputEditText) bindings[25];
        this.etLegsLength = (TextInputEditText) bindings[28];
        this.etResistance = (TextInputEditText) bindings[32];
        this.etWraps = (TextInputEditText) bindings[34];
        this.inputLayoutInnerDiameter = (TextInputLayout) bindings[24];
        this.inputLayoutLegsLength = (TextInputLayout) bindings[27];
        this.layoutButtonsLower = (LinearLayout) bindings[36];
        this.layoutButtonsUpper = (LinearLayout) bindings[35];
        this.layoutProperties = (ConstraintLayout) bindings[47];
        this.rootViewLinearLayout = (LinearLayout) bindings[15];
        this.rootViewScrollView = (NestedScrollView) bindings[0];
        this.rootViewScrollView.setTag(null);
        this.spinnerSetup = (Spinner) bindings[19];
        this.sweetSpotLayout = (RelativeLayout) bindings[40];
        this.sweetSpotLayoutGradient = (LinearLayout) bindings[44];
        this.textInputLayoutResistance = (TextInputLayout) bindings[31];
        this.textInputLayoutWraps = (TextInputLayout) bindings[33];
        this.textViewInnerDiameter = (TextView) bindings[23];
        this.textViewLegsLength = (TextView) bindings[26];
        this.textViewPropertiesTitle = (TextView) bindings[8];
        this.textViewPropertiesTitle.setTag(null);
        this.textViewResistance = (TextView) bindings[29];
        this.textViewSetup = (TextView) bindings[18];
        this.textViewType = (TextView) bindings[20];
        this.textViewWattage = (TextView) bindings[43];
        this.textViewWraps = (TextView) bindings[30];
        this.tvBaseVoltage = (TextView) bindings[10];
        this.tvBaseVoltage.setTag(null);
        this.tvBaseVoltageTitle = (TextView) bindings[9];
        this.tvBaseVoltageTitle.setTag(null);
        this.tvCoilDescription = (TextView) bindings[17];
        this.tvCoilName = (TextView) bindings[16];
        this.tvCurrent = (TextView) bindings[12];
        this.tvCurrent.setTag(null);
        this.tvCurrentTitle = (TextView) bindings[11];
        this.tvCurrentTitle.setTag(null);
        this.tvHeat = (TextView) bindings[49];
        this.tvHeatTitle = (TextView) bindings[48];
        this.tvNoProperties = (TextView) bindings[46];
        this.tvNoSweetSpot = (TextView) bindings[39];
        this.tvPower = (TextView) bindings[14];
        this.tvPower.setTag(null);
        this.tvPowerTitle = (TextView) bindings[13];
        this.tvPowerTitle.setTag(null);
        this.tvSurface = (TextView) bindings[51];
        this.tvSurfaceTitle = (TextView) bindings[50];
        this.tvSweetSpotEnd = (TextView) bindings[42];
        this.tvSweetSpotStart = (TextView) bindings[41];
        this.tvTotalLength = (TextView) bindings[53];
        this.tvTotalLengthTitle = (TextView) bindings[52];
        this.viewSwitcherProperties = (ViewSwitcher) bindings[45];
        this.viewSwitcherSweetSpot = (ViewSwitcher) bindings[38];
        this.wiresContainerView = (FrameLayout) bindings[21];
        // Stores this binding on the root view, so the binding can be looked up again from the
        // view.
        setRootTag(root);
        // listeners
        mCallback39 = new OnClickListener(this, 3);
        // Source ids 1 to 13 created here are the case labels in _internalCallbackOnClick;
        // changing an id requires changing the matching case, or the tap falls through the switch
        // and does nothing.
        mCallback43 = new OnClickListener(this, 7);
        mCallback42 = new OnClickListener(this, 6);
        mCallback44 = new OnClickListener(this, 8);
        mCallback49 = new OnClickListener(this, 13);
        mCallback37 = new OnClickListener(this, 1);
        mCallback40 = new OnClickListener(this, 4);
        mCallback38 = new OnClickListener(this, 2);
        mCallback41 = new OnClickListener(this, 5);
        mCallback47 = new OnClickListener(this, 11);
        mCallback48 = new OnClickListener(this, 12);
        mCallback45 = new OnClickListener(this, 9);
        mCallback46 = new OnClickListener(this, 10);
        // Needed so the first executeBindings sees bit 0x8 and attaches the listeners; without it
        // no button would respond.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any bits already pending are replaced by 0x8, which
            // executeBindings treats as a full rebind.
            mDirtyFlags = 0x8L;
        }
        // Schedules executeBindings; the listeners are not attached until that pass runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set; after setFragment, for example, it returns true until
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // variable ids: 4 = fragment, 3 = coil, 15 = viewModel
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id other than 4, 3 and 15, so a caller can tell the variable was
        // not consumed; a known id with a value of the wrong type throws ClassCastException from
        // the cast.
        boolean variableSet = true;
        if (4 == variableId) {
            setFragment((CoilFragment) variable);
        } else if (3 == variableId) {
            setCoil((Coil) variable);
        } else if (15 == variableId) {
            setViewModel((CoilViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x2, notifies observers of property 4 (the same id setVariable uses for the
     * fragment), and requests a rebind; the new fragment takes effect on the next tap because
     * dispatch reads mFragment then.
     */
    public void setFragment(@Nullable CoilFragment Fragment) {
        this.mFragment = Fragment;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Only assigns the field: no dirty bit is set and no rebind is requested, so nothing on screen
     * changes from this call.
     */
    public void setCoil(@Nullable Coil Coil) {
        this.mCoil = Coil;
    }

    /**
     * Only assigns the field, with no dirty bit and no rebind request.
     */
    public void setViewModel(@Nullable CoilViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Nullable
    public CoilFragment getFragment() {
        return mFragment;
    }

    @Nullable
    public Coil getCoil() {
        return mCoil;
    }

    @Nullable
    public CoilViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing the flags inside the lock means a setter that runs during this pass
        // sets fresh bits for the next pass instead of having them lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CoilFragment fragment = mFragment;

        // Only a full invalidate reaches this block: a snapshot of 0x2 from setFragment alone, or
        // 0x1 from a coil change, skips it and attaches nothing.
        if ((dirtyFlags & 0x8L) != 0) {

                this.adViewVapeBlockBottom.setOnClickListener(mCallback38);
                this.btnAdvancedSweetSpot.setOnClickListener(mCallback42);
                this.btnCalculate.setOnClickListener(mCallback40);
                this.btnInchInnerDiameter.setOnClickListener(mCallback39);
                this.btnSaveCoil.setOnClickListener(mCallback41);
                this.btnShareCoil.setOnClickListener(mCallback43);
                this.btnShowCoilTypes.setOnClickListener(mCallback37);
            // Loads the properties icon from resources each time this block runs and sets it as
            // the start drawable of the title text.
            TextViewBindingAdapter.setDrawableStart(this.textViewPropertiesTitle, getDrawableFromResource(textViewPropertiesTitle, com.elradex.R.drawable.ic_properties));
                // The title and the value texts for base voltage, current and power each get their
                // own listener (sources 8 to 13), and all six open the same dialog.
                this.tvBaseVoltage.setOnClickListener(mCallback45);
                this.tvBaseVoltageTitle.setOnClickListener(mCallback44);
                this.tvCurrent.setOnClickListener(mCallback47);
                this.tvCurrentTitle.setOnClickListener(mCallback46);
                this.tvPower.setOnClickListener(mCallback49);
                this.tvPowerTitle.setOnClickListener(mCallback48);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        CoilFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        // Computed once before the switch; every case skips its fragment call while no fragment is
        // set, so a tap before setFragment is ignored.
        fragmentJavaLangObjectNull = (fragment) != (null);
        // Dispatches on the id given to each OnClickListener in the constructor; an id with no
        // case does nothing.
        switch(sourceId) {
            // Source 4 is btnCalculate.
            case 4: {
                if (fragmentJavaLangObjectNull) {



                    fragment.calculate();
                }
                break;
            }
            // Source 2 is the adViewVapeBlockBottom image.
            case 2: {
                if (fragmentJavaLangObjectNull) {



                    fragment.onVapeBlockAdClick();
                }
                break;
            }
            // Sources 8 to 13 come from the base voltage, current and power title and value texts,
            // and each one calls showBasedOnVoltageDialog.
            case 8: {
                if (fragmentJavaLangObjectNull) {



                    fragment.showBasedOnVoltageDialog();
                }
                break;
            }
            case 9: {
                if (fragmentJavaLangObjectNull) {



                    fragment.showBasedOnVoltageDialog();
                }
                break;
            }
            case 10: {
                if (fragmentJavaLangObjectNull) {



                    fragment.showBasedOnVoltageDialog();
                }
                break;
            }
            case 11: {
                if (fragmentJavaLangObjectNull) {



                    fragment.showBasedOnVoltageDialog();
                }
                break;
            }
            case 12: {
                if (fragmentJavaLangObjectNull) {



                    fragment.showBasedOnVoltageDialog();
                }
                break;
            }
            case 13: {
                if (fragmentJavaLangObjectNull) {



                    fragment.showBasedOnVoltageDialog();
                }
                break;
            }
            // Source 3 is btnInchInnerDiameter.
            case 3: {
                if (fragmentJavaLangObjectNull) {



                    fragment.pickFractionalDrillBit();
                }
                break;
            }
            // Source 6 is btnAdvancedSweetSpot.
            case 6: {
                if (fragmentJavaLangObjectNull) {



                    fragment.showAdvancedSweetSpot();
                }
                break;
            }
            // Source 7 is btnShareCoil.
            case 7: {
                if (fragmentJavaLangObjectNull) {



                    fragment.share();
                }
                break;
            }
            // Source 5 is btnSaveCoil.
            case 5: {
                if (fragmentJavaLangObjectNull) {



                    fragment.save();
                }
                break;
            }
            // Source 1 is btnShowCoilTypes.
            case 1: {
                if (fragmentJavaLangObjectNull) {



                    fragment.showCoilTypes();
                }
                break;
            }
        }
    }

    /**
     * A field id of 0 marks the coil bit 0x1 and reports the change as handled; any other field id
     * leaves the flags unchanged and returns false.
     */
    private boolean onChangeCoil(Coil Coil, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            return false;
        }
        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            switch (localFieldId) {
                case 0 :
                    return onChangeCoil((Coil) object, fieldId);
            }
            return false;
        }

    /**
     * Uses the default binding component; the three-argument and four-argument forms both go
     * through DataBindingUtil.
     */
    @NonNull
    public static FragmentCoilBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCoilBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the coil layout into root, attaching it only when attachToRoot
        // is true, and returns the binding for it.
        return DataBindingUtil.<FragmentCoilBinding>inflate(inflater, com.elradex.R.layout.fragment_coil, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentCoilBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCoilBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind, so the root-tag
        // check below applies to this path as well.
        return bind(inflater.inflate(com.elradex.R.layout.fragment_coil, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentCoilBinding bind(@NonNull View view) {
        // Uses the default binding component for a view that has already been inflated.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCoilBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view, including one whose tag is null,
        // throws a RuntimeException whose message shows the tag it found, for example "view tag
        // isn't correct on view:null".
        if (!"layout/fragment_coil_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCoilBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): coil
        flag 1 (0x2L): fragment
    flag mapping end*/
}
