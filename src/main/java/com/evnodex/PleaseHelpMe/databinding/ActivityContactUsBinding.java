/*
 * Binds the contact-us screen's views to typed fields: four text views, three image views and an
 * included toolbar. All of them come from one nine-slot array that mapBindings fills using the
 * static include and id tables. bind checks the root's layout tag before the constructor runs.
 * After construction, a lock-guarded flag word tracks whether the toolbar or the whole binding
 * needs a pass. executeBindings clears that word and forwards the pass to the toolbar.
 */
package com.evnodex.PleaseHelpMe.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.evnodex.PleaseHelpMe.R;

@SuppressWarnings("unchecked")
public class ActivityContactUsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView EmailId;
    @NonNull
    public final TextView address;
    @NonNull
    public final TextView contactdetails;
    @NonNull
    public final ImageView imgcall;
    @NonNull
    public final ImageView imgmail;
    @NonNull
    public final ImageView imgmap;
    @NonNull
    public final TextView mobileno;
    /**
     * Annotated nullable, yet used without null checks in invalidateAll, hasPendingBindings and
     * setLifecycleOwner, so the include must be present in the layout.
     */
    @Nullable
    public final ToolbarOtpBinding toolbarContact;
    /**
     * Every bit is set until the constructor's invalidateAll writes 2. Bit 0 later flags a toolbar
     * change.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        // Nine slots: 0 is the root, 1 is the toolbar include, and 2 to 8 are the id-mapped views.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The root in slot 0 contains the toolbar_otp layout, whose binding is placed in slot 1.
        sIncludes.setIncludes(0, new String[]{"toolbar_otp"}, new int[]{1}, new int[]{R.layout.toolbar_otp});
        // Each id maps to a slot; for example, R.id.imgmap maps to 8, and the constructor casts
        // bindings[8] to ImageView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contactdetails, 2);
        sViewsWithIds.put(R.id.address, 3);
        sViewsWithIds.put(R.id.mobileno, 4);
        sViewsWithIds.put(R.id.EmailId, 5);
        sViewsWithIds.put(R.id.imgcall, 6);
        sViewsWithIds.put(R.id.imgmail, 7);
        sViewsWithIds.put(R.id.imgmap, 8);
    }

    public ActivityContactUsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field: the toolbar, at id 0.
        super(bindingComponent, root, 1);
        // Returns an array of length 9 with each view in its slot and the toolbar binding in slot
        // 1.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.EmailId = (TextView) bindings[5];
        this.address = (TextView) bindings[3];
        this.contactdetails = (TextView) bindings[2];
        this.imgcall = (ImageView) bindings[6];
        this.imgmail = (ImageView) bindings[7];
        this.imgmap = (ImageView) bindings[8];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag once mapping is done.
        this.mboundView0.setTag(null);
        this.mobileno = (TextView) bindings[4];
        this.toolbarContact = (ToolbarOtpBinding) bindings[1];
        // Registers the toolbar as a child binding of this one.
        this.setContainedBinding(this.toolbarContact);
        this.setRootTag(root);
        // Sets the initial dirty state and requests the first bind.
        this.invalidateAll();
    }

    @NonNull
    public static ActivityContactUsBinding bind(@NonNull View view) {
        return ActivityContactUsBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityContactUsBinding bind(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // A root with a different tag, or none, is refused with a RuntimeException that shows the
        // tag.
        if (!"layout/activity_contact_us_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityContactUsBinding(dataBindingComponent, view);
    }

    @NonNull
    public static ActivityContactUsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return ActivityContactUsBinding.inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityContactUsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable DataBindingComponent dataBindingComponent) {
        // Inflates without a parent and without attaching, then validates the root through bind.
        return ActivityContactUsBinding.bind(layoutInflater.inflate(R.layout.activity_contact_us, null, false), dataBindingComponent);
    }

    @NonNull
    public static ActivityContactUsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return ActivityContactUsBinding.inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityContactUsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable DataBindingComponent dataBindingComponent) {
        // DataBindingUtil does the inflating and attaching and returns this binding type.
        return DataBindingUtil.inflate(layoutInflater, R.layout.activity_contact_us, viewGroup, attachToRoot, dataBindingComponent);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes the flags and zeroes them under the lock, so a concurrent change is not lost
            // between the read and the reset.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // No views here carry bound values, so the pass consists of running the toolbar's
        // bindings.
        ViewDataBinding.executeBindingsOn(this.toolbarContact);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // The binding also counts as pending while the toolbar has unflushed work.
        if (this.toolbarContact.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Writes bit 1 (value 2), then invalidates the toolbar and schedules a rebind.
            this.mDirtyFlags = 2L;
        }
        this.toolbarContact.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only case 0 leaves the switch and reaches the toolbar handler below; every other local
        // id returns false.
        switch (localFieldId) {
            default: {
                return false;
            }
            case 0:
        }
        return this.onChangeToolbarContact((ToolbarOtpBinding) object, fieldId);
    }

    private boolean onChangeToolbarContact(ToolbarOtpBinding toolbarOtpBinding, int fieldId) {
        // Field id 0 ORs in bit 0, so flags 2 become 3, and returns true so a rebind is requested.
        // Other field ids change nothing.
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
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the toolbar the same lifecycle owner as this binding.
        this.toolbarContact.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Accepts any id and value and returns true, holding nothing, as no variables are
        // declared.
        return true;
    }
}
