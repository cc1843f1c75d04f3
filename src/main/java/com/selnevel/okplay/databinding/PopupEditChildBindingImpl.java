/*
 * Binds the popup_edit_child layout: a static table gives twenty-one view ids the slots 1 to 21,
 * and the public constructor has mapBindings fill a 22-slot array from the inflated root. The
 * private constructor casts each slot into the parent's fields in the parent's parameter order.
 * The root CoordinatorLayout in slot 0 has no parent field and is kept here as mboundView0. With
 * no variables or observed fields, the dirty flag only marks whether the first pass is pending,
 * and executeBindings just clears it.
 */
package com.selnevel.okplay.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selnevel.okplay.R;

@SuppressWarnings("unchecked")
public class PopupEditChildBindingImpl extends PopupEditChildBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot number is an index into the array mapBindings returns and must match the cast
        // in the private constructor; 0 is the root.
        sViewsWithIds.put(R.id.popup_bg, 1);
        sViewsWithIds.put(R.id.popup, 2);
        sViewsWithIds.put(R.id.header, 3);
        sViewsWithIds.put(R.id.header_close, 4);
        sViewsWithIds.put(R.id.header_title, 5);
        sViewsWithIds.put(R.id.user_account_menu_scroll_view, 6);
        sViewsWithIds.put(R.id.ua_menu_heading_1, 7);
        sViewsWithIds.put(R.id.account_avatar_section, 8);
        sViewsWithIds.put(R.id.ua_avatar, 9);
        sViewsWithIds.put(R.id.ua_menu_heading_2, 10);
        sViewsWithIds.put(R.id.ua_name, 11);
        sViewsWithIds.put(R.id.ua_name_label_tv, 12);
        sViewsWithIds.put(R.id.ua_name_tv, 13);
        sViewsWithIds.put(R.id.ua_birthday, 14);
        sViewsWithIds.put(R.id.ua_birthday_label_tv, 15);
        sViewsWithIds.put(R.id.ua_birthday_tv, 16);
        sViewsWithIds.put(R.id.ua_separator_section, 17);
        sViewsWithIds.put(R.id.ua_remove_child, 18);
        sViewsWithIds.put(R.id.ua_remove_child_label_tv, 19);
        sViewsWithIds.put(R.id.loading_view, 20);
        sViewsWithIds.put(R.id.loading_account_changes_indicator, 21);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public PopupEditChildBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the root in slot 0 plus the twenty-one ids above; a new id needs both a table
        // entry and a larger size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private PopupEditChildBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameters, not slots: accountAvatarSection
        // comes from slot 8, loadingAccountChangesIndicator from 21 and userAccountMenuScrollView
        // from 6.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[21]
            , (android.widget.RelativeLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.ScrollView) bindings[6]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the root's tag, then setRootTag links this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind, so hasPendingBindings is true until
        // executeBindings runs.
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
            // Accepts any id and stores nothing.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing to zero makes hasPendingBindings false; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
