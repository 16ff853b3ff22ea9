/*
 * Binds the user page layout to a UserPageActivity. The constructor locates eleven views in a
 * coordinator layout: an avatar image, three add buttons inside a floating actions menu, and the
 * app bar, toolbar, tabs and view pager. The first binding pass attaches four click callbacks, and
 * _internalCallbackOnClick maps their source ids to changeAvatar, onFabAddPhotoClick,
 * onFabAddLiquidClick and onFabAddCoilClick on whatever activity is set at click time. A
 * dirty-flag word, guarded by the binding's own lock, carries pending work between setActivity,
 * invalidateAll and executeBindings, while the app bar, toolbar, tabs and pager are only exposed
 * as fields for the activity to configure.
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

import com.elradex.R;
import com.elradex.cloud.activities.UserPageActivity;

public class  ActivityUserPageBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to bindings slots 5 to 10 for views located by id; they get no listeners here
     * and keep their tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // This id comes from com.elradex.R while the others use com.elradex.vapetoolpro.R, so both
        // resource classes must define the ids used.
        sViewsWithIds.put(R.id.user_page_app_bar_layout, 5);
        sViewsWithIds.put(com.elradex.vapetoolpro.R.id.toolbarLayout, 6);
        sViewsWithIds.put(com.elradex.vapetoolpro.R.id.toolbar, 7);
        sViewsWithIds.put(com.elradex.vapetoolpro.R.id.user_page_tabs, 8);
        sViewsWithIds.put(com.elradex.vapetoolpro.R.id.user_page_view_pager, 9);
        sViewsWithIds.put(com.elradex.vapetoolpro.R.id.fab, 10);
    }

    @NonNull
    public final com.getbase.floatingactionbutton.FloatingActionsMenu fab;
    @NonNull
    public final com.getbase.floatingactionbutton.FloatingActionButton fabAddCoil;
    @NonNull
    public final com.getbase.floatingactionbutton.FloatingActionButton fabAddLiquid;
    @NonNull
    public final com.getbase.floatingactionbutton.FloatingActionButton fabAddPhoto;
    @NonNull
    public final com.lid.lib.LabelImageView ivUserPageAvatar;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    @NonNull
    public final android.support.design.widget.CollapsingToolbarLayout toolbarLayout;
    @NonNull
    public final android.support.design.widget.AppBarLayout userPageAppBarLayout;
    @NonNull
    public final android.support.design.widget.CoordinatorLayout userPageRoot;
    @NonNull
    public final android.support.design.widget.TabLayout userPageTabs;
    @NonNull
    public final android.support.v4.view.ViewPager userPageViewPager;
    @Nullable
    private UserPageActivity mActivity;
    @Nullable
    private final View.OnClickListener mCallback9;
    @Nullable
    private final View.OnClickListener mCallback8;
    @Nullable
    private final View.OnClickListener mCallback7;
    @Nullable
    private final View.OnClickListener mCallback10;

    public ActivityUserPageBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills an eleven-slot array: slots 0 to 4 are the root, avatar, photo, liquid and coil
        // views, whose tags are cleared below, and slots 5 to 10 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.fab = (com.getbase.floatingactionbutton.FloatingActionsMenu) bindings[10];
        this.fabAddCoil = (com.getbase.floatingactionbutton.FloatingActionButton) bindings[4];
        this.fabAddCoil.setTag(null);
        this.fabAddLiquid = (com.getbase.floatingactionbutton.FloatingActionButton) bindings[3];
        this.fabAddLiquid.setTag(null);
        this.fabAddPhoto = (com.getbase.floatingactionbutton.FloatingActionButton) bindings[2];
        this.fabAddPhoto.setTag(null);
        this.ivUserPageAvatar = (com.lid.lib.LabelImageView) bindings[1];
        this.ivUserPageAvatar.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[7];
        this.toolbarLayout = (android.support.design.widget.CollapsingToolbarLayout) bindings[6];
        this.userPageAppBarLayout = (android.support.design.widget.AppBarLayout) bindings[5];
        this.userPageRoot = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.userPageRoot.setTag(null);
        this.userPageTabs = (android.support.design.widget.TabLayout) bindings[8];
        this.userPageViewPager = (android.support.v4.view.ViewPager) bindings[9];
        setRootTag(root);
        // listeners
        mCallback9 = new OnClickListener(this, 3);
        mCallback8 = new OnClickListener(this, 2);
        mCallback7 = new OnClickListener(this, 1);
        mCallback10 = new OnClickListener(this, 4);
        // Sets the listener flag so the first executeBindings pass attaches all four callbacks.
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
        // Id 1 is the activity variable; other ids return false so the caller knows this binding
        // does not hold them.
        if (1 == variableId) {
            setActivity((UserPageActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable UserPageActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Only marks the activity flag; executeBindings acts on 0x2 alone, so no listener is
            // reattached, and clicks still reach the new activity because they read mActivity when
            // fired.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public UserPageActivity getActivity() {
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
        UserPageActivity activity = mActivity;
        // Listeners are attached only when 0x2 is set, that is after construction or
        // invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) { 

            // The callback field numbers do not follow view order: mCallback10 (id 4) is the coil
            // button and mCallback7 (id 1) the avatar.
            this.fabAddCoil.setOnClickListener(mCallback10);
            this.fabAddLiquid.setOnClickListener(mCallback9);
            this.fabAddPhoto.setOnClickListener(mCallback8);
            this.ivUserPageAvatar.setOnClickListener(mCallback7);
        }
    }

    @NonNull
    public static ActivityUserPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityUserPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityUserPageBinding>inflate(inflater, R.layout.activity_user_page, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityUserPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityUserPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent the view is inflated detached and handed to bind, which checks its layout
        // tag.
        return bind(inflater.inflate(R.layout.activity_user_page, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityUserPageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityUserPageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from activity_user_page, because the eleven slot positions
        // used by the constructor depend on that layout.
        if (!"layout/activity_user_page_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityUserPageBinding(bindingComponent, view);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies mActivity into a local once, so the null check and the call see the
        // same reference even if setActivity runs in between.
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                UserPageActivity activity = mActivity;



                // Add liquid button: ignored while no activity is set.
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.onFabAddLiquidClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // activity
                UserPageActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                // Add photo button: ignored while no activity is set.
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.onFabAddPhotoClick();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // activity
                UserPageActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                // Avatar image: ignored while no activity is set.
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.changeAvatar();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // activity
                UserPageActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                // Add coil button: ignored while no activity is set.
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.onFabAddCoilClick();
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
