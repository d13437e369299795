/*
 * Binds the views of the activity_registration layout to typed fields. A caller reaches bind(View,
 * DataBindingComponent), either directly, through bind(View), or through one of the inflate
 * overloads, with DataBindingUtil.inflate in between for the parent-taking ones. bind checks the
 * root view's layout tag and runs the constructor. The constructor walks the view tree with
 * mapBindings, using the id-to-slot table from the static block, and casts each slot to its field.
 * No variables or observed fields exist, so the dirty-flag cycle only marks the binding pending
 * when it is built and clears it on the next executeBindings.
 */
package com.evnodex.PleaseHelpMe.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnodex.PleaseHelpMe.R;

public class ActivityRegistrationBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its index in the array returned by mapBindings. Index 0 is the root, so
     * the four ids use 1 to 4.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnsignup;
    @NonNull
    public final EditText etmobileno;
    @NonNull
    public final EditText etname;
    @NonNull
    public final EditText etpassword;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts as -1, with all bits set, so the binding already counts as pending before
     * invalidateAll runs. Only 0 means there is nothing to rebind.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.etname, 1);
        sViewsWithIds.put(R.id.etmobileno, 2);
        sViewsWithIds.put(R.id.etpassword, 3);
        sViewsWithIds.put(R.id.btnsignup, 4);
    }

    public ActivityRegistrationBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view) {
        // The 0 is the number of local fields this binding observes; none are listened to here.
        super(dataBindingComponent, view, 0);
        // Five slots hold the root at 0 plus the four mapped ids. For example, R.id.btnsignup maps
        // to 4, so bindings[4] is cast to Button and stored in btnsignup.
        Object[] bindings = mapBindings(dataBindingComponent, view, 5, sIncludes, sViewsWithIds);
        this.btnsignup = (Button) bindings[4];
        this.etmobileno = (EditText) bindings[2];
        this.etname = (EditText) bindings[1];
        this.etpassword = (EditText) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag, which held the layout marker string that bind checked.
        this.mboundView0.setTag(null);
        setRootTag(view);
        // Marks the binding dirty and schedules the first executeBindings pass.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return true;
    }

    /**
     * Resets the flags under the lock so hasPendingBindings turns false. No view is written, since
     * nothing is bound.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable DataBindingComponent dataBindingComponent) {
        return DataBindingUtil.inflate(layoutInflater, R.layout.activity_registration, viewGroup, attachToRoot, dataBindingComponent);
    }

    @NonNull
    public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable DataBindingComponent dataBindingComponent) {
        // Inflates with no parent and attachToRoot false, so the root gets no layout params from a
        // parent before bind checks its tag.
        return bind(layoutInflater.inflate(R.layout.activity_registration, null, false), dataBindingComponent);
    }

    @NonNull
    public static ActivityRegistrationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRegistrationBinding bind(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // A view whose tag is missing or names another layout fails here, because equals with a
        // null tag is false. The exception message shows the tag that was found.
        if ("layout/activity_registration_0".equals(view.getTag())) {
            return new ActivityRegistrationBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
