/*
 * Concrete binding for the edit-nickname popup. mapBindings walks the inflated tree and puts each
 * view whose id is listed in sViewsWithIds into its slot, with the root in slot 0. The constructor
 * casts those slots into the fields declared by PopupEditNicknameBinding and keeps the root
 * CoordinatorLayout in a private field of its own. Rebind state lives in mDirtyFlags:
 * invalidateAll sets it and executeBindings clears it. executeBindings updates no views, because
 * the layout declares no variables.
 */
package com.selnevel.okplay.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selnevel.okplay.R;

public class PopupEditNicknameBindingImpl extends PopupEditNicknameBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.popup_bg, 1);
        sViewsWithIds.put(R.id.edit_user_nickname_popup, 2);
        sViewsWithIds.put(R.id.header, 3);
        sViewsWithIds.put(R.id.header_title, 4);
        sViewsWithIds.put(R.id.header_close, 5);
        sViewsWithIds.put(R.id.save_nickname, 6);
        sViewsWithIds.put(R.id.user_account_menu_scroll_view, 7);
        sViewsWithIds.put(R.id.ua_menu_heading_1, 8);
        sViewsWithIds.put(R.id.ua_name, 9);
        sViewsWithIds.put(R.id.nickname_disclaimer, 10);
        sViewsWithIds.put(R.id.nickname_input, 11);
        sViewsWithIds.put(R.id.loading_view, 12);
        sViewsWithIds.put(R.id.loading_account_changes_indicator, 13);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;

    public PopupEditNicknameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 14 slots: the root in slot 0 plus the 13 ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private PopupEditNicknameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent constructor's parameters, not slot order. editUserNicknamePopup
        // is the first parameter and edit_user_nickname_popup maps to 2, so bindings[2] leads the
        // list.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[13]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.EditText) bindings[11]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.FrameLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ScrollView) bindings[7]
            );
        // The root is not listed in sViewsWithIds, so it is reachable only through slot 0. It is
        // not passed to the parent, which is why it is kept here.
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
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
        // The layout has no variables, so nothing is stored, and true is returned for every id and
        // value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count passed up is 0), so there is
        // never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts at -1, but the constructor's invalidateAll call sets it to 1 before it is read. Any
     * nonzero value means a rebind is pending.
     */
    private  long mDirtyFlags = -1L;
}
