/*
 * Binds the complete-registration popup layout to its views. A static table maps each view id to a
 * slot, and mapBindings fills a 14-slot array from the inflated view tree. The constructor then
 * casts those slots into the superclass fields. mDirtyFlags records whether a rebind is pending:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reads it, each under the object's own lock. The layout has no variables or observed fields, so a
 * rebind changes no view.
 */
package com.selnevel.okplay.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selnevel.okplay.R;

public class PopupCompleteRegistrationBindingImpl extends PopupCompleteRegistrationBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 13 come from this table, and slot 0 is left for the root view. That is why
        // mapBindings is asked for 14 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.complete_registration_popup_bg, 1);
        sViewsWithIds.put(R.id.email_validation_popup, 2);
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.auth_modal_popup, 4);
        sViewsWithIds.put(R.id.popup_header, 5);
        sViewsWithIds.put(R.id.email_validation_popup_header, 6);
        sViewsWithIds.put(R.id.email_validation_pp_subtitle, 7);
        sViewsWithIds.put(R.id.email_validation_popup_email, 8);
        sViewsWithIds.put(R.id.email_validation_note, 9);
        sViewsWithIds.put(R.id.email_validation_pp_fine_print, 10);
        sViewsWithIds.put(R.id.resend_verification_email_button, 11);
        sViewsWithIds.put(R.id.close_popup_btn, 12);
        sViewsWithIds.put(R.id.ribbon, 13);
    }

    public PopupCompleteRegistrationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private PopupCompleteRegistrationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order. For
        // example, close_popup_btn maps to 12, so bindings[12] is cast to ImageButton and passed
        // as the second view. If the layout puts a view of another type at that id, the cast
        // throws ClassCastException. The 0 is the number of observed local fields.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.ImageButton) bindings[12]
            , (android.view.View) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[11]
            , (android.widget.ImageView) bindings[13]
            );
        // bindings[0] is the root container, which is not listed in sViewsWithIds. Its tag is
        // cleared here once the slots are filled, and then the root tag is set on root.
        this.emailValidationPopupContainer.setTag(null);
        setRootTag(root);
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
            mDirtyFlags = 0;
        }
    }

    private  long mDirtyFlags = -1L;
}
