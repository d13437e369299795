/*
 * Wraps the inflated login screen layout. It exposes the mobile-number and password EditTexts, the
 * login Button, the text links, the layouts and a ScrollView, plus a nested ToolbarOtpBinding held
 * in toolabarLogin. Static tables fix which slot of a 13-slot array each view occupies. The
 * constructor casts those slots into fields and ends with invalidateAll. mDirtyFlags records a
 * full invalidation (2) or a toolbar change (1). Invalidation, pending checks, the lifecycle owner
 * and each binding pass are forwarded to the toolbar.
 */
package com.evnodex.PleaseHelpMe.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.evnodex.PleaseHelpMe.R;

public class ActivityLoginBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnlogin;
    @NonNull
    public final EditText etmobileno;
    @NonNull
    public final EditText etpassword;
    @NonNull
    public final ImageView logoimage;
    @NonNull
    public final LinearLayout lvmain;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Starts as -1 (all bits set) and becomes 2 once the constructor's invalidateAll runs; bit
     * value 1 marks a toolbar change.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final RelativeLayout rev;
    @NonNull
    public final RelativeLayout revmain;
    @NonNull
    public final ScrollView scrollView;
    @Nullable
    public final ToolbarOtpBinding toolabarLogin;
    @NonNull
    public final TextView txtforgotpwd;
    @NonNull
    public final TextView txtsignup;
    @NonNull
    public final TextView txtverfiyuser;

    static {
        // 13 slots: 0 is the root, 1 the toolbar_otp include attached under the root, and 2 to 12
        // the id-mapped views listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, new String[]{"toolbar_otp"}, new int[]{1}, new int[]{R.layout.toolbar_otp});
        // Each view id gets a fixed slot index that the constructor casts back to the matching
        // widget type; the two must stay in step.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.logoimage, 2);
        sViewsWithIds.put(R.id.scrollView, 3);
        sViewsWithIds.put(R.id.lvmain, 4);
        sViewsWithIds.put(R.id.etmobileno, 5);
        sViewsWithIds.put(R.id.etpassword, 6);
        sViewsWithIds.put(R.id.btnlogin, 7);
        sViewsWithIds.put(R.id.revmain, 8);
        sViewsWithIds.put(R.id.txtsignup, 9);
        sViewsWithIds.put(R.id.txtforgotpwd, 10);
        sViewsWithIds.put(R.id.rev, 11);
        sViewsWithIds.put(R.id.txtverfiyuser, 12);
    }

    public ActivityLoginBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view) {
        // The 1 means one observed local field, the included toolbar, reported to onFieldChange as
        // localFieldId 0.
        super(dataBindingComponent, view, 1);
        Object[] bindings = mapBindings(dataBindingComponent, view, 13, sIncludes, sViewsWithIds);
        this.btnlogin = (Button) bindings[7];
        this.etmobileno = (EditText) bindings[5];
        this.etpassword = (EditText) bindings[6];
        this.logoimage = (ImageView) bindings[2];
        this.lvmain = (LinearLayout) bindings[4];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's layout tag once it is stored; bind checks that tag before
        // construction.
        this.mboundView0.setTag(null);
        this.rev = (RelativeLayout) bindings[11];
        this.revmain = (RelativeLayout) bindings[8];
        this.scrollView = (ScrollView) bindings[3];
        this.toolabarLogin = (ToolbarOtpBinding) bindings[1];
        // Makes the toolbar a child binding so its changes are reported to this one.
        setContainedBinding(this.toolabarLogin);
        this.txtforgotpwd = (TextView) bindings[10];
        this.txtsignup = (TextView) bindings[9];
        this.txtverfiyuser = (TextView) bindings[12];
        setRootTag(view);
        // Sets the flags to 2 and requests the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment, so any pending toolbar bit is replaced by the full-invalidation
            // value.
            this.mDirtyFlags = 2L;
        }
        this.toolabarLogin.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are read under the lock, then the toolbar is asked outside it; any pending
        // work in either gives true.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.toolabarLogin.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolabarLogin.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids other than 0 are not observed by this binding and yield false.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeToolabarLogin((ToolbarOtpBinding) object, fieldId);
    }

    private boolean onChangeToolabarLogin(ToolbarOtpBinding toolbarOtpBinding, int fieldId) {
        // For fieldId 0 the toolbar bit is ORed in; e.g. flags 2 become 3 and true is returned, so
        // a rebind is requested.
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
        // Ignores the id and value and still returns true for every call.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Snapshot-and-reset under the lock, so changes made during the pass are not lost.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The only work in a pass is running the toolbar's pending bindings.
        executeBindingsOn(this.toolabarLogin);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable DataBindingComponent dataBindingComponent) {
        // Inflates via DataBindingUtil, attaching to viewGroup only if attachToRoot is true.
        return DataBindingUtil.inflate(layoutInflater, R.layout.activity_login, viewGroup, attachToRoot, dataBindingComponent);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable DataBindingComponent dataBindingComponent) {
        // Inflates without a parent, then validates the root tag through bind.
        return bind(layoutInflater.inflate(R.layout.activity_login, null, false), dataBindingComponent);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // Only a root tagged for this layout is accepted; a different or null tag throws a
        // RuntimeException showing the tag.
        if ("layout/activity_login_0".equals(view.getTag())) {
            return new ActivityLoginBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
