/*
 * Wraps the inflated payment layout, exposing the total-fees TextView and the payment Button, with
 * no included layouts and no observed fields. mapBindings fills a three-slot array from the id
 * table. The constructor stores those slots and calls invalidateAll. Later binding passes only
 * reset mDirtyFlags under the instance lock.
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

import com.evnodex.PleaseHelpMe.R;

public class ActivityMakePaymentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnpayment;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts as -1; the constructor's invalidateAll sets it to 1, the only flag this binding uses.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final TextView totalfees;

    static {
        // No included layouts, so mapBindings receives null here.
        sIncludes = null;
        // Slot 0 is the root LinearLayout; the fees text and the button take slots 1 and 2,
        // matching the casts in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.totalfees, 1);
        sViewsWithIds.put(R.id.btnpayment, 2);
    }

    public ActivityMakePaymentBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view) {
        // The 0 declares no observed local fields, in line with onFieldChange returning false for
        // every input.
        super(dataBindingComponent, view, 0);
        Object[] bindings = mapBindings(dataBindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.btnpayment = (Button) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag is cleared after bind has already checked it.
        this.mboundView0.setTag(null);
        this.totalfees = (TextView) bindings[1];
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single full-invalidation bit and schedules a pass.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until a binding pass resets the flags to 0.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Takes any id and value, stores nothing, and always reports true.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The pass updates no views; its only effect is resetting the flags to 0.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityMakePaymentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMakePaymentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable DataBindingComponent dataBindingComponent) {
        return DataBindingUtil.inflate(layoutInflater, R.layout.activity_make_payment, viewGroup, attachToRoot, dataBindingComponent);
    }

    @NonNull
    public static ActivityMakePaymentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMakePaymentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable DataBindingComponent dataBindingComponent) {
        // Inflates with no parent and unattached, then checks the root tag through bind.
        return bind(layoutInflater.inflate(R.layout.activity_make_payment, null, false), dataBindingComponent);
    }

    @NonNull
    public static ActivityMakePaymentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMakePaymentBinding bind(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // A view whose tag is not this layout's root tag, including a null tag, makes bind throw a
        // RuntimeException naming that tag.
        if ("layout/activity_make_payment_0".equals(view.getTag())) {
            return new ActivityMakePaymentBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
