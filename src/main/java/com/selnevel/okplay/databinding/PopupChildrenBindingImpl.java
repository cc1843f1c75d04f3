/*
 * Concrete binding for popup_children. It collects the views in one walk of the tree at
 * construction and passes them to the parent by slot. No variables or expressions exist, so the
 * rebind cycle reduces to a dirty flag. invalidateAll sets the flag and requests a pass, and
 * executeBindings clears it.
 */
package com.selnevel.okplay.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selnevel.okplay.R;

public class PopupChildrenBindingImpl extends PopupChildrenBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to an array slot, starting at 1 because slot 0 holds the root. For example,
        // children_selector_view maps to slot 10, which becomes the RecyclerView field
        // childrenSelectorView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.children_popup_bg, 1);
        sViewsWithIds.put(R.id.children_popup, 2);
        sViewsWithIds.put(R.id.popup_header, 3);
        sViewsWithIds.put(R.id.close_button, 4);
        sViewsWithIds.put(R.id.settings_button, 5);
        sViewsWithIds.put(R.id.header_title, 6);
        sViewsWithIds.put(R.id.choose_profile_title_section, 7);
        sViewsWithIds.put(R.id.whos_using_app, 8);
        sViewsWithIds.put(R.id.children_container_view, 9);
        sViewsWithIds.put(R.id.children_selector_view, 10);
        sViewsWithIds.put(R.id.choose_profile_footer_label, 11);
    }

    public PopupChildrenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots cover the root at 0 and ids 1 to 11. Adding an id needs a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private PopupChildrenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root CoordinatorLayout, which is stored as childrenPopupContainer.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.view.View) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[8]
            );
        // Drops the plain tag that let mapBindings find the root, then setRootTag records this
        // binding on the root view.
        this.childrenPopupContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The same lock is used by hasPendingBindings and executeBindings, so reads and writes of
        // the flag do not interleave.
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
        // Reports success for any variable id and discards the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changes never mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing to apply, so a pass just zeroes the flag, ending the pending state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
