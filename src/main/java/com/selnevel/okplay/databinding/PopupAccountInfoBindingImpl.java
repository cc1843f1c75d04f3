/*
 * Binds the account-info popup layout to typed view references, with no data expressions. A static
 * table gives each view id a slot, and mapBindings fills a 19-slot array from the inflated tree.
 * The private constructor hands those slots to the superclass in its parameter order and keeps the
 * root CoordinatorLayout from slot 0. A single dirty flag is set by invalidateAll and cleared by
 * executeBindings, which updates no views because the layout declares no variables or observed
 * fields.
 */
package com.selnevel.okplay.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selnevel.okplay.R;

public class PopupAccountInfoBindingImpl extends PopupAccountInfoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no include tags, so there are no nested bindings to map.
        sIncludes = null;
        // Slots 1 to 18 go to views found by id, and slot 0 is left for the root, which is why the
        // array size passed below is 19.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.popup_bg, 1);
        sViewsWithIds.put(R.id.popup, 2);
        sViewsWithIds.put(R.id.header, 3);
        sViewsWithIds.put(R.id.header_close, 4);
        sViewsWithIds.put(R.id.header_title, 5);
        sViewsWithIds.put(R.id.login_field, 6);
        sViewsWithIds.put(R.id.login_label, 7);
        sViewsWithIds.put(R.id.login_value, 8);
        sViewsWithIds.put(R.id.login_arrow, 9);
        sViewsWithIds.put(R.id.birthday_field, 10);
        sViewsWithIds.put(R.id.birthday_label, 11);
        sViewsWithIds.put(R.id.birthday_value, 12);
        sViewsWithIds.put(R.id.birthday_arrow, 13);
        sViewsWithIds.put(R.id.gender_field, 14);
        sViewsWithIds.put(R.id.gender_label, 15);
        sViewsWithIds.put(R.id.gender_value, 16);
        sViewsWithIds.put(R.id.gender_arrow, 17);
        sViewsWithIds.put(R.id.loading_view, 18);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootContainer;

    public PopupAccountInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private PopupAccountInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing is observed. Each cast picks the slot assigned in the
        // table above: for example, slot 13 is birthday_arrow and slot 18 is loading_view. The
        // arguments must stay in the superclass constructor's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.view.View) bindings[1]
            );
        this.rootContainer = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootContainer.setTag(null);
        // Stores this binding on the root view so a later bind on the same view can find it.
        setRootTag(root);
        // Sets the only dirty flag and asks for a first rebind.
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
            // Pending from the field's all-ones start until executeBindings zeroes it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, yet every id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag, since there are no expressions to push into views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
