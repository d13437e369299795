/*
 * Binds the about-us screen: a root LinearLayout, a TabLayout, a ViewPager and the included
 * toolbar_otp with its own ToolbarOtpBinding. mapBindings fills a slot array once in the
 * constructor from the static tables, and every bind and inflate path ends in that constructor
 * after the root tag check. mDirtyFlags is guarded by this object's lock. invalidateAll and
 * toolbar changes raise it, and executeBindings clears it and then runs the toolbar's pass. The
 * lifecycle owner and pending checks are passed on to the toolbar as well.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.evnodex.PleaseHelpMe.R;

public class ActivityAboutUsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * -1 sets every bit, so the binding counts as pending from the start; later, bit 1 marks a
     * toolbar change and bit 2 a full refresh.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final TabLayout tablayout;
    @Nullable
    public final ToolbarOtpBinding toolbarAboutus;
    @NonNull
    public final ViewPager viewpage1;

    static {
        // Four slots: 0 is the root, 1 the toolbar include, 2 the tab strip and 3 the pager. The
        // constructor's casts depend on these indexes.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"toolbar_otp"}, new int[]{1}, new int[]{R.layout.toolbar_otp});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tablayout, 2);
        sViewsWithIds.put(R.id.viewpage1, 3);
    }

    public ActivityAboutUsBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view) {
        // The 1 reserves one observed field, local id 0, which the toolbar takes through
        // setContainedBinding.
        super(dataBindingComponent, view, 1);
        Object[] bindings = mapBindings(dataBindingComponent, view, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tablayout = (TabLayout) bindings[2];
        this.toolbarAboutus = (ToolbarOtpBinding) bindings[1];
        setContainedBinding(this.toolbarAboutus);
        this.viewpage1 = (ViewPager) bindings[3];
        // Stores this binding on the root view so DataBindingUtil can find it from that view.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 rather than OR-ing drops bit 1, which the full refresh already covers.
            this.mDirtyFlags = 2L;
        }
        this.toolbarAboutus.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // With its own flags clear, the answer is whatever the toolbar binding reports.
        return this.toolbarAboutus.hasPendingBindings();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarAboutus.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeToolbarAboutus((ToolbarOtpBinding) object, fieldId);
    }

    private boolean onChangeToolbarAboutus(ToolbarOtpBinding toolbarOtpBinding, int fieldId) {
        // Only field id 0 marks this binding dirty; returning false means the change schedules no
        // rebind.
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
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Clearing under the lock before the pass lets a change that lands during it set fresh
            // bits for a later pass.
            this.mDirtyFlags = 0L;
        }
        // No view here takes a bound value, so the pass only runs the toolbar binding's pending
        // work.
        executeBindingsOn(this.toolbarAboutus);
    }

    @NonNull
    public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable DataBindingComponent dataBindingComponent) {
        return DataBindingUtil.inflate(layoutInflater, R.layout.activity_about_us, viewGroup, attachToRoot, dataBindingComponent);
    }

    @NonNull
    public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable DataBindingComponent dataBindingComponent) {
        return bind(layoutInflater.inflate(R.layout.activity_about_us, null, false), dataBindingComponent);
    }

    @NonNull
    public static ActivityAboutUsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAboutUsBinding bind(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // Only a root whose tag names this layout is accepted; any other tag, null included,
        // throws.
        if ("layout/activity_about_us_0".equals(view.getTag())) {
            return new ActivityAboutUsBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
