/*
 * Binds a card for one wire: a label icon, format and kind toggles, the resistance per meter, the
 * total length text and a diameter view. It works from three variables: a Wire that is observed
 * for property changes, a SingleWireView that supplies the length text, the config and the toggle
 * and options handlers, and a WireViewPresenter that opens the wires lobby. Setters and observed
 * Wire changes OR bits into mDirtyFlags and request a rebind. executeBindings copies and clears
 * those bits, derives more bits for the style, the round or ribbon kind and the hidden format, and
 * updates only the views whose inputs changed. The click and check callbacks read the current
 * variables when the event happens and do nothing while their target is null.
 */
package com.elradex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnCheckedChangeListener;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.elrenor.zdepthshadowlayout.ZDepthShadowLayout;

import com.elradex.WireViewPresenter;
import com.elradex.models.Material;
import com.elradex.models.Wire;
import com.elradex.utils.CigMath;
import com.elradex.vapetoolpro.R;
import com.elradex.views.SingleWireView;
import com.elradex.views.WireDiameterView;

/**
 * Listens to both callback kinds, so clicks reach _internalCallbackOnClick and toggle changes
 * reach _internalCallbackOnCheckedChanged, each with the source id given when the callback was
 * built.
 */
public class WireSingleLayoutBinding extends ViewDataBinding implements OnClickListener.Listener, OnCheckedChangeListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 9 to 12 hold views found by id. Slots 0 to 8 are views found by layout tag, and
        // the constructor clears their tags, except the root's.
        sViewsWithIds.put(R.id.wiresContainerView, 9);
        sViewsWithIds.put(com.elradex.R.id.containerSpinnerMaterial, 10);
        sViewsWithIds.put(com.elradex.R.id.spinnerMaterial, 11);
        sViewsWithIds.put(com.elradex.R.id.textViewWireDiameter, 12);
    }

    // views
    @NonNull
    public final ImageButton btnShowWireOptions;
    @NonNull
    public final ZDepthShadowLayout containerSpinnerMaterial;
    @NonNull
    private final CardView rootCardView;
    @NonNull
    public final Spinner spinnerMaterial;
    @NonNull
    public final TextView textViewWireDiameter;
    @NonNull
    public final ToggleButton toggleFormat;
    @NonNull
    public final ToggleButton toggleKind;
    @NonNull
    public final TextView tvResistancePerMeter;
    @NonNull
    public final TextView tvResistancePerMeterHint;
    @NonNull
    public final TextView tvTotalWireLength;
    @NonNull
    public final TextView tvWireLabel;
    @NonNull
    public final WireDiameterView wireDiameterView;
    @NonNull
    public final ConstraintLayout wiresContainerView;
    // variables
    @Nullable
    private Wire mWire;
    @Nullable
    private WireViewPresenter mViewController;
    @Nullable
    private SingleWireView mWireView;
    // listeners
    private OnClickListener mCallback4;
    private OnClickListener mCallback5;
    private OnCheckedChangeListener mCallback1;
    private OnClickListener mCallback3;
    private OnCheckedChangeListener mCallback2;

    public WireSingleLayoutBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable slot, which setWire fills at index 0 to watch the Wire.
        super(bindingComponent, root, 1);
        // Requests 13 slots, indexes 0 to 12, matching the highest index used below.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.btnShowWireOptions = (android.widget.ImageButton) bindings[4];
        this.btnShowWireOptions.setTag(null);
        this.containerSpinnerMaterial = (app.elrenor.zdepthshadowlayout.ZDepthShadowLayout) bindings[10];
        this.rootCardView = (android.support.v7.widget.CardView) bindings[0];
        // The root keeps the string tag "singleWire" instead of having it cleared like the other
        // tagged views.
        this.rootCardView.setTag("singleWire");
        this.spinnerMaterial = (android.widget.Spinner) bindings[11];
        this.textViewWireDiameter = (android.widget.TextView) bindings[12];
        this.toggleFormat = (android.widget.ToggleButton) bindings[2];
        this.toggleFormat.setTag(null);
        this.toggleKind = (android.widget.ToggleButton) bindings[3];
        this.toggleKind.setTag(null);
        this.tvResistancePerMeter = (android.widget.TextView) bindings[5];
        this.tvResistancePerMeter.setTag(null);
        this.tvResistancePerMeterHint = (android.widget.TextView) bindings[6];
        this.tvResistancePerMeterHint.setTag(null);
        this.tvTotalWireLength = (android.widget.TextView) bindings[8];
        this.tvTotalWireLength.setTag(null);
        this.tvWireLabel = (android.widget.TextView) bindings[1];
        this.tvWireLabel.setTag(null);
        this.wireDiameterView = (com.elradex.views.WireDiameterView) bindings[7];
        this.wireDiameterView.setTag(null);
        this.wiresContainerView = (android.support.constraint.ConstraintLayout) bindings[9];
        setRootTag(root);
        // listeners
        mCallback4 = new OnClickListener(this, 4);
        mCallback5 = new OnClickListener(this, 5);
        mCallback1 = new OnCheckedChangeListener(this, 1);
        mCallback3 = new OnClickListener(this, 3);
        mCallback2 = new OnCheckedChangeListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x40 belongs to every mask that executeBindings tests, so a full pass refreshes
            // every view and attaches the listeners.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 17, 18 and 14 select the wire, the wire view and the view controller. Any other id
        // returns false.
        if (17 == variableId) {
            setWire((Wire) variable);
        } else if (18 == variableId) {
            setWireView((SingleWireView) variable);
        } else if (14 == variableId) {
            setViewController((WireViewPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the Wire registered in setWire. Nothing else is observed.
        switch (localFieldId) {
            case 0:
                return onChangeWire((Wire) object, fieldId);
        }
        return false;
    }

    private boolean onChangeWire(Wire Wire, int fieldId) {
        // Field id 0 means the whole object changed, so it shares bit 0x1 with setWire. Ids 9, 16
        // and 5 set 0x8, 0x10 and 0x20, which fall only inside masks 0x7b and 0x79, so they
        // refresh the resistance text. Any other field id returns false and triggers no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 9) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 16) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 5) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    public void setWire(@Nullable Wire Wire) {
        // Moves observation to the new Wire so its property changes reach onFieldChange. Passing
        // null stops observation.
        updateRegistration(0, Wire);
        this.mWire = Wire;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Nullable
    public Wire getWire() {
        return mWire;
    }

    public void setViewController(@Nullable WireViewPresenter WireViewPresenter) {
        this.mViewController = WireViewPresenter;
        synchronized (this) {
            // No mask in executeBindings includes 0x4. The presenter is only read by the click
            // handlers when a tap happens.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Nullable
    public WireViewPresenter getViewController() {
        return mViewController;
    }

    public void setWireView(@Nullable SingleWireView SingleWireView) {
        this.mWireView = SingleWireView;
        synchronized (this) {
            // Bit 0x2 feeds the length text through mask 0x42 and the format toggle's visibility
            // through mask 0x43.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Nullable
    public SingleWireView getWireView() {
        return mWireView;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Wire wire = mWire;
        SingleWireView wireView = mWireView;
        WireViewPresenter viewController = mViewController;
        boolean kindChecked;
        boolean formatChecked;
        boolean isRoundKind;
        boolean isCoreStyle;
        Drawable wireLabelDrawable;

        // Mask 0x7b covers every input except the view controller. When only 0x4 is set, the else
        // branch leaves every value at its default.
        if ((dirtyFlags & 0x7bL) != 0) {
            formatChecked = true;
            if ((dirtyFlags & 0x79L) != 0) {
                int kind;
                // A null Wire is treated as kind 0, the round kind.
                if (wire != null) {
                    // read wire.kind
                    kind = wire.getKind();
                } else {
                    kind = 0;
                }

                // read wire.kind == 0
                isRoundKind = kind == 0;
                // Records the kind for the resistance step further down: 0x4000 selects the
                // diameter formula and 0x2000 selects the width and height formula.
                if ((dirtyFlags & 0x79L) != 0) {
                    if (isRoundKind) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                // Only kind 1 checks the toggle. For example, kind 0 gives false, and any other
                // non-zero kind also gives false while still taking the width and height formula.
                kindChecked = (dirtyFlags & 0x41L) != 0 && kind == 1;
            } else {
                kindChecked = false;
                isRoundKind = false;
            }
            if ((dirtyFlags & 0x43L) != 0) {
                // read wire.style == 0
                isCoreStyle = (wire != null ? wire.getStyle() : 0) == 0;
                if ((dirtyFlags & 0x41L) != 0) {
                    if (isCoreStyle) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                // Bit 0x800 marks a non-core style. It gates the config lookup below, because a
                // core style hides the format toggle whatever the config says.
                if ((dirtyFlags & 0x43L) != 0) {
                    if (isCoreStyle) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x41L) != 0) {
                    // A core style shows ic_core_wire and any other style shows ic_outer_wire.
                    wireLabelDrawable = isCoreStyle ? getDrawableFromResource(this.tvWireLabel, com.elradex.R.drawable.ic_core_wire) : getDrawableFromResource(this.tvWireLabel, com.elradex.R.drawable.ic_outer_wire);
                } else {
                    wireLabelDrawable = null;
                }
            } else {
                wireLabelDrawable = null;
                isCoreStyle = false;
            }
            if ((dirtyFlags & 0x41L) != 0) {
                // read wire.format == 1
                if ((wire != null ? wire.getFormat() : 0) != 1) {
                    formatChecked = false;
                }
            } else {
                // The false value here is never applied, because setChecked also runs only under
                // mask 0x41.
                formatChecked = false;
            }
        } else {
            wireLabelDrawable = null;
            kindChecked = false;
            formatChecked = false;
            isRoundKind = false;
            isCoreStyle = false;
        }

        // read wireView.wireLengthText
        String wireLengthText = (dirtyFlags & 0x42L) != 0 && wireView != null ? wireView.getWireLengthText() : null;

        int hideFormatVisibility;
        // A missing wire view or config counts as not hidden, so the toggle stays visible.
        if ((dirtyFlags & 0x800L) != 0) {
            SingleWireView.Config config;
            if (wireView != null) {
                config = wireView.getConfig();
            } else {
                config = null;
            }
            boolean hideFormat;
            if (config != null) {
                hideFormat = config.getHideFormat();
            } else {
                hideFormat = false;
            }
            if ((dirtyFlags & 0x800L) != 0) {
                if (hideFormat) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            hideFormatVisibility = hideFormat ? View.GONE : View.VISIBLE;
        } else {
            hideFormatVisibility = View.VISIBLE;
        }

        double resistivity;
        // Resistivity feeds either formula. A null Wire or Material gives 0.0, so the text shows
        // "0.0".
        if ((dirtyFlags & 0x6000L) != 0) {
            Material material;
            if (wire != null) {
                // read wire.material
                material = wire.getMaterial();
            } else {
                material = null;
            }
            if (material != null) {
                resistivity = material.getResistivity();
            } else {
                resistivity = 0.0;
            }
        } else {
            resistivity = 0.0;
        }

        // round wire: resistance from the diameter
        double roundResistancePerMeter = (dirtyFlags & 0x4000L) != 0
                ? CigMath.getResistancePerMeterBasedOn(resistivity, wire != null ? wire.getMm() : 0.0) : 0.0;

        // ribbon wire: resistance from width and height
        double ribbonResistancePerMeter = 0.0;
        // The ribbon formula runs only for a non-round kind. A null Wire supplies a width and
        // height of 0.0.
        if ((dirtyFlags & 0x2000L) != 0) {
            double wireWidth;
            double wireHeight;
            if (wire != null) {
                wireWidth = wire.getWidth();
                wireHeight = wire.getHeight();
            } else {
                wireWidth = 0.0;
                wireHeight = 0.0;
            }
            ribbonResistancePerMeter = CigMath.getResistancePerMeterBasedOn(resistivity, wireWidth, wireHeight);
        }

        long styleFlags = dirtyFlags & 0x43L;
        // A core style forces GONE. Any other style follows the config: GONE when hideFormat is
        // true, VISIBLE otherwise.
        int toggleFormatVisibility = styleFlags != 0 ? (isCoreStyle ? View.GONE : hideFormatVisibility) : View.VISIBLE;
        long resistanceFlags = dirtyFlags & 0x79L;
        // Rounds to three decimals. For example, 1.23456 becomes 1234.56, rounds to 1235, and
        // divides back to 1.235, which is shown as "1.235".
        String resistanceText = resistanceFlags != 0
                ? String.valueOf(Math.round((isRoundKind ? roundResistancePerMeter : ribbonResistancePerMeter) * 1000.0) / 1000.0)
                : null;

        // Listeners are attached only on a full invalidation, and the same callback instances are
        // reused.
        if ((dirtyFlags & 0x40L) != 0) {
            this.btnShowWireOptions.setOnClickListener(mCallback3);
            // The null InverseBindingListener means the checked state is never written back to the
            // Wire. User toggles reach the wire view only through mCallback1 and mCallback2.
            CompoundButtonBindingAdapter.setListeners(this.toggleFormat, mCallback1, (InverseBindingListener) null);
            CompoundButtonBindingAdapter.setListeners(this.toggleKind, mCallback2, (InverseBindingListener) null);
            this.tvResistancePerMeter.setOnClickListener(mCallback4);
            this.tvResistancePerMeterHint.setOnClickListener(mCallback5);
        }
        // Runs when the Wire was replaced or everything was invalidated, so observed property ids
        // 9, 16 and 5 alone never update the toggles, the icon or the diameter view.
        if ((dirtyFlags & 0x41L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.toggleFormat, formatChecked);
            CompoundButtonBindingAdapter.setChecked(this.toggleKind, kindChecked);
            TextViewBindingAdapter.setDrawableStart(this.tvWireLabel, wireLabelDrawable);
            WireDiameterView.setWire(this.wireDiameterView, wire);
        }
        if (styleFlags != 0) {
            this.toggleFormat.setVisibility(toggleFormatVisibility);
        }
        if (resistanceFlags != 0) {
            TextViewBindingAdapter.setText(this.tvResistancePerMeter, resistanceText);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            TextViewBindingAdapter.setText(this.tvTotalWireLength, wireLengthText);
        }
    }

    // Listener Stub Implementations
    public final void _internalCallbackOnCheckedChanged(int sourceId, CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        SingleWireView WireView = mWireView;
        // WireView != null
        boolean WireViewJavaLangObjectNull = false;

        boolean WireViewJavaLangObjectNull1 = false;


        // Source 1 is the format toggle and source 2 is the kind toggle. A missing wire view drops
        // the event.
        switch (sourceId) {
            case 1: {

                WireViewJavaLangObjectNull = (WireView) != (null);
                if (WireViewJavaLangObjectNull) {


                    WireView.onFormatChanged(callbackArg_0, callbackArg_1);
                }
                break;
            }
            case 2: {

                WireViewJavaLangObjectNull1 = (WireView) != (null);
                if (WireViewJavaLangObjectNull1) {


                    WireView.onKindChanged(callbackArg_0, callbackArg_1);
                }
                break;
            }
        }
    }

    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        SingleWireView WireView = mWireView;
        // WireView != null
        boolean WireViewJavaLangObjectNull = false;

        // Read when the tap happens, so a presenter set after binding works even though setting it
        // updates no view.
        WireViewPresenter ViewController = mViewController;
        // ViewController != null
        boolean ViewControllerJavaLangObjectNull1 = false;

        boolean ViewControllerJavaLangObjectNull2 = false;


        // Source 3 forwards the options button to the wire view. Sources 4 and 5 both open the
        // wires lobby, so tapping the resistance value or its hint does the same thing.
        switch (sourceId) {
            case 3: {

                WireViewJavaLangObjectNull = (WireView) != (null);
                if (WireViewJavaLangObjectNull) {


                    WireView.onOptionsClicked(callbackArg_0);
                }
                break;
            }
            case 4: {

                ViewControllerJavaLangObjectNull1 = (ViewController) != (null);
                if (ViewControllerJavaLangObjectNull1) {


                    ViewController.showWiresLobby();
                }
                break;
            }
            case 5: {

                ViewControllerJavaLangObjectNull2 = (ViewController) != (null);
                if (ViewControllerJavaLangObjectNull2) {


                    ViewController.showWiresLobby();
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static WireSingleLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WireSingleLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Calling equals on the literal also rejects a null tag, so only views inflated from
        // wire_single_layout can be bound.
        if (!"layout/wire_single_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WireSingleLayoutBinding(bindingComponent, view);
    }

    @NonNull
    public static WireSingleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WireSingleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and does not attach, then applies the same tag check as bind.
        return bind(inflater.inflate(com.elradex.R.layout.wire_single_layout, null, false), bindingComponent);
    }

    @NonNull
    public static WireSingleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WireSingleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<WireSingleLayoutBinding>inflate(inflater, com.elradex.R.layout.wire_single_layout, root, attachToRoot, bindingComponent);
    }
}
// flag mapping
//   flag 0 (0x1L): wire
//   flag 1 (0x2L): wireView
//   flag 2 (0x4L): viewController
//   flags 3-5 (0x8L, 0x10L, 0x20L): observed wire properties
//   flag 6 (0x40L): null
// flag mapping end
