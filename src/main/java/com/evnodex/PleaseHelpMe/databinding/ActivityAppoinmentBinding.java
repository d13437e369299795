/*
 * Binds the appointment-list screen: a root LinearLayout, the RecyclerView apooinmentList and the
 * included toolbar_otp, whose views sit in a nested ToolbarOtpBinding. The constructor maps all
 * three slots once through mapBindings, and bind and the inflate overloads reach it only after the
 * root tag matches. mDirtyFlags is read and written under this object's lock and collects
 * invalidations and toolbar changes. executeBindings clears it and runs the toolbar's pass, and
 * lifecycle and pending checks are forwarded to the toolbar.
 */
package com.evnodex.PleaseHelpMe.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.evnodex.PleaseHelpMe.R;

public class ActivityAppoinmentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RecyclerView apooinmentList;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts at -1, with all bits set; afterwards bit 1 is a toolbar change and bit 2 a full
     * refresh.
     */
    private long mDirtyFlags = -1;
    @Nullable
    public final ToolbarOtpBinding toolbarAppoinment;

    static {
        // Three slots: 0 is the root, 1 the toolbar include and 2 the list, matching the casts in
        // the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"toolbar_otp"}, new int[]{1}, new int[]{R.layout.toolbar_otp});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.apooinmentList, 2);
    }

    public ActivityAppoinmentBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view) {
        super(dataBindingComponent, view, 1);
        Object[] bindings = mapBindings(dataBindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.apooinmentList = (RecyclerView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout marker tag from the root now that its views are mapped.
        this.mboundView0.setTag(null);
        this.toolbarAppoinment = (ToolbarOtpBinding) bindings[1];
        // Registers the toolbar as observed field 0, so its changes arrive in onFieldChange.
        setContainedBinding(this.toolbarAppoinment);
        setRootTag(view);
        // Sets the full-refresh bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        // The nested binding keeps separate flags, so it is invalidated on its own.
        this.toolbarAppoinment.invalidateAll();
        // Schedules executeBindings instead of running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.toolbarAppoinment.hasPendingBindings();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarAppoinment.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field; other ids report no change.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeToolbarAppoinment((ToolbarOtpBinding) object, fieldId);
    }

    private boolean onChangeToolbarAppoinment(ToolbarOtpBinding toolbarOtpBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // OR keeps a pending full refresh while adding the toolbar bit.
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
            this.mDirtyFlags = 0L;
        }
        // The list gets no bound value here, so the pass only lets the toolbar run its pending
        // work.
        executeBindingsOn(this.toolbarAppoinment);
    }

    @NonNull
    public static ActivityAppoinmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAppoinmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable DataBindingComponent dataBindingComponent) {
        return DataBindingUtil.inflate(layoutInflater, R.layout.activity_appoinment, viewGroup, attachToRoot, dataBindingComponent);
    }

    @NonNull
    public static ActivityAppoinmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAppoinmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable DataBindingComponent dataBindingComponent) {
        // Inflated with no parent, so the root's layout_ attributes are not applied at inflation.
        return bind(layoutInflater.inflate(R.layout.activity_appoinment, null, false), dataBindingComponent);
    }

    @NonNull
    public static ActivityAppoinmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAppoinmentBinding bind(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // Any view whose tag does not name activity_appoinment, a null tag included, makes this
        // throw.
        if ("layout/activity_appoinment_0".equals(view.getTag())) {
            return new ActivityAppoinmentBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
