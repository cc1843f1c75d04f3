/*
 * Binds the sign-up popup layout to typed view references, and its executeBindings sets no view
 * values. The public constructor has mapBindings walk the root view and fill a 24-slot array using
 * the id-to-slot table built in the static block. The private constructor then casts each slot and
 * hands it to the superclass. After that, the dirty-flag methods only track whether an empty
 * rebind is still pending.
 */
package com.selnevel.okplay.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selnevel.okplay.R;

public class PopupSignUpBindingImpl extends PopupSignUpBinding {

    /**
     * Left null in the static block, so mapBindings is given no included-layout table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is absent because it holds the
     * root view, which mapBindings finds by its tag rather than through this table; that is why
     * the root arrives as bindings[0].
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sign_up_popup_bg, 1);
        sViewsWithIds.put(R.id.sign_up_popup, 2);
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.auth_modal_popup, 4);
        sViewsWithIds.put(R.id.popup_header, 5);
        sViewsWithIds.put(R.id.join_our_community_header, 6);
        sViewsWithIds.put(R.id.sign_up_benefits_section, 7);
        sViewsWithIds.put(R.id.popup_check_1, 8);
        sViewsWithIds.put(R.id.subscription_benefit_description_1, 9);
        sViewsWithIds.put(R.id.popup_check_2, 10);
        sViewsWithIds.put(R.id.subscription_benefit_description_2, 11);
        sViewsWithIds.put(R.id.popup_check_3, 12);
        sViewsWithIds.put(R.id.subscription_benefit_description_3, 13);
        sViewsWithIds.put(R.id.form_section, 14);
        sViewsWithIds.put(R.id.input_name, 15);
        sViewsWithIds.put(R.id.input_email, 16);
        sViewsWithIds.put(R.id.input_password, 17);
        sViewsWithIds.put(R.id.submit_authenticate, 18);
        sViewsWithIds.put(R.id.authenticate_loading_view, 19);
        sViewsWithIds.put(R.id.fine_prints, 20);
        sViewsWithIds.put(R.id.close_sign_up_btn, 21);
        sViewsWithIds.put(R.id.ribbon, 22);
        sViewsWithIds.put(R.id.toggle_authenticate_form_btn, 23);
    }

    public PopupSignUpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the slot count: ids 1 through 23 from the table plus slot 0 for the root. A view
        // mapped to a higher index needs this count raised, or its index falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private PopupSignUpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order; for
        // example, bindings[4], the auth_modal_popup slot, goes first as the CardView. Each cast
        // must match the view's class in the layout, or construction throws ClassCastException.
        // The 0 is the number of observed local fields.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[4]
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[19]
            , (android.widget.ImageButton) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.EditText) bindings[16]
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[17]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.view.View) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatButton) bindings[18]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[23]
            );
        // Clears the tag that let mapBindings place the root in slot 0, leaving the view's tag
        // unset.
        this.signUpPopupContainer.setTag(null);
        // Stores this binding on the root view so the view can be traced back to its binding.
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is set. Any non-zero value counts as pending, and no method here
                // tests individual bits.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; it schedules executeBindings rather than running the bindings
        // inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero means a rebind was requested but executeBindings has not yet cleared the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Nothing is stored; true is returned for whatever id and value arrive.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * With zero local fields passed to the superclass, no observable is registered, so this
     * returns false and never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Sets no view values. Running it only clears the flags, under the same lock invalidateAll
     * uses, which ends the pending state.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Field initializers run before the constructor body, so invalidateAll there replaces this
     * all-ones start with 0x1. Either value reads as pending.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
