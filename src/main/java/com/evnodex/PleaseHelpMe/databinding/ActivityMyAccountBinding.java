/*
 * Wraps the inflated account screen layout, giving typed references to the three row
 * RelativeLayouts (update profile, change password, my appointments), their icons, and a nested
 * ToolbarOtpBinding for the included toolbar. Static tables tell mapBindings where each view goes
 * in an 8-slot array, and the constructor casts those slots into fields before calling
 * invalidateAll. mDirtyFlags records a full invalidation (2) or a toolbar change (1).
 * Invalidation, pending checks, the lifecycle owner and each binding pass are forwarded to the
 * toolbar binding.
 */
package com.evnodex.PleaseHelpMe.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.evnodex.PleaseHelpMe.R;

public class ActivityMyAccountBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView changepwdimg;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Begins at -1 and is reset to 2 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final ImageView myappoinmentimg;
    @NonNull
    public final ImageView profileimg;
    @NonNull
    public final RelativeLayout revChangePwd;
    @NonNull
    public final RelativeLayout revMyAppoinment;
    @NonNull
    public final RelativeLayout revUpdateProfile;
    @Nullable
    public final ToolbarOtpBinding toolbarAccount;

    static {
        // Eight slots: 0 for the root, 1 for the toolbar_otp include, 2 to 7 for the id-mapped
        // views below.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"toolbar_otp"}, new int[]{1}, new int[]{R.layout.toolbar_otp});
        // Each id maps to the slot the constructor casts; a mismatch would fail the cast at
        // construction.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.revUpdateProfile, 2);
        sViewsWithIds.put(R.id.profileimg, 3);
        sViewsWithIds.put(R.id.revChangePwd, 4);
        sViewsWithIds.put(R.id.changepwdimg, 5);
        sViewsWithIds.put(R.id.revMyAppoinment, 6);
        sViewsWithIds.put(R.id.myappoinmentimg, 7);
    }

    public ActivityMyAccountBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view) {
        // One observed local field, the toolbar, arriving at onFieldChange as localFieldId 0.
        super(dataBindingComponent, view, 1);
        Object[] bindings = mapBindings(dataBindingComponent, view, 8, sIncludes, sViewsWithIds);
        this.changepwdimg = (ImageView) bindings[5];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's layout tag after bind has already checked it.
        this.mboundView0.setTag(null);
        this.myappoinmentimg = (ImageView) bindings[7];
        this.profileimg = (ImageView) bindings[3];
        this.revChangePwd = (RelativeLayout) bindings[4];
        this.revMyAppoinment = (RelativeLayout) bindings[6];
        this.revUpdateProfile = (RelativeLayout) bindings[2];
        this.toolbarAccount = (ToolbarOtpBinding) bindings[1];
        // Registers the toolbar so its changes flow back into this binding's flags.
        setContainedBinding(this.toolbarAccount);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces any toolbar bit with the full-invalidation value 2.
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        // Invalidates the toolbar too, so both are rebound on the next pass.
        this.toolbarAccount.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags first, under the lock, then the toolbar's pending state; either being dirty
        // gives true.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.toolbarAccount.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarAccount.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any local field other than 0 is ignored and reports false.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeToolbarAccount((ToolbarOtpBinding) object, fieldId);
    }

    private boolean onChangeToolbarAccount(ToolbarOtpBinding toolbarOtpBinding, int fieldId) {
        // Only fieldId 0 marks the toolbar bit: flags 0 become 1 and true is returned so a rebind
        // is requested.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Returns true whatever the id and value, storing nothing.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are read and reset together under the lock so later changes mark a fresh pass.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // No view values are set here; the pass only runs the toolbar's pending bindings.
        executeBindingsOn(this.toolbarAccount);
    }

    @NonNull
    public static ActivityMyAccountBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyAccountBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable DataBindingComponent dataBindingComponent) {
        return DataBindingUtil.inflate(layoutInflater, R.layout.activity_my_account, viewGroup, attachToRoot, dataBindingComponent);
    }

    @NonNull
    public static ActivityMyAccountBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyAccountBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable DataBindingComponent dataBindingComponent) {
        // Inflates with no parent and unattached, then checks the root tag through bind.
        return bind(layoutInflater.inflate(R.layout.activity_my_account, null, false), dataBindingComponent);
    }

    @NonNull
    public static ActivityMyAccountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyAccountBinding bind(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // Any tag other than this layout's root tag, null included, makes bind throw a
        // RuntimeException naming it.
        if ("layout/activity_my_account_0".equals(view.getTag())) {
            return new ActivityMyAccountBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
