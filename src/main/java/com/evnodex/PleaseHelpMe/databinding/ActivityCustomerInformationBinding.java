/*
 * Gives the customer-information form typed access to its views: nine EditTexts, a Spinner, a
 * Material TextInputLayout, a profile image, three inner LinearLayouts, an update button and an
 * included toolbar. The constructor unpacks an eighteen-slot array that mapBindings fills from the
 * static include and id tables. Slot numbers follow the id table, not the order in which the
 * fields are declared. The binding holds no data of its own, only a flag word behind the instance
 * lock. invalidateAll and toolbar changes set bits in it, and executeBindings clears it before
 * forwarding the pass to the toolbar binding.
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

@SuppressWarnings("unchecked")
public class ActivityCustomerInformationBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final Button btnupdate;
    @NonNull
    public final EditText etClientProblem;
    @NonNull
    public final EditText etDesignation;

    @NonNull
    public final EditText etaddress;
    @NonNull
    public final EditText etcurrentsalary;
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

    /**
     * Typed as a Spinner despite the et prefix, so bindings[10] must hold a Spinner or the
     * constructor's cast fails.
     */
    @NonNull
    public final Spinner etsex;

    /**
     * The Material Components text-input container, found in slot 7 next to the address EditText
     * in slot 8.
     */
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

    @NonNull
    public final ImageView profileimg;
    /**
     * Nullable by annotation, but invalidateAll, hasPendingBindings and setLifecycleOwner use it
     * without a null check, so slot 1 must be filled.
     */
    @Nullable
    public final ToolbarOtpBinding toolbarUpdateProfile;
    /**
     * -1 sets all bits until the constructor's invalidateAll writes 2. Bit 0 is later used for
     * toolbar changes.
     */
    private long mDirtyFlags = -1L;

    static {
        // Eighteen slots: slot 0 is the root, slot 1 is the toolbar_otp include, and slots 2 to 17
        // come from the id table below.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0, new String[]{"toolbar_otp"}, new int[]{1}, new int[]{R.layout.toolbar_otp});
        // Each view id is paired with its slot; for example, R.id.etsex goes to 10 and
        // R.id.btnupdate to 17. This table, the array size and the constructor's indexes must
        // agree.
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

    public ActivityCustomerInformationBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view) {
        // The 1 declares a single observed local field, the toolbar at id 0.
        super(dataBindingComponent, view, 1);
        // mapBindings searches the root's tree and places each view, and the toolbar binding, at
        // its slot in an 18-element array.
        final Object[] bindings = mapBindings(dataBindingComponent, view, 18, ActivityCustomerInformationBinding.sIncludes, ActivityCustomerInformationBinding.sViewsWithIds);
        // Each cast must match the view class actually found at that slot; otherwise a
        // ClassCastException is thrown during construction.
        this.btnupdate = (Button) bindings[17];
        this.etClientProblem = (EditText) bindings[16];
        this.etDesignation = (EditText) bindings[13];
        this.etaddress = (EditText) bindings[8];
        this.etcurrentsalary = (EditText) bindings[15];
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
        // Drops the layout tag that bind checked on the root.
        this.mboundView0.setTag(null);
        this.profileimg = (ImageView) bindings[3];
        this.toolbarUpdateProfile = (ToolbarOtpBinding) bindings[1];
        // Makes the toolbar a child binding, so its rebinds go through this one.
        this.setContainedBinding(this.toolbarUpdateProfile);
        this.setRootTag(view);
        // Marks the binding dirty and schedules its first pass; this goes through
        // toolbarUpdateProfile, so slot 1 must already be set.
        this.invalidateAll();
    }

    @NonNull
    public static ActivityCustomerInformationBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCustomerInformationBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // Construction only proceeds for a root tagged with this layout's tag. Any other tag,
        // including none, raises a RuntimeException that shows it.
        if ("layout/activity_customer_information_0".equals(view.getTag())) {
            return new ActivityCustomerInformationBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @NonNull
    public static ActivityCustomerInformationBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCustomerInformationBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        // Inflates with no parent and no attaching, so the caller places the returned root itself.
        return bind(layoutInflater.inflate(R.layout.activity_customer_information, null, false), dataBindingComponent);
    }

    @NonNull
    public static ActivityCustomerInformationBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCustomerInformationBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot, @Nullable final DataBindingComponent dataBindingComponent) {
        // Lets DataBindingUtil inflate the layout under the given parent and produce the binding.
        return DataBindingUtil.inflate(layoutInflater, R.layout.activity_customer_information, viewGroup, attachToRoot, dataBindingComponent);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The read and the reset happen under one lock, so a flag set during the swap is
            // carried by this pass or the next.
            final long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The form binds no values itself, so the pass only runs the toolbar binding's pending
        // work.
        executeBindingsOn(this.toolbarUpdateProfile);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // A pending toolbar keeps the whole form reported as pending.
        if (this.toolbarUpdateProfile.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Writing 2 marks a full invalidation; the toolbar is invalidated too, and a rebind is
            // requested.
            this.mDirtyFlags = 2L;
        }
        this.toolbarUpdateProfile.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Local field 0 is the toolbar; any other id returns false without touching the flags.
        switch (localFieldId) {
            default: {
                return false;
            }
            case 0: {
                return this.onChangeToolbarUpdateProfile((ToolbarOtpBinding) object, fieldId);
            }
        }
    }

    private boolean onChangeToolbarUpdateProfile(final ToolbarOtpBinding toolbarOtpBinding, final int fieldId) {
        // On field id 0, bit 0 is ORed in (for example, 2 becomes 3) and true is returned so a
        // rebind follows. Other field ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the lifecycle owner on to the toolbar after the base class has stored it.
        this.toolbarUpdateProfile.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object value) {
        // Returns true for any id and value without storing anything, since the form declares no
        // variables.
        return true;
    }
}
