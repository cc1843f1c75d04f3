/*
 * Concrete binding for popup_add_child. At construction it walks the inflated tree once, collects
 * the views into an array by slot and hands them to the abstract parent in field order. The layout
 * declares no variables or expressions, so the rebind cycle only tracks a dirty flag.
 * invalidateAll raises the flag and schedules a pass, executeBindings clears it, and
 * hasPendingBindings reports whether it is still raised.
 */
package com.selnevel.okplay.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selnevel.okplay.R;

public class PopupAddChildBindingImpl extends PopupAddChildBinding {

    /**
     * Null because the layout has no included layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is reserved
        // for the root, so the ids start at 1. For example, add_child_btn maps to slot 8, which
        // the private constructor casts to MaterialCardView for addChildBtn.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.popup_bg, 1);
        sViewsWithIds.put(R.id.add_child_popup, 2);
        sViewsWithIds.put(R.id.toolbar_top, 3);
        sViewsWithIds.put(R.id.add_child_sv, 4);
        sViewsWithIds.put(R.id.container, 5);
        sViewsWithIds.put(R.id.text_create_child_profile_welcome_line_one, 6);
        sViewsWithIds.put(R.id.add_child_rv, 7);
        sViewsWithIds.put(R.id.add_child_btn, 8);
        sViewsWithIds.put(R.id.btn_sign_in_text, 9);
        sViewsWithIds.put(R.id.bottom_bar, 10);
        sViewsWithIds.put(R.id.bottom_bar_border, 11);
        sViewsWithIds.put(R.id.button_submit, 12);
        sViewsWithIds.put(R.id.loading_overlay, 13);
        sViewsWithIds.put(R.id.loading_indicator, 14);
    }

    public PopupAddChildBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the array size: slot 0 for the root plus slots 1 to 14 from the id map. A new id
        // entry needs this count raised, or its slot falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private PopupAddChildBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root CoordinatorLayout, stored as coordinator. The local field count is 0
        // because no observable fields are watched.
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[14]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        // Clears the plain tag that marked the root for mapBindings. setRootTag then stores this
        // binding on the root so it can be looked up from the view.
        this.coordinator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which hasPendingBindings and executeBindings read and write
        // under the same monitor.
        synchronized(this) {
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
        // Every variable id is reported as set, and the value is ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // A pass has nothing to bind, so it only resets the flag. hasPendingBindings then returns
        // false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
