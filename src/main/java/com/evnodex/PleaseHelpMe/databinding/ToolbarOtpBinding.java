/*
 * Binds the toolbar_otp layout's views into typed fields: a root RelativeLayout, two ImageViews
 * and one TextView, found by the id-to-slot table built in the static block. There are no includes
 * and no binding expressions, so the dirty-flag cycle writes nothing to the views. invalidateAll
 * marks the binding dirty, hasPendingBindings reports it, and executeBindings clears it. Instances
 * come from the static inflate overloads or from bind. bind refuses any view that does not carry
 * this layout's generated tag.
 */
package com.evnodex.PleaseHelpMe.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnodex.PleaseHelpMe.R;

public class ToolbarOtpBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView backbtn;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Starts with every bit set (-1), so a binding counts as pending from construction on; the
     * constructor's invalidateAll narrows this to 1, and 0 means nothing is pending.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final ImageView refresh;
    @NonNull
    public final TextView toolbarText;

    static {
        sIncludes = null;
        // Slot numbers index the array that mapBindings returns. Slot 0 is the root, so the ids
        // start at 1 and the constructor asks for 4 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backbtn, 1);
        sViewsWithIds.put(R.id.toolbar_text, 2);
        sViewsWithIds.put(R.id.refresh, 3);
    }

    public ToolbarOtpBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view) {
        super(dataBindingComponent, view, 0);
        // mapBindings fills a 4-element array by finding each id from sViewsWithIds in the view
        // tree and storing the view at its slot. The root lands in slot 0.
        Object[] bindings = mapBindings(dataBindingComponent, view, 4, sIncludes, sViewsWithIds);
        this.backbtn = (ImageView) bindings[1];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's tag, which bind has already checked; setRootTag below stores this
        // binding on the root view instead.
        this.mboundView0.setTag(null);
        this.refresh = (ImageView) bindings[3];
        this.toolbarText = (TextView) bindings[2];
        setRootTag(view);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are guarded by the instance lock, the same one hasPendingBindings and
        // executeBindings use.
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reads and resets the flags under the lock; with no expressions, nothing is left to
            // apply.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ToolbarOtpBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ToolbarOtpBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable DataBindingComponent dataBindingComponent) {
        // With a parent given, DataBindingUtil inflates and binds in one call, and attaches to
        // viewGroup only when attachToRoot is true.
        return DataBindingUtil.inflate(layoutInflater, R.layout.toolbar_otp, viewGroup, attachToRoot, dataBindingComponent);
    }

    @NonNull
    public static ToolbarOtpBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ToolbarOtpBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable DataBindingComponent dataBindingComponent) {
        // Inflates with no parent and without attaching, then lets bind check the tag.
        return bind(layoutInflater.inflate(R.layout.toolbar_otp, null, false), dataBindingComponent);
    }

    @NonNull
    public static ToolbarOtpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ToolbarOtpBinding bind(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // The check rejects views inflated from any other layout. A null tag also fails, because
        // equals is called on the literal.
        if ("layout/toolbar_otp_0".equals(view.getTag())) {
            return new ToolbarOtpBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
