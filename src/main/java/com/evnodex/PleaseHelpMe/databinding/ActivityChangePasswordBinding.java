/*
 * Wraps the inflated change-password screen so callers get typed references to its button, three
 * password fields, a container layout and an included toolbar binding, without looking views up by
 * id. The static tables tell mapBindings which array slot each view lands in. The constructor
 * copies those slots into final fields and registers the toolbar as a child binding. The only
 * state is a dirty-flag word guarded by the instance lock: invalidateAll and toolbar changes set
 * bits in it, hasPendingBindings reads it, and executeBindings clears it and then runs the
 * toolbar's own bindings.
 */
package com.evnodex.PleaseHelpMe.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.evnodex.PleaseHelpMe.R;

@SuppressWarnings("unchecked")
public class ActivityChangePasswordBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnchangepwd;
    @NonNull
    public final EditText etnewcofirmpwd;
    @NonNull
    public final EditText etnewpwd;
    @NonNull
    public final EditText etoldpwd;
    @NonNull
    public final LinearLayout lv;
    /**
     * Declared nullable, yet invalidateAll, hasPendingBindings and setLifecycleOwner call it with
     * no null check, so the layout must supply the include in slot 1.
     */
    @Nullable
    public final ToolbarOtpBinding toolbarChangepwd;
    /**
     * Starts with all bits set, so the binding reads as pending until the constructor's
     * invalidateAll writes 2. After that, bit 0 records a toolbar change and bit 1 a full
     * invalidation.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mboundView0;

    static {
        // Seven slots: slot 0 is the root, slot 1 is the toolbar_otp include, and slots 2 to 6 are
        // the id-mapped views below.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"toolbar_otp"}, new int[]{1}, new int[]{R.layout.toolbar_otp});
        // Maps each view id to its slot so mapBindings can place the views it finds in the tree.
        // For example, R.id.etoldpwd goes to slot 3, and the constructor casts bindings[3] to
        // EditText.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lv, 2);
        sViewsWithIds.put(R.id.etoldpwd, 3);
        sViewsWithIds.put(R.id.etnewpwd, 4);
        sViewsWithIds.put(R.id.etnewcofirmpwd, 5);
        sViewsWithIds.put(R.id.btnchangepwd, 6);
    }

    public ActivityChangePasswordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The final 1 is the number of observed local fields; the toolbar is local field 0, which
        // is what onFieldChange switches on.
        super(bindingComponent, root, 1);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnchangepwd = (Button) bindings[6];
        this.etnewcofirmpwd = (EditText) bindings[5];
        this.etnewpwd = (EditText) bindings[4];
        this.etoldpwd = (EditText) bindings[3];
        this.lv = (LinearLayout) bindings[2];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout tag string that bind matched on the root view.
        this.mboundView0.setTag(null);
        this.toolbarChangepwd = (ToolbarOtpBinding) bindings[1];
        // Makes the toolbar binding a child of this one, so its rebinds are driven through this
        // binding.
        this.setContainedBinding(this.toolbarChangepwd);
        this.setRootTag(root);
        // Marks everything dirty and schedules the first bind pass.
        this.invalidateAll();
    }

    @NonNull
    public static ActivityChangePasswordBinding bind(@NonNull View view) {
        return ActivityChangePasswordBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChangePasswordBinding bind(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // Rejects any view not inflated from this layout. An untagged view compares as unequal,
        // and the message then shows null.
        if (!"layout/activity_change_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityChangePasswordBinding(dataBindingComponent, view);
    }

    @NonNull
    public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return ActivityChangePasswordBinding.inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable DataBindingComponent dataBindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // to a hierarchy.
        return ActivityChangePasswordBinding.bind(layoutInflater.inflate(R.layout.activity_change_password, null, false), dataBindingComponent);
    }

    @NonNull
    public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return ActivityChangePasswordBinding.inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable DataBindingComponent dataBindingComponent) {
        // Passes the parent and attach flag to DataBindingUtil, which inflates the layout and
        // creates the binding for it.
        return DataBindingUtil.inflate(layoutInflater, R.layout.activity_change_password, viewGroup, attachToRoot, dataBindingComponent);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reads and zeroes the flags in one locked step, so a bit set by another thread lands
            // either in this pass or in the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The layout binds no values of its own, so the pass only flushes the included toolbar
        // binding.
        ViewDataBinding.executeBindingsOn(this.toolbarChangepwd);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the toolbar also counts, so the screen stays dirty until the child has
        // been flushed too.
        if (this.toolbarChangepwd.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Writing 2 sets bit 1, so hasPendingBindings turns true. The toolbar is then
            // invalidated, and a rebind is requested.
            this.mDirtyFlags = 2L;
        }
        this.toolbarChangepwd.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar, is observed, and any other id returns false. Case 0
        // drops out of the switch to the call below.
        switch (localFieldId) {
            default: {
                return false;
            }
            case 0:
        }
        return this.onChangeToolbarChangepwd((ToolbarOtpBinding) object, fieldId);
    }

    private boolean onChangeToolbarChangepwd(ToolbarOtpBinding toolbarOtpBinding, int fieldId) {
        // Field id 0 ORs in bit 0; for example, flags 2 become 3. The true return makes the
        // framework request a rebind, while other field ids leave the flags alone.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags = 1L | this.mDirtyFlags;
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Hands the same owner to the toolbar binding after the base class has stored it.
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarChangepwd.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Accepts every id and value and stores nothing, since the class declares no variables.
        return true;
    }
}
