/*
 * Binds the flag popup's views to typed fields. A static table gives each view id a slot, and the
 * public constructor has mapBindings fill a 15-entry array from the inflated tree. The private
 * constructor then casts each slot and hands it to the PopupFlagBinding superclass. The binding
 * holds no variables or observed fields, so its rebind cycle tracks a single dirty bit:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether it is set.
 */
package com.selnevel.okplay.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selnevel.okplay.R;

public class PopupFlagBindingImpl extends PopupFlagBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is absent because the root view takes it; the private constructor reads it as
        // bindings[0] for popupContainer. Listed slots run from 1 to 14, so the array needs 15
        // entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.popup_bg, 1);
        sViewsWithIds.put(R.id.popup, 2);
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.header, 4);
        sViewsWithIds.put(R.id.reason, 5);
        sViewsWithIds.put(R.id.reason_header, 6);
        sViewsWithIds.put(R.id.reason_text, 7);
        sViewsWithIds.put(R.id.arrow, 8);
        sViewsWithIds.put(R.id.comment_header, 9);
        sViewsWithIds.put(R.id.comment, 10);
        sViewsWithIds.put(R.id.icon_message, 11);
        sViewsWithIds.put(R.id.comment_text, 12);
        sViewsWithIds.put(R.id.footer, 13);
        sViewsWithIds.put(R.id.action_button, 14);
    }

    public PopupFlagBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array must exist before the superclass constructor receives any view, so mapBindings
        // is evaluated as an argument of this(...) rather than afterwards.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private PopupFlagBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order. For example,
        // action_button sits in slot 14 but is passed first, cast to AppCompatButton. The leading
        // 0 is the count of observed local fields.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[14]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (com.selnevel.okplay.ui.home.popups.ClearFocusEditText) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.view.View) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // The root's plain tag is cleared once lookup is done, and setRootTag then attaches this
        // binding to root. invalidateAll runs last so the first rebind is requested.
        this.popupContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because executeBindings has no per-view work; any nonzero
                // value counts as pending.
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
        // Accepts any id and value, stores nothing and reports true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the count passed above is 0), so there is never a
        // change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags and updates no view, so hasPendingBindings returns false until
            // the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
