/*
 * Maps the inflated avatar nickname popup into its typed fields, with no data expressions. A
 * static table gives 13 views found by id slots 1 to 13, and mapBindings fills a 14-slot array
 * with the root in slot 0. The private constructor passes the slots to the superclass in its
 * parameter order. One dirty flag is set by invalidateAll and cleared by executeBindings, which
 * changes no views.
 */
package com.selnevel.okplay.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selnevel.okplay.R;

public class PopupAvatarNicknameBindingImpl extends PopupAvatarNicknameBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No include tags, so there are no nested bindings.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.popup_bg, 1);
        sViewsWithIds.put(R.id.popup, 2);
        sViewsWithIds.put(R.id.unity_frame, 3);
        sViewsWithIds.put(R.id.unity_loading_view, 4);
        sViewsWithIds.put(R.id.unity_loading_indicator, 5);
        sViewsWithIds.put(R.id.name_overlay, 6);
        sViewsWithIds.put(R.id.header_section, 7);
        sViewsWithIds.put(R.id.avatar_name_header_title, 8);
        sViewsWithIds.put(R.id.close_button_container, 9);
        sViewsWithIds.put(R.id.settings_button, 10);
        sViewsWithIds.put(R.id.avatar_name_input, 11);
        sViewsWithIds.put(R.id.randomize_avatar_name_btn, 12);
        sViewsWithIds.put(R.id.save_nickname_btn, 13);
    }

    public PopupAvatarNicknameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private PopupAvatarNicknameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. For example, slot 11 is avatar_name_input, and slot 0, the root,
        // becomes popupContainer.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.EditText) bindings[11]
            , (android.widget.RelativeLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.view.View) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.ImageButton) bindings[12]
            , (androidx.appcompat.widget.AppCompatButton) bindings[13]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.FrameLayout) bindings[3]
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            );
        this.popupContainer.setTag(null);
        // Records this binding on the root view for later bind lookups.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single flag; invalidateAll overwrites any earlier value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until the first executeBindings, since the field starts with all bits set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and every id reports success.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no change is ever handled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag, with no views to update.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
