/*
 * Binds the booking screen: three LinearLayout rows for date, time and services, four TextViews, a
 * Button and the included toolbar_otp with its nested ToolbarOtpBinding. mapBindings fills ten
 * slots once in the constructor from the static tables, and bind and the inflate paths end there
 * after the root tag check. mDirtyFlags is kept under this object's lock and records invalidations
 * and toolbar changes. executeBindings clears it and runs the toolbar's pass, and the lifecycle
 * owner and pending checks are forwarded to the toolbar.
 */
package com.evnodex.PleaseHelpMe.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.evnodex.PleaseHelpMe.R;

public class ActivityBookappointmentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnBookAppoinment;
    @NonNull
    public final LinearLayout lvdate;
    @NonNull
    public final LinearLayout lvservices;
    @NonNull
    public final LinearLayout lvtime;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * -1 sets all bits, so a pass is pending from construction; after that, bit 1 means a toolbar
     * change and bit 2 a full refresh.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final TextView textdate;
    @NonNull
    public final TextView textservices;
    @NonNull
    public final TextView texttime;
    @NonNull
    public final TextView texttotalfees;
    @Nullable
    public final ToolbarOtpBinding toolbarBookAppoinment;

    static {
        // Ten slots: 0 is the root, 1 the toolbar include, and 2 to 9 the id'd views below. An id
        // added to the layout needs a slot here and a larger count.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[]{"toolbar_otp"}, new int[]{1}, new int[]{R.layout.toolbar_otp});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lvdate, 2);
        sViewsWithIds.put(R.id.textdate, 3);
        sViewsWithIds.put(R.id.lvtime, 4);
        sViewsWithIds.put(R.id.texttime, 5);
        sViewsWithIds.put(R.id.lvservices, 6);
        sViewsWithIds.put(R.id.textservices, 7);
        sViewsWithIds.put(R.id.texttotalfees, 8);
        sViewsWithIds.put(R.id.btnBookAppoinment, 9);
    }

    public ActivityBookappointmentBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view) {
        // One observed field is reserved, local id 0, and the toolbar binding fills it.
        super(dataBindingComponent, view, 1);
        Object[] bindings = mapBindings(dataBindingComponent, view, 10, sIncludes, sViewsWithIds);
        // Fields are assigned in name order, not slot order, so each cast must read the slot its
        // id was given above; for example, the button reads 9 and lvdate reads 2.
        this.btnBookAppoinment = (Button) bindings[9];
        this.lvdate = (LinearLayout) bindings[2];
        this.lvservices = (LinearLayout) bindings[6];
        this.lvtime = (LinearLayout) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textdate = (TextView) bindings[3];
        this.textservices = (TextView) bindings[7];
        this.texttime = (TextView) bindings[5];
        this.texttotalfees = (TextView) bindings[8];
        this.toolbarBookAppoinment = (ToolbarOtpBinding) bindings[1];
        setContainedBinding(this.toolbarBookAppoinment);
        // Stores this binding on the root view so DataBindingUtil can find it there.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment clears bit 1 as well, since a full refresh covers a toolbar change.
            this.mDirtyFlags = 2L;
        }
        this.toolbarBookAppoinment.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // With no flags of its own set, any pending work can only be the toolbar's.
        return this.toolbarBookAppoinment.hasPendingBindings();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarBookAppoinment.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            // Only slot 0, the toolbar, is watched; other ids are ignored.
            return false;
        }
        return onChangeToolbarBookAppoinment((ToolbarOtpBinding) object, fieldId);
    }

    private boolean onChangeToolbarBookAppoinment(ToolbarOtpBinding toolbarOtpBinding, int fieldId) {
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
            // Resetting under the lock first means a change during the pass raises fresh bits for
            // another pass.
            this.mDirtyFlags = 0L;
        }
        // No view of this layout takes a bound value here, so only the toolbar runs its pending
        // work.
        executeBindingsOn(this.toolbarBookAppoinment);
    }

    @NonNull
    public static ActivityBookappointmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBookappointmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable DataBindingComponent dataBindingComponent) {
        // The layout id selects this binding class, and attachToRoot decides whether the view is
        // added to viewGroup.
        return DataBindingUtil.inflate(layoutInflater, R.layout.activity_bookappointment, viewGroup, attachToRoot, dataBindingComponent);
    }

    @NonNull
    public static ActivityBookappointmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBookappointmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable DataBindingComponent dataBindingComponent) {
        return bind(layoutInflater.inflate(R.layout.activity_bookappointment, null, false), dataBindingComponent);
    }

    @NonNull
    public static ActivityBookappointmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBookappointmentBinding bind(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // A root whose tag does not name activity_bookappointment, a null tag included, makes this
        // throw.
        if ("layout/activity_bookappointment_0".equals(view.getTag())) {
            return new ActivityBookappointmentBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
