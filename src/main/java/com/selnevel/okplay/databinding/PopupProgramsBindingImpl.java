/*
 * Concrete binding for the programs popup. It finds the twelve views once through mapBindings,
 * passes them to the abstract parent, and tracks a single dirty bit. The constructor tags the root
 * and calls invalidateAll, which schedules a rebind. That rebind only clears the bit, because no
 * variables or observable fields are declared.
 */
package com.selnevel.okplay.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selnevel.okplay.R;

public class PopupProgramsBindingImpl extends PopupProgramsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers here must match the indexes the private constructor reads; popup_bg in slot
        // 1 becomes popupBg.
        sViewsWithIds.put(R.id.popup_bg, 1);
        sViewsWithIds.put(R.id.programs_popup, 2);
        sViewsWithIds.put(R.id.header, 3);
        sViewsWithIds.put(R.id.programHeaderBgImageView, 4);
        sViewsWithIds.put(R.id.header_title, 5);
        sViewsWithIds.put(R.id.header_overlay, 6);
        sViewsWithIds.put(R.id.top_spacer, 7);
        sViewsWithIds.put(R.id.header_close, 8);
        sViewsWithIds.put(R.id.header_top_title, 9);
        sViewsWithIds.put(R.id.program_recycler_view, 10);
        sViewsWithIds.put(R.id.program_loading_indicator, 11);
    }

    public PopupProgramsBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: 11 id entries plus slot 0, which the constructor casts to CoordinatorLayout
        // for popupContainer.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * The argument order follows the parent's parameter list, not the slot order. For example,
     * header comes first but reads slot 3.
     */
    private PopupProgramsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.view.View) bindings[7]
            );
        // Clears the container's tag before the root tag is set.
        this.popupContainer.setTag(null);
        // Stores this binding on root so it can be found again from that view.
        setRootTag(root);
        // Called after every field is assigned, since it may lead to executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the lone flag bit, overwriting the all-ones initial value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero flag means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist in this layout; the id and value are ignored and true is returned.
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
            // Nothing to bind, so clearing the flag under the lock is all that a rebind does.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
