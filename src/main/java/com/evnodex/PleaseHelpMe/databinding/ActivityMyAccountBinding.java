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

/**
 * Binds activity_my_account: the root RelativeLayout, the included toolbar_otp layout and six
 * views with ids. It holds no variables.
 */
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
     * Every bit starts set, so the binding is pending until the first pass. Bit 0 marks a toolbar
     * change and bit 1 a full invalidation.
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
        // The 8 slots are the root (0), the toolbar (1) and the views with ids (2 to 7). This
        // count must match mapBindings and the constructor's indexes.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(8);
        sIncludes = includedLayouts;
        // The toolbar is included under the root with the tag "toolbar_otp" and lands in slot 1.
        includedLayouts.setIncludes(0, new String[]{"toolbar_otp"}, new int[]{1}, new int[]{R.layout.toolbar_otp});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.revUpdateProfile, 2);
        sViewsWithIds.put(R.id.profileimg, 3);
        sViewsWithIds.put(R.id.revChangePwd, 4);
        sViewsWithIds.put(R.id.changepwdimg, 5);
        sViewsWithIds.put(R.id.revMyAppoinment, 6);
        sViewsWithIds.put(R.id.myappoinmentimg, 7);
    }

    public ActivityMyAccountBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view) {
        // One tracked field: the toolbar, as id 0.
        super(dataBindingComponent, view, 1);
        Object[] objArrMapBindings = mapBindings(dataBindingComponent, view, 8, sIncludes, sViewsWithIds);
        this.changepwdimg = (ImageView) objArrMapBindings[5];
        RelativeLayout relativeLayout = (RelativeLayout) objArrMapBindings[0];
        this.mboundView0 = relativeLayout;
        // The root's layout tag is cleared; setRootTag then attaches this binding to the view.
        relativeLayout.setTag(null);
        this.myappoinmentimg = (ImageView) objArrMapBindings[7];
        this.profileimg = (ImageView) objArrMapBindings[3];
        this.revChangePwd = (RelativeLayout) objArrMapBindings[4];
        this.revMyAppoinment = (RelativeLayout) objArrMapBindings[6];
        this.revUpdateProfile = (RelativeLayout) objArrMapBindings[2];
        ToolbarOtpBinding toolbarOtpBinding = (ToolbarOtpBinding) objArrMapBindings[1];
        this.toolbarAccount = toolbarOtpBinding;
        // A rebind the toolbar requests is routed through this binding.
        setContainedBinding(toolbarOtpBinding);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // The flags are replaced, because a full invalidation covers the toolbar bit.
            this.mDirtyFlags = 2L;
        }
        // The toolbar is bound inside this binding's pass, so it is invalidated with it.
        this.toolbarAccount.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        // This reports pending work in this binding or in the toolbar.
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

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar observes the same lifecycle owner.
        this.toolbarAccount.setLifecycleOwner(lifecycleOwner);
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Any field id other than 0, the toolbar, is ignored.
        if (i != 0) {
            return false;
        }
        return onChangeToolbarAccount((ToolbarOtpBinding) obj, i2);
    }

    private boolean onChangeToolbarAccount(ToolbarOtpBinding toolbarOtpBinding, int i) {
        // Only property id 0 marks the toolbar dirty; other ids return false.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object obj) {
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        // Flags are read and cleared under the lock, so later changes mark the binding dirty
        // again.
        synchronized (this) {
            long j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The toolbar's bindings run as part of this pass.
        executeBindingsOn(this.toolbarAccount);
    }

    @NonNull
    public static ActivityMyAccountBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyAccountBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable DataBindingComponent dataBindingComponent) {
        return (ActivityMyAccountBinding) DataBindingUtil.inflate(layoutInflater, R.layout.activity_my_account, viewGroup, z, dataBindingComponent);
    }

    @NonNull
    public static ActivityMyAccountBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyAccountBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable DataBindingComponent dataBindingComponent) {
        // This inflates detached from any parent, then binds.
        return bind(layoutInflater.inflate(R.layout.activity_my_account, (ViewGroup) null, false), dataBindingComponent);
    }

    @NonNull
    public static ActivityMyAccountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyAccountBinding bind(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // Only the root of activity_my_account carries this tag. Any other tag, including null,
        // throws.
        if ("layout/activity_my_account_0".equals(view.getTag())) {
            return new ActivityMyAccountBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
