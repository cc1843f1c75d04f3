/*
 * Concrete binding for the permission pre-prompt popup. It finds each view once, hands the views
 * to the abstract parent, and keeps a dirty flag as its only mutable state. Construction runs
 * mapBindings, passes the views up, tags the root and calls invalidateAll to schedule a first
 * rebind. The layout binds no variables or observable fields, so executeBindings only clears the
 * flag.
 */
package com.selnevel.okplay.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selnevel.okplay.R;

public class PopupPermissionPrepromptBindingImpl extends PopupPermissionPrepromptBinding {

    /**
     * No included layouts, so null goes to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 has no id entry and supplies
        // promotionalPopupContainer.
        sViewsWithIds = new android.util.SparseIntArray();
        // Example: promotional_popup_bg lands in slot 1 and is read back as bindings[1] for
        // promotionalPopupBg. Changing a slot number here needs the matching index change in the
        // private constructor.
        sViewsWithIds.put(R.id.promotional_popup_bg, 1);
        sViewsWithIds.put(R.id.promotional_popup, 2);
        sViewsWithIds.put(R.id.promo_modal_popup, 3);
        sViewsWithIds.put(R.id.subscription_sv, 4);
        sViewsWithIds.put(R.id.auth_modal_layout, 5);
        sViewsWithIds.put(R.id.popup_header, 6);
        sViewsWithIds.put(R.id.permission_title, 7);
        sViewsWithIds.put(R.id.permission_description, 8);
        sViewsWithIds.put(R.id.permission_yes, 9);
        sViewsWithIds.put(R.id.permission_no, 10);
        sViewsWithIds.put(R.id.close_promotional_modal_btn, 11);
        sViewsWithIds.put(R.id.sign_up_popup_anchor, 12);
        sViewsWithIds.put(R.id.ribbon, 13);
    }

    /**
     * Size 14 is the 13 id entries plus slot 0; a smaller count would drop the highest slot.
     */
    public PopupPermissionPrepromptBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * Each argument to super picks its slot by index and casts it, so a view whose layout type
     * differs from the cast fails here with ClassCastException.
     */
    private PopupPermissionPrepromptBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatButton) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.view.View) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.ImageView) bindings[13]
            , (android.view.View) bindings[12]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            );
        // Clears the container's tag before this binding records itself on the root.
        this.promotionalPopupContainer.setTag(null);
        // Stores this binding on root so a later lookup on the same view can return it.
        setRootTag(root);
        // Runs last, after every view field is set, because the rebind it schedules may touch the
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this binding defines. Setting it replaces the all-ones
                // start value.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true from construction until executeBindings clears the flag.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout declares no variables, so both arguments are ignored and true is returned.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
            // With no expressions to evaluate, clearing the flag under the lock is the whole
            // rebind; hasPendingBindings then stays false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
