/*
 * Binds the save-coil screen layout to a SaveCoilActivity. The constructor locates five views, and
 * the first binding pass attaches two click callbacks to the picture and save views. Clicks are
 * routed by source id through _internalCallbackOnClick, which reads the current activity at click
 * time and calls showImagePicker or save, doing nothing while no activity is set. A dirty-flag
 * word, guarded by the binding's own lock, carries pending work between setActivity, invalidateAll
 * and executeBindings.
 */
package com.elradex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elradex.activity.SaveCoilActivity;

public class  ActivitySaveCoilBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to slots in the bindings array for views found by id rather than by tag; here
     * slots 3 and 4 hold the two text fields.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(com.elradex.vapetoolpro.R.id.etCoilName, 3);
        sViewsWithIds.put(com.elradex.vapetoolpro.R.id.etDescription, 4);
    }

    // views
    @NonNull
    public final android.widget.Button btnSave;
    @NonNull
    public final android.widget.EditText etCoilName;
    @NonNull
    public final android.widget.EditText etDescription;
    @NonNull
    public final android.widget.ImageView ivPicture;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    // variables
    @Nullable
    private SaveCoilActivity mActivity;

    // listeners
    @Nullable
    private final View.OnClickListener mCallback17;
    @Nullable
    private final View.OnClickListener mCallback18;

    public ActivitySaveCoilBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills a five-slot array: slots 0 to 2 are the root, picture and save views, whose tags
        // are cleared below, and slots 3 and 4 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnSave = (android.widget.Button) bindings[2];
        this.btnSave.setTag(null);
        this.etCoilName = (android.widget.EditText) bindings[3];
        this.etDescription = (android.widget.EditText) bindings[4];
        this.ivPicture = (android.widget.ImageView) bindings[1];
        this.ivPicture.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback17 = new OnClickListener(this, 1);
        mCallback18 = new OnClickListener(this, 2);
        // Sets the listener flag so the first executeBindings pass attaches both callbacks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending activity flag is dropped: setActivity
                // followed by invalidateAll leaves the word at 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings clears the word, and again after any
            // setActivity.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the activity variable; any other id returns false so the caller can tell this
        // binding has no such variable.
        if (1 == variableId) {
            setActivity((SaveCoilActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable SaveCoilActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Only marks the activity flag; executeBindings acts on 0x2 alone, so listeners are
            // not reattached, and clicks still reach the new activity because they read mActivity
            // when fired.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public SaveCoilActivity getActivity() {
        return mActivity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setActivity arriving during this pass
            // sets a fresh flag for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SaveCoilActivity activity = mActivity;
        // Listeners are attached only when 0x2 is set, that is after construction or
        // invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) { 

            this.btnSave.setOnClickListener(mCallback18);
            this.ivPicture.setOnClickListener(mCallback17);
        }
    }

    @NonNull
    public static ActivitySaveCoilBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySaveCoilBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivitySaveCoilBinding>inflate(inflater, com.elradex.R.layout.activity_save_coil, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySaveCoilBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySaveCoilBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent the view is inflated detached and handed to bind, which checks its layout
        // tag.
        return bind(inflater.inflate(com.elradex.R.layout.activity_save_coil, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySaveCoilBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySaveCoilBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from activity_save_coil, because the slot positions used
        // by the constructor depend on that layout.
        if (!"layout/activity_save_coil_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySaveCoilBinding(bindingComponent, view);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mActivity once into a local, so the null check and the call use the same
        // reference.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // activity
                SaveCoilActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                // A click before setActivity, or after it is set to null, is ignored.
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.showImagePicker();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // activity
                SaveCoilActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.save();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
}
