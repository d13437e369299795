/*
 * Binds the notification screen: a root LinearLayout, the ListView notificationList and the
 * included toolbar_otp, reached through its own ToolbarOtpBinding. The constructor maps three
 * slots once via mapBindings, and bind and the inflate overloads get there only when the root tag
 * matches. mDirtyFlags is guarded by this object's lock. invalidateAll and toolbar changes raise
 * it, and executeBindings clears it and then runs the toolbar's pass. The lifecycle owner and
 * pending checks also pass to the toolbar.
 */
package com.evnodex.PleaseHelpMe.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.evnodex.PleaseHelpMe.R;

public class ActivityNotificationBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * -1 means every bit is set, so a pass is pending from the start; later, bit 1 flags a toolbar
     * change and bit 2 a full refresh.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final ListView notificationList;
    @Nullable
    public final ToolbarOtpBinding toolbarNotification;

    static {
        // Three slots: 0 is the root, 1 the toolbar include and 2 the list; the constructor's
        // casts read these indexes.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"toolbar_otp"}, new int[]{1}, new int[]{R.layout.toolbar_otp});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.notificationList, 2);
    }

    public ActivityNotificationBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Reserves one observed field, local id 0, for the toolbar.
        super(dataBindingComponent, view, 1);
        Object[] bindings = mapBindings(dataBindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.notificationList = (ListView) bindings[2];
        this.toolbarNotification = (ToolbarOtpBinding) bindings[1];
        setContainedBinding(this.toolbarNotification);
        // Stores this binding on the root view so DataBindingUtil can look it up from there.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment drops bit 1, which the full refresh covers.
            this.mDirtyFlags = 2L;
        }
        // The toolbar keeps its own flags and needs its own invalidation.
        this.toolbarNotification.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are clear, so only the toolbar can still have work.
        return this.toolbarNotification.hasPendingBindings();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarNotification.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeToolbarNotification((ToolbarOtpBinding) object, fieldId);
    }

    private boolean onChangeToolbarNotification(ToolbarOtpBinding toolbarOtpBinding, int fieldId) {
        if (fieldId != 0) {
            // Only field id 0 dirties this binding; returning false schedules no rebind.
            return false;
        }
        synchronized (this) {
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
            // Cleared under the lock before the pass, so a change during the pass sets new bits
            // for a later one.
            this.mDirtyFlags = 0L;
        }
        // The list takes no bound value, so the pass only runs the toolbar's pending work.
        executeBindingsOn(this.toolbarNotification);
    }

    @NonNull
    public static ActivityNotificationBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNotificationBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable DataBindingComponent dataBindingComponent) {
        return DataBindingUtil.inflate(layoutInflater, R.layout.activity_notification, viewGroup, attachToRoot, dataBindingComponent);
    }

    @NonNull
    public static ActivityNotificationBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNotificationBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable DataBindingComponent dataBindingComponent) {
        // No parent is given, so the root's layout_ attributes are not applied at inflation.
        return bind(layoutInflater.inflate(R.layout.activity_notification, null, false), dataBindingComponent);
    }

    @NonNull
    public static ActivityNotificationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNotificationBinding bind(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // Only a root whose tag names activity_notification passes; any other tag, null included,
        // throws.
        if ("layout/activity_notification_0".equals(view.getTag())) {
            return new ActivityNotificationBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
