/*
 * Binds the batteries chart dialog layout to a BatteriesChartFragment. The constructor puts the
 * preview image and the name text, found by tag, and the chart and spinner, found by id, into a
 * five-slot array and assigns the fields from it. The image and the name text each get a listener
 * with its own source id, attached when executeBindings sees dirty bit 0x2. Both listeners lead
 * through _internalCallbackOnClick to the fragment's showDetailedBattery. The chart and spinner
 * are only exposed as fields; this binding sets nothing on them.
 */
package com.elradex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.elradex.fragments.dialogs.BatteriesChartFragment;
import com.elradex.vapetoolpro.R;

public class FragmentBatteriesChartBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The ids come from com.elradex.vapetoolpro.R, while the layout comes from com.elradex.R.
        // Slots 1 and 2 are the clickable views found by tag, and slot 0 is the root.
        sViewsWithIds.put(R.id.chart, 3);
        // The spinner field reads slot 4 and the chart reads slot 3, so these numbers must match
        // the constructor's casts.
        sViewsWithIds.put(R.id.batteries_database_chart, 4);
    }

    public final Spinner batteriesDatabaseChart;
    public final HorizontalBarChart chart;
    public final ImageView ivBatteryPreview;
    @NonNull
    private final LinearLayout rootLayout;
    public final TextView tvBatteryName;
    private final View.OnClickListener batteryNameClickListener;
    private final View.OnClickListener batteryPreviewClickListener;
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x2;
     * setFragment later adds 0x1.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private BatteriesChartFragment mFragment;

    public FragmentBatteriesChartBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills five slots. A slot whose view type differs from the cast below throws
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.batteriesDatabaseChart = (Spinner) bindings[4];
        this.chart = (HorizontalBarChart) bindings[3];
        this.ivBatteryPreview = (ImageView) bindings[1];
        // Tags that located the clickable views are cleared once the fields hold them; the chart
        // and spinner are left untouched.
        this.ivBatteryPreview.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvBatteryName = (TextView) bindings[2];
        this.tvBatteryName.setTag(null);
        // Associates this binding with the root view so it can be retrieved from that view later.
        setRootTag(root);
        // listeners
        batteryNameClickListener = new OnClickListener(this, 2);
        batteryPreviewClickListener = new OnClickListener(this, 1);
        // Source id 1 belongs to the preview image and 2 to the name text, as executeBindings
        // pairs them. Both listeners exist before this call schedules the first pass.
        invalidateAll();
    }

    @NonNull
    public static FragmentBatteriesChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, then routes through bind for the tag
        // check.
        return bind(inflater.inflate(com.elradex.R.layout.fragment_batteries_chart, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentBatteriesChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentBatteriesChartBinding>inflate(inflater, com.elradex.R.layout.fragment_batteries_chart, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentBatteriesChartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBatteriesChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBatteriesChartBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view without this layout's binding tag, including a null tag, is rejected before the
        // constructor casts its slots.
        if (!"layout/fragment_batteries_chart_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentBatteriesChartBinding(bindingComponent, view);
    }

    @NonNull
    public static FragmentBatteriesChartBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags in one locked step so a flag raised mid-pass is kept for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BatteriesChartFragment fragment = mFragment;
        // Only bit 0x2 attaches the two listeners; 0x1 from setFragment needs no work here because
        // clicks read mFragment when they happen.
        if ((dirtyFlags & 0x2L) != 0) {
            this.ivBatteryPreview.setOnClickListener(batteryPreviewClickListener);
            this.tvBatteryName.setOnClickListener(batteryNameClickListener);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2 rather than ORing, dropping any pending 0x1, which executeBindings
            // ignores anyway.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 4 is accepted; other ids return false. A non-null value of the wrong
        // type throws ClassCastException.
        if (4 == variableId) {
            setFragment((BatteriesChartFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFragment(@Nullable BatteriesChartFragment Fragment) {
        // Stored before flagging so the next click uses it. Null makes both clicks no-ops.
        this.mFragment = Fragment;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public BatteriesChartFragment getFragment() {
        return mFragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Both source ids lead to the same argument-free showDetailedBattery call, so tapping the
     * image or the name has the same effect.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // fragment
        BatteriesChartFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;


        // An id other than 1 or 2 matches no case and does nothing.
        switch (sourceId) {
            case 1: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.showDetailedBattery();
                }
                break;
            }
            case 2: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    // Source 2, the battery name text.
                    fragment.showDetailedBattery();
                }
                break;
            }
        }
    }
}
