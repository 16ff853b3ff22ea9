/*
 * Binds the AWG converter layout to a ConverterAwgFragment and forwards one image click to it. The
 * static inflate and bind methods check the root's layout tag and build the binding. The
 * constructor collects the views into an indexed slot array and assigns the fields from it. A
 * dirty-flag long, read and changed inside synchronized blocks after its initial value, tells
 * executeBindings whether to attach the click listener. A click forwards to onVapeBlockAdClick on
 * whatever fragment mFragment holds at that moment, so the fragment can be set before or after the
 * first rebind.
 */
package com.elradex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.elradex.R;
import com.elradex.fragments.converters.ConverterAwgFragment;

public class FragmentAwgConverterBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view found by id, not by binding tag, to its slot in the array that mapBindings
     * returns. Slots 0 and 1 are not listed here; the constructor reads them as the root scroll
     * view and the clickable image.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.relativeLayout1, 2);
        sViewsWithIds.put(R.id.imageView1, 3);
        sViewsWithIds.put(R.id.linearLayout4, 4);
        sViewsWithIds.put(R.id.text_input_layout_awg, 5);
        sViewsWithIds.put(com.elradex.vapetoolpro.R.id.etAwg, 6);
        sViewsWithIds.put(R.id.text_input_layout_mm, 7);
        sViewsWithIds.put(com.elradex.vapetoolpro.R.id.etMm, 8);
        sViewsWithIds.put(R.id.imageview2, 9);
        sViewsWithIds.put(com.elradex.vapetoolpro.R.id.converters_ad_view, 10);
    }

    public final ImageView adViewConvertersVapeBlockBottom;
    public final AdView convertersAdView;
    public final TextInputEditText etAwg;
    public final EditText etMm;
    public final ImageView imageView1;
    public final ImageView imageview2;
    public final LinearLayout linearLayout4;
    public final RelativeLayout relativeLayout1;
    public final TextInputLayout textInputLayoutAwg;
    public final TextInputLayout textInputLayoutMm;
    private final NestedScrollView rootScrollView;
    private final View.OnClickListener vapeBlockAdClickListener;
    /**
     * Starts at -1 so every bit is set. The constructor's invalidateAll call then replaces it with
     * 0x2, the only bit executeBindings acts on.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private ConverterAwgFragment mFragment;

    public FragmentAwgConverterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the root's view tree and fills an 11-slot array. The casts below throw
        // ClassCastException if the layout puts a different view type at a slot index.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.adViewConvertersVapeBlockBottom = (ImageView) bindings[1];
        // This view's binding tag was only needed to locate it during mapBindings, so it is
        // cleared once the field holds it.
        this.adViewConvertersVapeBlockBottom.setTag(null);
        this.convertersAdView = (AdView) bindings[10];
        this.etAwg = (TextInputEditText) bindings[6];
        this.etMm = (EditText) bindings[8];
        this.imageView1 = (ImageView) bindings[3];
        this.imageview2 = (ImageView) bindings[9];
        this.linearLayout4 = (LinearLayout) bindings[4];
        this.rootScrollView = (NestedScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.relativeLayout1 = (RelativeLayout) bindings[2];
        this.textInputLayoutAwg = (TextInputLayout) bindings[5];
        this.textInputLayoutMm = (TextInputLayout) bindings[7];
        // Associates this binding with the root view so it can be retrieved from that view later.
        setRootTag(root);
        // listeners
        vapeBlockAdClickListener = new OnClickListener(this, 1);
        // Runs after the listener field is assigned because the pass it schedules attaches that
        // listener. Source id 1 on the listener routes clicks back into _internalCallbackOnClick.
        invalidateAll();
    }

    @NonNull
    public static FragmentAwgConverterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, then goes through bind, so the tag check
        // still applies.
        return bind(inflater.inflate(R.layout.fragment_awg_converter, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentAwgConverterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentAwgConverterBinding>inflate(inflater, R.layout.fragment_awg_converter, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentAwgConverterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAwgConverterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAwgConverterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view without this layout's binding tag, including a null tag, because the
        // constructor's slot casts assume exactly this layout.
        if (!"layout/fragment_awg_converter_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAwgConverterBinding(bindingComponent, view);
    }

    @NonNull
    public static FragmentAwgConverterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags in one locked step. A flag raised while the views are being
        // updated therefore marks a new pending pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ConverterAwgFragment fragment = mFragment;
        // Only bit 0x2 attaches the listener; bit 0x1 from setFragment does nothing here because
        // the callback reads mFragment at click time. After construction the flags are 0x2, so the
        // listener is attached once; a later setFragment leaves 0x1, and the next pass skips this
        // block.
        if ((dirtyFlags & 0x2L) != 0) {
            this.adViewConvertersVapeBlockBottom.setOnClickListener(vapeBlockAdClickListener);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 is dropped, which changes nothing because
            // executeBindings ignores 0x1.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, meaning a pass has been requested but executeBindings has
            // not yet cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 4 is accepted, the same id setFragment reports to
        // notifyPropertyChanged. A non-null value of another type throws ClassCastException, and
        // any other id leaves the binding unchanged and returns false.
        if (4 == variableId) {
            setFragment((ConverterAwgFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the fragment before flagging, so a pass or click that follows sees the new value.
     * Null is allowed and turns clicks into no-ops.
     */
    public void setFragment(@Nullable ConverterAwgFragment Fragment) {
        this.mFragment = Fragment;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public ConverterAwgFragment getFragment() {
        return mFragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reached only from the listener built with source id 1; with a single clickable view,
     * sourceId is not examined.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // fragment
        ConverterAwgFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;


        fragmentJavaLangObjectNull = (fragment) != (null);
        // A click that arrives before setFragment, or after the fragment is set to null, is
        // ignored.
        if (fragmentJavaLangObjectNull) {


            fragment.onVapeBlockAdClick();
        }
    }
}
