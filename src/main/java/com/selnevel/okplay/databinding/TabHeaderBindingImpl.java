/*
 * Concrete binding for tab_header with no variables and no observed fields. The constructor
 * collects the nine views into an array by id-to-slot mapping, with the root in slot 0, and passes
 * them to the parent. A single dirty-flag word tracks pending work: invalidateAll sets it and
 * requests a rebind, hasPendingBindings tests it, and executeBindings clears it without touching
 * any view.
 */
package com.selnevel.okplay.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selnevel.okplay.R;

public class TabHeaderBindingImpl extends TabHeaderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 8 come from this table, and slot 0 is the root; R.id.header_title, for
        // instance, maps to slot 8, which becomes headerTitle.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.reward_image_view_container, 1);
        sViewsWithIds.put(R.id.reward_image_view, 2);
        sViewsWithIds.put(R.id.token_balance, 3);
        sViewsWithIds.put(R.id.token_balance_redeemed, 4);
        sViewsWithIds.put(R.id.settings_button_container, 5);
        sViewsWithIds.put(R.id.settings_button, 6);
        sViewsWithIds.put(R.id.settings_notification_value, 7);
        sViewsWithIds.put(R.id.header_title, 8);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public TabHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 9 is the root slot plus the eight ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private TabHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Unlike a layout whose root has no field, here the root in bindings[0] is the
        // ConstraintLayout stored as tabHeaderContainer.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the root's tag once mapping is done, and setRootTag then attaches this binding to
        // the root view.
        this.tabHeaderContainer.setTag(null);
        setRootTag(root);
        // Invalidates at the end of construction so a first rebind is requested, and
        // hasPendingBindings is true until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the only flag, because there are no variables to track separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing, since no variable fields exist.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to the views, so a rebind consists of resetting the flags to 0.
            mDirtyFlags = 0;
        }
    }
}
