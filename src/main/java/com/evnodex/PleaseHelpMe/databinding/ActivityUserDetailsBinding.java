/*
 * Binds the activity_user_details layout, a form of edit texts, a spinner, an image and an update
 * button, plus an included toolbar_otp layout held as a nested ToolbarOtpBinding. The constructor
 * maps 18 slots: the root at 0, the include at 1 and the ids at 2 to 17. It then links the toolbar
 * binding as a child. Unlike the flat bindings, this one forwards to the toolbar on invalidation,
 * on the pending check, on lifecycle-owner changes and in executeBindings. It also observes the
 * toolbar as local field 0, so a change reported by the toolbar sets a dirty bit here. Every
 * factory overload ends in bind(View, DataBindingComponent), which checks the root tag before
 * constructing.
 */
package com.evnodex.PleaseHelpMe.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.textfield.TextInputLayout;
import com.evnodex.PleaseHelpMe.R;

public class ActivityUserDetailsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 0 and 1 are missing from this table: 0 is the root and 1 is filled from sIncludes. The
     * ids therefore start at 2, e.g. R.id.lv is 2 and R.id.btnupdate is 17.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnupdate;
    @NonNull
    public final EditText etaddress;
    @NonNull
    public final EditText etClientProblem;
    @NonNull
    public final EditText etcurrentsalary;
    @NonNull
    public final EditText etDesignation;
    @NonNull
    public final EditText etdob;
    @NonNull
    public final EditText eteducation;
    @NonNull
    public final EditText etemailid;
    @NonNull
    public final EditText etjob;
    @NonNull
    public final EditText etname;
    @NonNull
    public final Spinner etsex;
    @NonNull
    public final TextInputLayout inputetaddress;
    @NonNull
    public final LinearLayout lv;
    @NonNull
    public final LinearLayout lvgender;
    @NonNull
    public final LinearLayout lvmain;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Bit 0 (value 1) records a toolbar change and bit 1 (value 2) a full invalidation. The
     * initial -1 sets both, so the binding reads as pending before the constructor runs
     * invalidateAll.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final ImageView profileimg;
    /**
     * Filled from slot 1 by the include entry rather than by a view id.
     */
    @Nullable
    public final ToolbarOtpBinding toolbarUpdateProfile;

    static {
        // Size 18 matches the slot count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        // In the layout at index 0, the include tagged toolbar_otp goes to slot 1 and is inflated
        // as a binding for R.layout.toolbar_otp, which is why slot 1 is cast to ToolbarOtpBinding.
        sIncludes.setIncludes(0, new String[]{"toolbar_otp"}, new int[]{1}, new int[]{R.layout.toolbar_otp});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lv, 2);
        sViewsWithIds.put(R.id.profileimg, 3);
        sViewsWithIds.put(R.id.lvmain, 4);
        sViewsWithIds.put(R.id.etname, 5);
        sViewsWithIds.put(R.id.etemailid, 6);
        sViewsWithIds.put(R.id.inputetaddress, 7);
        sViewsWithIds.put(R.id.etaddress, 8);
        sViewsWithIds.put(R.id.lvgender, 9);
        sViewsWithIds.put(R.id.etsex, 10);
        sViewsWithIds.put(R.id.etdob, 11);
        sViewsWithIds.put(R.id.eteducation, 12);
        sViewsWithIds.put(R.id.etDesignation, 13);
        sViewsWithIds.put(R.id.etjob, 14);
        sViewsWithIds.put(R.id.etcurrentsalary, 15);
        sViewsWithIds.put(R.id.etClientProblem, 16);
        sViewsWithIds.put(R.id.btnupdate, 17);
    }

    public ActivityUserDetailsBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view) {
        // The 1 reserves one observed local field, id 0, for the toolbar binding checked in
        // onFieldChange.
        super(dataBindingComponent, view, 1);
        Object[] bindings = mapBindings(dataBindingComponent, view, 18, sIncludes, sViewsWithIds);
        this.btnupdate = (Button) bindings[17];
        this.etaddress = (EditText) bindings[8];
        this.etClientProblem = (EditText) bindings[16];
        this.etcurrentsalary = (EditText) bindings[15];
        this.etDesignation = (EditText) bindings[13];
        this.etdob = (EditText) bindings[11];
        this.eteducation = (EditText) bindings[12];
        this.etemailid = (EditText) bindings[6];
        this.etjob = (EditText) bindings[14];
        this.etname = (EditText) bindings[5];
        this.etsex = (Spinner) bindings[10];
        this.inputetaddress = (TextInputLayout) bindings[7];
        this.lv = (LinearLayout) bindings[2];
        this.lvgender = (LinearLayout) bindings[9];
        this.lvmain = (LinearLayout) bindings[4];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.profileimg = (ImageView) bindings[3];
        this.toolbarUpdateProfile = (ToolbarOtpBinding) bindings[1];
        // Registers this binding as the toolbar's container so the toolbar is driven through this
        // binding's rebind cycle.
        setContainedBinding(this.toolbarUpdateProfile);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 1, the full-invalidation bit, which replaces any pending toolbar bit 0.
            this.mDirtyFlags = 2L;
        }
        // Invalidates the toolbar too, so both layouts are dirty before the rebind is scheduled.
        this.toolbarUpdateProfile.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked first. Only when they are 0 does the result depend on the toolbar.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.toolbarUpdateProfile.hasPendingBindings();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout follows the same lifecycle owner as this one.
        this.toolbarUpdateProfile.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar, is observed. Any other id reports no change.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeToolbarUpdateProfile((ToolbarOtpBinding) object, fieldId);
    }

    private boolean onChangeToolbarUpdateProfile(ToolbarOtpBinding toolbarOtpBinding, int fieldId) {
        // Only field id 0 from the toolbar counts. Other field ids return false and leave the
        // flags alone.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // ORs in bit 1's neighbour, bit 0, without clearing bit 1, so a pending full
            // invalidation survives. For example, flags 2 become 3.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return true;
    }

    /**
     * Clears both bits under the lock, then lets the toolbar run its own pending bindings in the
     * same pass.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        executeBindingsOn(this.toolbarUpdateProfile);
    }

    @NonNull
    public static ActivityUserDetailsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUserDetailsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable DataBindingComponent dataBindingComponent) {
        return DataBindingUtil.inflate(layoutInflater, R.layout.activity_user_details, viewGroup, attachToRoot, dataBindingComponent);
    }

    @NonNull
    public static ActivityUserDetailsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUserDetailsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable DataBindingComponent dataBindingComponent) {
        // Inflates without a parent; bind then verifies the marker tag.
        return bind(layoutInflater.inflate(R.layout.activity_user_details, null, false), dataBindingComponent);
    }

    @NonNull
    public static ActivityUserDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUserDetailsBinding bind(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // Any root tag except the exact marker string, null included, makes bind throw with the
        // tag in the message.
        if ("layout/activity_user_details_0".equals(view.getTag())) {
            return new ActivityUserDetailsBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
