/*
 * Connects an inflated view tree to the typed view fields of PopupPromotionalUseBinding. A static
 * table gives each view id a slot in a 16-entry array, and mapBindings fills that array from the
 * tree. The private constructor then passes the slots to the superclass in its parameter order. No
 * variables or observable fields are bound, so the dirty flag is only set by invalidateAll and
 * cleared by executeBindings.
 */
package com.selnevel.okplay.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selnevel.okplay.R;

public class PopupPromotionalUseBindingImpl extends PopupPromotionalUseBinding  {

    /**
     * Null because no layouts are included, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        // Maps each view id to its slot in the array mapBindings returns; slot 0 is kept for the
        // root view, so the ids use slots 1 through 15.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.promotional_popup_bg, 1);
        sViewsWithIds.put(R.id.promotional_popup, 2);
        sViewsWithIds.put(R.id.promo_modal_popup, 3);
        sViewsWithIds.put(R.id.subscription_sv, 4);
        sViewsWithIds.put(R.id.auth_modal_layout, 5);
        sViewsWithIds.put(R.id.popup_header, 6);
        sViewsWithIds.put(R.id.join_our_community_header, 7);
        sViewsWithIds.put(R.id.promo_details_1, 8);
        sViewsWithIds.put(R.id.promo_details_2, 9);
        sViewsWithIds.put(R.id.promo_separator, 10);
        sViewsWithIds.put(R.id.promotional_yes, 11);
        sViewsWithIds.put(R.id.promotional_no, 12);
        sViewsWithIds.put(R.id.close_promotional_modal_btn, 13);
        sViewsWithIds.put(R.id.sign_up_popup_anchor, 14);
        sViewsWithIds.put(R.id.ribbon, 15);
    }

    public PopupPromotionalUseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is one slot for the root plus the 15 id slots in the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private PopupPromotionalUseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields. Each cast picks a slot from the table,
        // for example auth_modal_layout was given slot 5, so bindings[5] becomes the first view
        // argument; the order must match the superclass constructor's parameters.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageButton) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatButton) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.view.View) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatButton) bindings[11]
            , (android.widget.ImageView) bindings[15]
            , (android.view.View) bindings[14]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            );
        // Clears the plain tag mapBindings read to locate this view, so it does not stay on the
        // view after mapping.
        this.promotionalPopupContainer.setTag(null);
        // Stores this binding on the root so later lookups on the root view return this instance.
        setRootTag(root);
        // Marks the binding dirty and schedules a first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
            // There are no values to push into views; clearing the flag is what makes
            // hasPendingBindings return false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
