/*
 * Binds the fragment_services layout, whose only mapped view is a RecyclerView, serviceList,
 * inside a LinearLayout root. Each inflate overload and bind(View) leads to bind(View,
 * DataBindingComponent), which checks the root tag and constructs the binding. The constructor
 * fills a two-slot array with mapBindings and casts slot 1. The dirty flag is set when the binding
 * is built or invalidated and cleared by executeBindings; no view is ever written by it.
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
import androidx.recyclerview.widget.RecyclerView;

import com.evnodex.PleaseHelpMe.R;

public class FragmentServicesBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * serviceList sits in slot 1; slot 0 always holds the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * -1 marks the binding pending from the start.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final RecyclerView serviceList;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.serviceList, 1);
    }

    public FragmentServicesBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view) {
        // No observed local fields, so field-change callbacks never mark anything dirty.
        super(dataBindingComponent, view, 0);
        // Two slots, root plus serviceList. An id added at slot 2 would need this raised to 3.
        Object[] bindings = mapBindings(dataBindingComponent, view, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the marker tag that bind matched, now that the views are mapped.
        this.mboundView0.setTag(null);
        this.serviceList = (RecyclerView) bindings[1];
        setRootTag(view);
        // Sets the flag to 1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction or the last invalidateAll until executeBindings resets the flags.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Accepts every variable id and ignores the value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return true;
    }

    @Override
    protected void executeBindings() {
        // Resets to 0 under the same lock as invalidateAll, so a concurrent invalidation is not
        // lost half-written.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static FragmentServicesBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentServicesBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable DataBindingComponent dataBindingComponent) {
        return DataBindingUtil.inflate(layoutInflater, R.layout.fragment_services, viewGroup, attachToRoot, dataBindingComponent);
    }

    @NonNull
    public static FragmentServicesBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentServicesBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable DataBindingComponent dataBindingComponent) {
        // Null root and attachToRoot false: the view is built standalone and then tag-checked in
        // bind.
        return bind(layoutInflater.inflate(R.layout.fragment_services, null, false), dataBindingComponent);
    }

    @NonNull
    public static FragmentServicesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentServicesBinding bind(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // A null or different tag fails equals and leads to the RuntimeException below, which
        // reports the tag found.
        if ("layout/fragment_services_0".equals(view.getTag())) {
            return new FragmentServicesBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
