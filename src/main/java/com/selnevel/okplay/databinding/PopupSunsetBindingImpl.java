/*
 * Wires the popup_sunset view tree to the typed fields of PopupSunsetBinding without evaluating
 * any data expressions. mapBindings fills a ten-slot array, using sViewsWithIds to place views in
 * slots 1 to 9 with the root in slot 0, and the private constructor casts each slot into the
 * parent's parameter order. A lock-guarded mDirtyFlags records whether a rebind is pending;
 * invalidateAll sets it and executeBindings clears it.
 */
package com.selnevel.okplay.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selnevel.okplay.R;

public class PopupSunsetBindingImpl extends PopupSunsetBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers here are what the cast list indexes, for example R.id.read_more_btn at 9
        // becomes readMoreBtn, and the count of 10 passed to mapBindings must stay one above the
        // highest slot.
        sViewsWithIds.put(R.id.popup_bg, 1);
        sViewsWithIds.put(R.id.popup, 2);
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.auth_modal_popup, 4);
        sViewsWithIds.put(R.id.popup_header, 5);
        sViewsWithIds.put(R.id.header_line_one_header, 6);
        sViewsWithIds.put(R.id.header_line_two_header, 7);
        sViewsWithIds.put(R.id.tou_pp_disclaimer, 8);
        sViewsWithIds.put(R.id.read_more_btn, 9);
    }

    public PopupSunsetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PopupSunsetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the observable field count; the casts follow the parent's alphabetical
        // parameters, so authModalPopup comes first from slot 4.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.view.View) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.ImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        // Frees the root container's layout tag, read by mapBindings, before setRootTag ties this
        // binding to the root view.
        this.popupContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting bit 1 replaces the all-ones initial value and keeps hasPendingBindings
                // true until executeBindings runs.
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
        boolean variableSet = true;
            // Reports success for any id while storing nothing, as this binding holds no
            // variables.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind, because there are no expressions to apply to
            // the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
