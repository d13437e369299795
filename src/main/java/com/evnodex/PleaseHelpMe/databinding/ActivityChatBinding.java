/*
 * Gives the chat screen typed handles on its message list, text field, send icon, chat-box
 * container and included toolbar, all built once from a tagged root view. Static tables fix where
 * each view lands in a six-slot array, which the constructor unpacks into fields. Change tracking
 * is a single flag word read and written under the instance lock. It covers only the included
 * toolbar, because the layout binds no values itself, so each bind pass just forwards to the
 * toolbar binding.
 */
package com.evnodex.PleaseHelpMe.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.evnodex.PleaseHelpMe.R;

@SuppressWarnings("unchecked")
public class ActivityChatBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Holds -1, with every bit set, until the constructor's invalidateAll writes 2. From then on,
     * bit 0 (value 1) records toolbar changes.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ImageView btnsend;
    @NonNull
    public final EditText ettext;
    @NonNull
    public final RelativeLayout layoutChatbox;
    @NonNull
    public final ListView msgview;
    /**
     * Nullable by annotation, but invalidateAll, hasPendingBindings and setLifecycleOwner
     * dereference it directly, so slot 1 must be filled.
     */
    @Nullable
    public final ToolbarOtpBinding toolbarChat;

    static {
        // Six slots: the root at 0, the toolbar_otp include at 1, and then the list, chat box,
        // text field and send icon at 2 to 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"toolbar_otp"}, new int[]{1}, new int[]{R.layout.toolbar_otp});
        // For example, R.id.btnsend maps to 5, so bindings[5] is the ImageView stored in btnsend.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.msgview, 2);
        sViewsWithIds.put(R.id.layout_chatbox, 3);
        sViewsWithIds.put(R.id.ettext, 4);
        sViewsWithIds.put(R.id.btnsend, 5);
    }

    public ActivityChatBinding(@NonNull final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        // The last argument declares one observed field: the toolbar, at local id 0.
        super(dataBindingComponent, view, 1);
        final Object[] bindings = mapBindings(dataBindingComponent, view, 6, ActivityChatBinding.sIncludes, ActivityChatBinding.sViewsWithIds);
        this.btnsend = (ImageView) bindings[5];
        this.ettext = (EditText) bindings[4];
        this.layoutChatbox = (RelativeLayout) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout tag that bind matched, now that the views have been mapped.
        this.mboundView0.setTag(null);
        this.msgview = (ListView) bindings[2];
        this.toolbarChat = (ToolbarOtpBinding) bindings[1];
        this.setContainedBinding(this.toolbarChat);
        // Stores this binding on the root view so the framework can find it from that view later.
        this.setRootTag(view);
        this.invalidateAll();
    }

    @NonNull
    public static ActivityChatBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChatBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // Only a root carrying this layout's tag is accepted. Any other tag, including none, ends
        // in a RuntimeException that names the tag.
        if ("layout/activity_chat_0".equals(view.getTag())) {
            return new ActivityChatBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @NonNull
    public static ActivityChatBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChatBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        // No parent is given, so the inflated root stays unattached.
        return bind(layoutInflater.inflate(R.layout.activity_chat, null, false), dataBindingComponent);
    }

    @NonNull
    public static ActivityChatBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot) {
        // Fills in the default component and delegates to the four-argument overload.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChatBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot, @Nullable final DataBindingComponent dataBindingComponent) {
        return DataBindingUtil.inflate(layoutInflater, R.layout.activity_chat, viewGroup, attachToRoot, dataBindingComponent);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Snapshot and reset happen together under the lock, so a change that arrives during
            // the pass sets bits for the next pass instead of being lost.
            final long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Flushes the toolbar binding; nothing else on this screen has bound values.
        executeBindingsOn(this.toolbarChat);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // A pending toolbar also keeps this binding pending.
        if (this.toolbarChat.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Writing 2 makes the binding count as pending; the constructor relies on this for the
            // first bind. The toolbar is then invalidated, and a rebind is scheduled.
            this.mDirtyFlags = 2L;
        }
        this.toolbarChat.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Local field 0 is the toolbar. Other ids return false and leave the flags untouched.
        switch (localFieldId) {
            default: {
                return false;
            }
            case 0: {
                return this.onChangeToolbarChat((ToolbarOtpBinding) object, fieldId);
            }
        }
    }

    private boolean onChangeToolbarChat(final ToolbarOtpBinding toolbarOtpBinding, final int fieldId) {
        // A toolbar change with field id 0 ORs in bit 0, so 0 becomes 1, and returns true so a
        // rebind follows. Any other field id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        // Forwards the owner to the toolbar after the base class has recorded it.
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarChat.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object value) {
        // Always reports success and keeps no value, since this binding has no variables.
        return true;
    }
}
