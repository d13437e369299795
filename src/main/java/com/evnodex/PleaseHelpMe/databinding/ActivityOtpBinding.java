/*
 * Binds the OTP screen: a root LinearLayout, the EditTexts etMobileNo and etOtp, three Buttons and
 * the included toolbar_otp with its nested ToolbarOtpBinding. mapBindings fills seven slots once
 * in the constructor, and bind and the inflate overloads end there after the root tag check.
 * mDirtyFlags is guarded by this object's lock and records invalidations and toolbar changes.
 * executeBindings clears it and runs the toolbar's pass, and the lifecycle owner and pending
 * checks are forwarded to the toolbar.
 */
package com.evnodex.PleaseHelpMe.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.evnodex.PleaseHelpMe.R;

public class ActivityOtpBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnChangeMono;
    @NonNull
    public final Button btnResend;
    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final EditText etMobileNo;
    @NonNull
    public final EditText etOtp;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * -1 sets all bits, so a pass is pending from construction; after that, bit 1 marks a toolbar
     * change and bit 2 a full refresh.
     */
    private long mDirtyFlags = -1;
    @Nullable
    public final ToolbarOtpBinding otpToolbar;

    static {
        // Seven slots: 0 is the root and 1 the toolbar include, then etMobileNo 2, etOtp 3,
        // btnSubmit 4, btnResend 5 and btnChangeMono 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"toolbar_otp"}, new int[]{1}, new int[]{R.layout.toolbar_otp});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.etMobileNo, 2);
        sViewsWithIds.put(R.id.etOtp, 3);
        sViewsWithIds.put(R.id.btnSubmit, 4);
        sViewsWithIds.put(R.id.btnResend, 5);
        sViewsWithIds.put(R.id.btnChangeMono, 6);
    }

    public ActivityOtpBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view) {
        // One observed field is reserved, local id 0, for the toolbar binding.
        super(dataBindingComponent, view, 1);
        Object[] bindings = mapBindings(dataBindingComponent, view, 7, sIncludes, sViewsWithIds);
        // The casts read the slots given above, not the declaration order, so a changed slot
        // number must change here too.
        this.btnChangeMono = (Button) bindings[6];
        this.btnResend = (Button) bindings[5];
        this.btnSubmit = (Button) bindings[4];
        this.etMobileNo = (EditText) bindings[2];
        this.etOtp = (EditText) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the layout marker tag now that the views are mapped.
        this.mboundView0.setTag(null);
        this.otpToolbar = (ToolbarOtpBinding) bindings[1];
        setContainedBinding(this.otpToolbar);
        // Stores this binding on the root view so DataBindingUtil can find it from that view.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 clears bit 1 as well, since the full refresh covers it.
            this.mDirtyFlags = 2L;
        }
        this.otpToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are clear, so any pending work can only be in the toolbar.
        return this.otpToolbar.hasPendingBindings();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.otpToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            // Only slot 0, the toolbar, is observed; other ids report no change.
            return false;
        }
        return onChangeOtpToolbar((ToolbarOtpBinding) object, fieldId);
    }

    private boolean onChangeOtpToolbar(ToolbarOtpBinding toolbarOtpBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // OR keeps a pending full refresh and adds the toolbar bit.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Reset under the lock before the pass, so a change during it sets fresh bits for a
            // later pass.
            this.mDirtyFlags = 0L;
        }
        // None of the buttons or edit texts take a bound value, so the pass only runs the
        // toolbar's pending work.
        executeBindingsOn(this.otpToolbar);
    }

    @NonNull
    public static ActivityOtpBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOtpBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable DataBindingComponent dataBindingComponent) {
        // DataBindingUtil chooses the binding class from the layout id, and attachToRoot decides
        // whether the view joins viewGroup.
        return DataBindingUtil.inflate(layoutInflater, R.layout.activity_otp, viewGroup, attachToRoot, dataBindingComponent);
    }

    @NonNull
    public static ActivityOtpBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOtpBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable DataBindingComponent dataBindingComponent) {
        return bind(layoutInflater.inflate(R.layout.activity_otp, null, false), dataBindingComponent);
    }

    @NonNull
    public static ActivityOtpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOtpBinding bind(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // Only a root whose tag names activity_otp is accepted; any other tag, null included,
        // throws.
        if ("layout/activity_otp_0".equals(view.getTag())) {
            return new ActivityOtpBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
