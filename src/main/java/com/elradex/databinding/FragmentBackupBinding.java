/*
 * Binds the backup dialog layout to a BackupFragment and turns its clicks into fragment calls. The
 * constructor collects 18 views into a slot array: the eight backup and restore buttons plus the
 * backup path text are found by tag, and the labels are listed by id. Each of the nine clickable
 * views gets its own listener carrying a source id, and _internalCallbackOnClick switches on that
 * id. The four backup buttons all call backup with the clicked view, the four restore buttons all
 * call restore, and the path text calls onPathClick. Listeners are attached when executeBindings
 * sees dirty bit 0x2, and clicks made while no fragment is set are dropped.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elradex.R;
import com.elradex.fragments.dialogs.BackupFragment;

public class FragmentBackupBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.text_view_coil_recipes_backup, 10);
        sViewsWithIds.put(com.elradex.vapetoolpro.R.id.tvCurrentCoils, 11);
        sViewsWithIds.put(R.id.text_view_liquid_recipes_backup, 12);
        sViewsWithIds.put(com.elradex.vapetoolpro.R.id.tvCurrentLiquids, 13);
        sViewsWithIds.put(R.id.text_view_flavors_recipes_backup, 14);
        sViewsWithIds.put(com.elradex.vapetoolpro.R.id.tvCurrentFlavors, 15);
        sViewsWithIds.put(R.id.text_view_materials_recipes_backup, 16);
        sViewsWithIds.put(com.elradex.vapetoolpro.R.id.tvCurrentMaterials, 17);
    }

    public final Button buttonCoilRecipesBackup;
    public final Button buttonCoilRecipesRestore;
    public final Button buttonFlavorsRecipesBackup;
    public final Button buttonFlavorsRecipesRestore;
    public final Button buttonLiquidRecipesBackup;
    public final Button buttonLiquidRecipesRestore;
    public final Button buttonMaterialsRecipesBackup;
    public final Button buttonMaterialsRecipesRestore;
    @NonNull
    public final LinearLayout root;
    public final TextView textViewCoilRecipesBackup;
    public final TextView textViewFlavorsRecipesBackup;
    public final TextView textViewLiquidRecipesBackup;
    public final TextView textViewMaterialsRecipesBackup;
    public final TextView tvBackupPath;
    public final TextView tvCurrentCoils;
    public final TextView tvCurrentFlavors;
    public final TextView tvCurrentLiquids;
    public final TextView tvCurrentMaterials;
    /**
     * One listener per clickable view, each holding a distinct source id from 1 to 9 that
     * _internalCallbackOnClick uses to pick the fragment method.
     */
    private final View.OnClickListener liquidRecipesBackupClickListener;
    private final View.OnClickListener coilRecipesBackupClickListener;
    private final View.OnClickListener flavorsRecipesBackupClickListener;
    private final View.OnClickListener liquidRecipesRestoreClickListener;
    private final View.OnClickListener materialsRecipesRestoreClickListener;
    private final View.OnClickListener flavorsRecipesRestoreClickListener;
    private final View.OnClickListener materialsRecipesBackupClickListener;
    private final View.OnClickListener coilRecipesRestoreClickListener;
    private final View.OnClickListener backupPathClickListener;
    /**
     * Bit 0x2 asks for the listeners to be attached and bit 0x1 marks a fragment change. It starts
     * with every bit set until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private BackupFragment mFragment;

    public FragmentBackupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills 18 slots. Fields are assigned by index, and slot order differs from field order:
        // coil buttons are 1 and 2, liquid 3 and 4, flavors 5 and 6, materials 7 and 8, the path
        // text 9.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.buttonCoilRecipesBackup = (Button) bindings[1];
        // Each tag-found view has its tag cleared once assigned; the id-found labels are left
        // untouched.
        this.buttonCoilRecipesBackup.setTag(null);
        this.buttonCoilRecipesRestore = (Button) bindings[2];
        this.buttonCoilRecipesRestore.setTag(null);
        this.buttonFlavorsRecipesBackup = (Button) bindings[5];
        this.buttonFlavorsRecipesBackup.setTag(null);
        this.buttonFlavorsRecipesRestore = (Button) bindings[6];
        this.buttonFlavorsRecipesRestore.setTag(null);
        this.buttonLiquidRecipesBackup = (Button) bindings[3];
        this.buttonLiquidRecipesBackup.setTag(null);
        this.buttonLiquidRecipesRestore = (Button) bindings[4];
        this.buttonLiquidRecipesRestore.setTag(null);
        this.buttonMaterialsRecipesBackup = (Button) bindings[7];
        this.buttonMaterialsRecipesBackup.setTag(null);
        this.buttonMaterialsRecipesRestore = (Button) bindings[8];
        this.buttonMaterialsRecipesRestore.setTag(null);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.textViewCoilRecipesBackup = (TextView) bindings[10];
        this.textViewFlavorsRecipesBackup = (TextView) bindings[14];
        this.textViewLiquidRecipesBackup = (TextView) bindings[12];
        this.textViewMaterialsRecipesBackup = (TextView) bindings[16];
        this.tvBackupPath = (TextView) bindings[9];
        this.tvBackupPath.setTag(null);
        this.tvCurrentCoils = (TextView) bindings[11];
        this.tvCurrentFlavors = (TextView) bindings[15];
        this.tvCurrentLiquids = (TextView) bindings[13];
        this.tvCurrentMaterials = (TextView) bindings[17];
        // Associates this binding with the root view so it can be retrieved from that view later.
        setRootTag(root);
        // listeners
        liquidRecipesBackupClickListener = new OnClickListener(this, 3);
        coilRecipesBackupClickListener = new OnClickListener(this, 1);
        flavorsRecipesBackupClickListener = new OnClickListener(this, 5);
        liquidRecipesRestoreClickListener = new OnClickListener(this, 4);
        materialsRecipesRestoreClickListener = new OnClickListener(this, 8);
        flavorsRecipesRestoreClickListener = new OnClickListener(this, 6);
        materialsRecipesBackupClickListener = new OnClickListener(this, 7);
        coilRecipesRestoreClickListener = new OnClickListener(this, 2);
        backupPathClickListener = new OnClickListener(this, 9);
        // The nine listeners are created before this call so the pass it schedules can attach
        // them. Source ids pair each view with its handler: 1 coil backup, 2 coil restore, 3
        // liquid backup, 4 liquid restore, 5 flavors backup, 6 flavors restore, 7 materials
        // backup, 8 materials restore, 9 backup path.
        invalidateAll();
    }

    @NonNull
    public static FragmentBackupBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, then goes through bind, so the tag check
        // still applies.
        return bind(inflater.inflate(R.layout.fragment_backup, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentBackupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentBackupBinding>inflate(inflater, R.layout.fragment_backup, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentBackupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBackupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBackupBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view without this layout's binding tag, including a null tag, since the
        // constructor's casts assume this layout's slots.
        if (!"layout/fragment_backup_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentBackupBinding(bindingComponent, view);
    }

    @NonNull
    public static FragmentBackupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags under the lock so a flag raised during the pass is kept
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BackupFragment fragment = mFragment;
        // All nine listeners are attached together, and only under bit 0x2. A setFragment call
        // sets 0x1 and does not reattach them, because each listener forwards to whatever
        // mFragment holds when clicked.
        if ((dirtyFlags & 0x2L) != 0) {
            this.buttonCoilRecipesBackup.setOnClickListener(coilRecipesBackupClickListener);
            this.buttonCoilRecipesRestore.setOnClickListener(coilRecipesRestoreClickListener);
            this.buttonFlavorsRecipesBackup.setOnClickListener(flavorsRecipesBackupClickListener);
            this.buttonFlavorsRecipesRestore.setOnClickListener(flavorsRecipesRestoreClickListener);
            this.buttonLiquidRecipesBackup.setOnClickListener(liquidRecipesBackupClickListener);
            this.buttonLiquidRecipesRestore.setOnClickListener(liquidRecipesRestoreClickListener);
            this.buttonMaterialsRecipesBackup.setOnClickListener(materialsRecipesBackupClickListener);
            this.buttonMaterialsRecipesRestore.setOnClickListener(materialsRecipesRestoreClickListener);
            this.tvBackupPath.setOnClickListener(backupPathClickListener);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2 rather than ORing, so a pending 0x1 is dropped; executeBindings never
            // acts on 0x1.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, meaning a pass is requested but not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 4 is accepted; any other id returns false and leaves mFragment
        // unchanged. A non-null value of another type throws ClassCastException.
        if (4 == variableId) {
            setFragment((BackupFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFragment(@Nullable BackupFragment Fragment) {
        // Stored before the flag is raised so the next pass or click sees it. Null makes every
        // click a no-op.
        this.mFragment = Fragment;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change callbacks for id 4, then schedules a rebind.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public BackupFragment getFragment() {
        return mFragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The clicked view is passed as callbackArg_0, so the shared backup and restore methods each
     * receive whichever of their four buttons fired.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // fragment
        BackupFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;


        // Cases are not in numeric order, so look each handler up by its label. An id outside 1 to
        // 9 matches no case and does nothing.
        switch (sourceId) {
            case 3: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    // Source 3, liquid backup. Sources 1 (coil), 5 (flavors) and 7 (materials)
                    // make this same call below.
                    fragment.backup(callbackArg_0);
                }
                break;
            }
            case 1: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.backup(callbackArg_0);
                }
                break;
            }
            case 5: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.backup(callbackArg_0);
                }
                break;
            }
            case 4: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    // Source 4, liquid restore. Sources 8, 6 and 2 also call restore with their
                    // own view.
                    fragment.restore(callbackArg_0);
                }
                break;
            }
            case 8: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.restore(callbackArg_0);
                }
                break;
            }
            case 9: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    // Source 9, the backup path text, is the only case that passes no view.
                    fragment.onPathClick();
                }
                break;
            }
            case 6: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.restore(callbackArg_0);
                }
                break;
            }
            case 2: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    // Source 2, the coil restore button.
                    fragment.restore(callbackArg_0);
                }
                break;
            }
            case 7: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    // Source 7, the materials backup button.
                    fragment.backup(callbackArg_0);
                }
                break;
            }
        }
    }
}
