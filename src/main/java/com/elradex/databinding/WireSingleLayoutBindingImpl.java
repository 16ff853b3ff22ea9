/*
 * Binds a single-wire card to three variables: a Wire model, a SingleWireView and a
 * WireViewPresenter. It also computes the resistance-per-metre text shown on the card. Setters and
 * change events from the observed wire set bits in a dirty mask under the object lock.
 * executeBindings takes and clears that mask, derives further bits from 0x80 to 0x4000 to choose
 * which branches run, and updates only the views whose inputs changed. Five listeners with source
 * ids 1–5 route clicks and toggle changes back through the two _internalCallback methods to
 * whichever wire view or presenter is current. 0x40 is the full-rebind bit, and it is the only one
 * that attaches listeners.
 */
package com.elradex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elradex.R;

public class WireSingleLayoutBindingImpl extends WireSingleLayoutBinding implements com.elradex.generated.callback.OnClickListener.Listener, com.elradex.generated.callback.OnCheckedChangeListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only slots 9–12 are found by id. Slots 0–8 are read as bound views, and their tags are
        // cleared in the constructor.
        sViewsWithIds.put(R.id.wiresContainerView, 9);
        sViewsWithIds.put(R.id.containerSpinnerMaterial, 10);
        sViewsWithIds.put(R.id.spinnerMaterial, 11);
        sViewsWithIds.put(R.id.textViewWireDiameter, 12);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    // listeners
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback47;
    @Nullable
    private final android.view.View.OnClickListener mCallback48;
    @Nullable
    private final android.view.View.OnClickListener mCallback49;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback46;
    @Nullable
    private final android.view.View.OnClickListener mCallback50;

    public WireSingleLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the slot count, covering indexes 0 through 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private WireSingleLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable field: the Wire that setWire registers under local id 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[4]
            , (app.elrenor.zdepthshadowlayout.ZDepthShadowLayout) bindings[10]
            , (android.widget.Spinner) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ToggleButton) bindings[2]
            , (android.widget.ToggleButton) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (com.elradex.views.WireDiameterView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            );
        this.btnShowWireOptions.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Unlike the other bound views, the root keeps a tag after mapping, the string
        // "singleWire".
        this.mboundView0.setTag("singleWire");
        this.toggleFormat.setTag(null);
        this.toggleKind.setTag(null);
        this.tvResistancePerMeter.setTag(null);
        this.tvResistancePerMeterHint.setTag(null);
        this.tvTotalWireLength.setTag(null);
        this.tvWireLabel.setTag(null);
        this.wireDiameterView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback49 = new com.elradex.generated.callback.OnClickListener(this, 4);
        mCallback47 = new com.elradex.generated.callback.OnCheckedChangeListener(this, 2);
        mCallback50 = new com.elradex.generated.callback.OnClickListener(this, 5);
        mCallback48 = new com.elradex.generated.callback.OnClickListener(this, 3);
        mCallback46 = new com.elradex.generated.callback.OnCheckedChangeListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings that is not derived includes 0x40, so a full
                // invalidation refreshes every view and attaches all listeners.
                mDirtyFlags = 0x40L;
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
        // 11: wire, 10: wireView, 9: viewController
        if (11 == variableId) {
            setWire((com.elradex.models.Wire) variable);
        }
        else if (10 == variableId) {
            setWireView((com.elradex.views.SingleWireView) variable);
        }
        else if (9 == variableId) {
            setViewController((com.elradex.WireViewPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setWire(@Nullable com.elradex.models.Wire Wire) {
        // Moves the local-field-0 observer from the previous wire to this one, so onChangeWire
        // hears only the current wire; a null wire leaves nothing observed.
        updateRegistration(0, Wire);
        this.mWire = Wire;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setWireView(@Nullable com.elradex.views.SingleWireView WireView) {
        this.mWireView = WireView;
        synchronized(this) {
            // 0x2 reruns the format-visibility block and the wire-length text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public void setViewController(@Nullable com.elradex.WireViewPresenter ViewController) {
        this.mViewController = ViewController;
        synchronized(this) {
            // No mask in executeBindings includes 0x4. The presenter is read only when a click
            // arrives.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeWire((com.elradex.models.Wire) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWire(com.elradex.models.Wire Wire, int fieldId) {
        // 0: any property of the wire changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. Bits derived later are OR'd into the local copy only,
        // so they never leak into the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elradex.models.Wire wire = mWire;
        com.elradex.views.SingleWireView wireView = mWireView;
        com.elradex.WireViewPresenter viewController = mViewController;
        boolean wireKindIsZero = false;
        boolean wireKindIsOne = false;
        boolean wireStyleIsZero = false;
        boolean wireFormatIsOne = false;
        android.graphics.drawable.Drawable wireStyleDrawable = null;
        java.lang.String wireViewGetWireLengthText = null;
        // VISIBLE stays the default when the 0x800 block is skipped. That happens when the style
        // is 0, and then the format toggle is forced GONE anyway.
        int hideFormatVisibility = android.view.View.VISIBLE;
        double materialResistivity = 0;
        double resistancePerMeterByMm = 0;
        double resistancePerMeterByWidthHeight = 0;
        int toggleFormatVisibility = 0;
        java.lang.String resistancePerMeterText = null;

        // 0x7b covers wire, wireView, wire properties 1, 13 and 18, and full rebind.
        if ((dirtyFlags & 0x7bL) != 0) {
            if ((dirtyFlags & 0x79L) != 0) {
                // A null wire counts as kind 0, so it takes the mm formula with mm 0.0 and
                // resistivity 0.
                int wireKind = 0;
                if (wire != null) {
                    wireKind = wire.getKind();
                }
                wireKindIsZero = wireKind == 0;
                // selects which resistance formula is evaluated below
                if (wireKindIsZero) {
                        // 0x4000 selects the mm formula and 0x2000 the width-and-height formula.
                        // Either bit also makes the material resistivity be read, via mask 0x6000.
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
                // Only kind 1 checks the kind toggle. For example, kind 2 leaves it unchecked and,
                // being nonzero, still uses the width-and-height formula.
                wireKindIsOne = (dirtyFlags & 0x41L) != 0 && wireKind == 1;
            }
            if ((dirtyFlags & 0x43L) != 0) {
                int wireStyle = 0;
                if (wire != null) {
                    wireStyle = wire.getStyle();
                }
                // Style 0, including a null wire, gives the core icon and hides the format toggle.
                wireStyleIsZero = wireStyle == 0;
                if ((dirtyFlags & 0x41L) != 0) {
                    if (wireStyleIsZero) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x43L) != 0) {
                    if (wireStyleIsZero) {
                            // 0x800 marks a nonzero style, which enables the hideFormat lookup
                            // below.
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x41L) != 0) {
                    // Style 0 loads ic_core_wire and any other style loads ic_outer_wire, resolved
                    // through the label view.
                    wireStyleDrawable = getDrawableFromResource(this.tvWireLabel, wireStyleIsZero ? R.drawable.ic_core_wire : R.drawable.ic_outer_wire);
                }
            }
            // Format 1 checks the format toggle; a null wire reads as 0 and leaves it unchecked.
            wireFormatIsOne = (dirtyFlags & 0x41L) != 0 && (wire != null ? wire.getFormat() : 0) == 1;
        }
        if ((dirtyFlags & 0x42L) != 0) {
            if (wireView != null) {
                // With no wire view the length text stays null.
                wireViewGetWireLengthText = wireView.getWireLengthText();
            }
        }
        if ((dirtyFlags & 0x800L) != 0) {
            com.elradex.views.SingleWireView.Config wireViewConfig = null;
            boolean wireViewConfigHideFormat = false;
            // A missing view or config is treated as hideFormat false, which gives VISIBLE.
            if (wireView != null) {
                wireViewConfig = wireView.getConfig();
            }
            if (wireViewConfig != null) {
                wireViewConfigHideFormat = wireViewConfig.getHideFormat();
            }
            if (wireViewConfigHideFormat) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
            hideFormatVisibility = wireViewConfigHideFormat ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0x6000L) != 0) {
            com.elradex.models.Material wireMaterial = null;
            // A null wire or material leaves resistivity at 0 for whichever formula runs.
            if (wire != null) {
                wireMaterial = wire.getMaterial();
            }
            if (wireMaterial != null) {
                materialResistivity = wireMaterial.getResistivity();
            }
        }
        if ((dirtyFlags & 0x4000L) != 0) {
            // The one-dimension overload of CigMath.getResistancePerMeterBasedOn is used for kind
            // 0; the width/height overload is used otherwise.
            resistancePerMeterByMm = com.elradex.utils.CigMath.getResistancePerMeterBasedOn(materialResistivity, wire != null ? wire.getMm() : 0.0);
        }
        if ((dirtyFlags & 0x2000L) != 0) {
            double wireWidth = 0;
            double wireHeight = 0;
            if (wire != null) {
                wireWidth = wire.getWidth();
                wireHeight = wire.getHeight();
            }
            resistancePerMeterByWidthHeight = com.elradex.utils.CigMath.getResistancePerMeterBasedOn(materialResistivity, wireWidth, wireHeight);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            // For example, style 1 with hideFormat true gives GONE, style 1 with no wire view
            // gives VISIBLE, and style 0 always gives GONE.
            toggleFormatVisibility = wireStyleIsZero ? android.view.View.GONE : hideFormatVisibility;
        }
        // Rounding example: 0.123456 × 1000 = 123.456, rounded to 123, then ÷ 1000 gives the text
        // "0.123". A value of 0.5 shows as "0.5" with no padding.
        if ((dirtyFlags & 0x79L) != 0) {
            // rounded to three decimal places
            resistancePerMeterText = java.lang.String.valueOf(Math.round((wireKindIsZero ? resistancePerMeterByMm : resistancePerMeterByWidthHeight) * 1000.0) / 1000.0);
        }
        // Listeners are attached only on a full rebind, because they read the current variables
        // when an event fires. A null InverseBindingListener means the toggles push nothing back
        // into the model.
        if ((dirtyFlags & 0x40L) != 0) {
            this.btnShowWireOptions.setOnClickListener(mCallback48);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.toggleFormat, (android.widget.CompoundButton.OnCheckedChangeListener)mCallback46, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.toggleKind, (android.widget.CompoundButton.OnCheckedChangeListener)mCallback47, (androidx.databinding.InverseBindingListener)null);
            this.tvResistancePerMeter.setOnClickListener(mCallback49);
            this.tvResistancePerMeterHint.setOnClickListener(mCallback50);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            // This block runs after the listeners are attached in the same pass, so a toggle whose
            // checked state changes here fires callback 1 or 2 into the wire view.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.toggleFormat, wireFormatIsOne);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.toggleKind, wireKindIsOne);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.tvWireLabel, wireStyleDrawable);
            // The static WireDiameterView.setWire applies the current wire, possibly null, to the
            // diameter view.
            com.elradex.views.WireDiameterView.setWire(this.wireDiameterView, wire);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            this.toggleFormat.setVisibility(toggleFormatVisibility);
        }
        if ((dirtyFlags & 0x79L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvResistancePerMeter, resistancePerMeterText);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTotalWireLength, wireViewGetWireLengthText);
        }
    }
    // Listeners
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        switch(sourceId) {
            // Ids 4 and 5, the resistance text and its hint, both open the wires lobby through the
            // presenter. Id 3 passes the clicked view to the wire view. A null target ignores the
            // click.
            case 4: {
                com.elradex.WireViewPresenter viewController = mViewController;
                if (viewController != null) {
                    viewController.showWiresLobby();
                }
                break;
            }
            case 3: {
                com.elradex.views.SingleWireView wireView = mWireView;
                if (wireView != null) {
                    wireView.onOptionsClicked(callbackArg_0);
                }
                break;
            }
            case 5: {
                com.elradex.WireViewPresenter viewController = mViewController;
                if (viewController != null) {
                    viewController.showWiresLobby();
                }
                break;
            }
        }
    }
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        switch(sourceId) {
            // Id 2 is the kind toggle and id 1 the format toggle. Both forward the button and its
            // new checked state to the current wire view, if one is set.
            case 2: {
                com.elradex.views.SingleWireView wireView = mWireView;
                if (wireView != null) {
                    wireView.onKindChanged(callbackArg_0, callbackArg_1);
                }
                break;
            }
            case 1: {
                com.elradex.views.SingleWireView wireView = mWireView;
                if (wireView != null) {
                    wireView.onFormatChanged(callbackArg_0, callbackArg_1);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
