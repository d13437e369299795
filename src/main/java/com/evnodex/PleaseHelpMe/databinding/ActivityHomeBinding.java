/*
 * Wraps the inflated home screen layout, giving typed references to its image views, linear
 * layouts and banner AdView, plus a nested ToolbarOtpBinding for the included toolbar. The static
 * tables tell mapBindings which array slot each view lands in. The constructor casts those slots
 * into final fields, then calls invalidateAll so a first binding pass is scheduled. Dirty state
 * lives in mDirtyFlags, and toolbar changes arrive through onFieldChange and set a bit there.
 * Invalidation, pending-binding checks, lifecycle owner changes and each binding pass are also
 * passed on to the toolbar binding.
 */
package com.evnodex.PleaseHelpMe.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.ads.AdView;
import com.evnodex.PleaseHelpMe.R;

public class ActivityHomeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView Accountimg;
    @NonNull
    public final ImageView Notificationimg;
    @NonNull
    public final ImageView appoinmentimg;
    @NonNull
    public final AdView banneradView;
    @NonNull
    public final ImageView chatimg;
    @NonNull
    public final ImageView contactusimg;
    @NonNull
    public final ImageView doctorinfo;
    @NonNull
    public final ImageView image;
    @NonNull
    public final LinearLayout lvaboutus;
    @NonNull
    public final LinearLayout lvbookappoinment;
    @NonNull
    public final LinearLayout lvchat;
    @NonNull
    public final LinearLayout lvcontact;
    @NonNull
    public final LinearLayout lvmain;
    @NonNull
    public final LinearLayout lvmain1;
    @NonNull
    public final LinearLayout lvnotification;
    @NonNull
    public final LinearLayout lvprofile;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 2. The value
     * 1 marks a toolbar change and 2 a full invalidation, so both pending together read 3.
     */
    private long mDirtyFlags = -1;
    @Nullable
    public final ToolbarOtpBinding toolbarmain;

    static {
        // 18 is the length of the bindings array: slot 0 is the root RelativeLayout, slot 1 the
        // toolbar_otp include, and slots 2 to 17 the views put in the id table below.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0, new String[]{"toolbar_otp"}, new int[]{1}, new int[]{R.layout.toolbar_otp});
        // Maps each view id to its slot so mapBindings can place views found in the tree. Each
        // index here must match the cast of the same slot in the constructor, or the cast fails.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(R.id.lvmain, 3);
        sViewsWithIds.put(R.id.lvbookappoinment, 4);
        sViewsWithIds.put(R.id.appoinmentimg, 5);
        sViewsWithIds.put(R.id.lvaboutus, 6);
        sViewsWithIds.put(R.id.doctorinfo, 7);
        sViewsWithIds.put(R.id.lvcontact, 8);
        sViewsWithIds.put(R.id.contactusimg, 9);
        sViewsWithIds.put(R.id.lvmain1, 10);
        sViewsWithIds.put(R.id.lvchat, 11);
        sViewsWithIds.put(R.id.chatimg, 12);
        sViewsWithIds.put(R.id.lvprofile, 13);
        sViewsWithIds.put(R.id.Accountimg, 14);
        sViewsWithIds.put(R.id.lvnotification, 15);
        sViewsWithIds.put(R.id.Notificationimg, 16);
        sViewsWithIds.put(R.id.banneradView, 17);
    }

    public ActivityHomeBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view) {
        // The 1 declares one observed local field, the included toolbar binding, which
        // onFieldChange sees as localFieldId 0.
        super(dataBindingComponent, view, 1);
        Object[] bindings = mapBindings(dataBindingComponent, view, 18, sIncludes, sViewsWithIds);
        this.Accountimg = (ImageView) bindings[14];
        this.Notificationimg = (ImageView) bindings[16];
        this.appoinmentimg = (ImageView) bindings[5];
        this.banneradView = (AdView) bindings[17];
        this.chatimg = (ImageView) bindings[12];
        this.contactusimg = (ImageView) bindings[9];
        this.doctorinfo = (ImageView) bindings[7];
        this.image = (ImageView) bindings[2];
        this.lvaboutus = (LinearLayout) bindings[6];
        this.lvbookappoinment = (LinearLayout) bindings[4];
        this.lvchat = (LinearLayout) bindings[11];
        this.lvcontact = (LinearLayout) bindings[8];
        this.lvmain = (LinearLayout) bindings[3];
        this.lvmain1 = (LinearLayout) bindings[10];
        this.lvnotification = (LinearLayout) bindings[15];
        this.lvprofile = (LinearLayout) bindings[13];
        // The root is held only privately, and its layout tag is cleared here; bind has already
        // checked that tag before this constructor runs.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolbarmain = (ToolbarOtpBinding) bindings[1];
        // Registers the toolbar as a child binding so its changes come back through onFieldChange.
        setContainedBinding(this.toolbarmain);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, so a pending toolbar bit (1) is replaced by the
        // full-invalidation value 2.
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        // Dereferences the toolbar without a null check, so slot 1 must have held a
        // ToolbarOtpBinding.
        this.toolbarmain.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own flags under the lock first, then asks the toolbar outside the
        // lock; true if either has work.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.toolbarmain.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarmain.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar, is observed; any other id reports no change.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeToolbarmain((ToolbarOtpBinding) object, fieldId);
    }

    private boolean onChangeToolbarmain(ToolbarOtpBinding toolbarOtpBinding, int fieldId) {
        // Only fieldId 0 counts. For example, with flags at 0, a call with fieldId 0 sets them to
        // 1 and returns true, which tells the base class a rebind is needed.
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
        // Accepts any id and value, stores nothing, and returns true in every case.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reads and resets the flags in one locked step, so a change that arrives during the
            // pass sets a bit again for the next pass.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Nothing here sets view values; the pass only runs the toolbar's pending bindings.
        executeBindingsOn(this.toolbarmain);
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable DataBindingComponent dataBindingComponent) {
        // Inflates through DataBindingUtil, attaching to viewGroup only when attachToRoot is true.
        return DataBindingUtil.inflate(layoutInflater, R.layout.activity_home, viewGroup, attachToRoot, dataBindingComponent);
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable DataBindingComponent dataBindingComponent) {
        // Inflates with no parent and unattached, then routes through bind so the root tag is
        // still validated.
        return bind(layoutInflater.inflate(R.layout.activity_home, null, false), dataBindingComponent);
    }

    @NonNull
    public static ActivityHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHomeBinding bind(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // Accepts the view only when its tag equals this layout's root tag; any other tag,
        // including null, throws a RuntimeException that names the tag.
        if ("layout/activity_home_0".equals(view.getTag())) {
            return new ActivityHomeBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
