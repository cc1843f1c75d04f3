/*
 * Connects the edit-user-info popup's views to typed fields and keeps one nested binding, the
 * included message bubble, in step with this one. The public constructor has mapBindings walk the
 * root once into a 42-slot array laid out by sIncludes and sViewsWithIds. The private constructor
 * then passes those slots to the superclass in its parameter order. No variables are bound, so
 * invalidation, pending checks, lifecycle owner and execution each pass through to
 * tooltipVerifyYourEmail after this class updates its own dirty bits.
 */
package com.selnevel.okplay.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.selnevel.okplay.R;

public class PopupEditUserInfoBindingImpl extends PopupEditUserInfoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(42);
        // The view in slot 1 holds the activation_msg_bubble include, and that layout's binding
        // lands in slot 2, which the constructor casts to ActivationMsgBubbleBinding and exposes
        // as tooltipVerifyYourEmail.
        sIncludes.setIncludes(1, 
            new String[] {"activation_msg_bubble"},
            new int[] {2},
            new int[] {R.layout.activation_msg_bubble});
        // Maps view ids to slots 3 to 41; slots 0 and 1 are not listed and slot 2 comes from the
        // include, so renumbering an entry means changing the matching cast in the private
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.popup_bg, 3);
        sViewsWithIds.put(R.id.edit_user_info_popup, 4);
        sViewsWithIds.put(R.id.header, 5);
        sViewsWithIds.put(R.id.header_close, 6);
        sViewsWithIds.put(R.id.header_title, 7);
        sViewsWithIds.put(R.id.user_account_menu_scroll_view, 8);
        sViewsWithIds.put(R.id.ua_menu_heading_1, 9);
        sViewsWithIds.put(R.id.account_avatar_section, 10);
        sViewsWithIds.put(R.id.ua_avatar, 11);
        sViewsWithIds.put(R.id.ua_menu_heading_2, 12);
        sViewsWithIds.put(R.id.ua_name, 13);
        sViewsWithIds.put(R.id.ua_name_label_tv, 14);
        sViewsWithIds.put(R.id.ua_name_tv, 15);
        sViewsWithIds.put(R.id.ua_name_arrow, 16);
        sViewsWithIds.put(R.id.ua_email_background, 17);
        sViewsWithIds.put(R.id.ua_email_label_tv, 18);
        sViewsWithIds.put(R.id.email_verification_indicator_container, 19);
        sViewsWithIds.put(R.id.email_verification_indicator_value, 20);
        sViewsWithIds.put(R.id.ua_email_tv, 21);
        sViewsWithIds.put(R.id.ua_email_arrow, 22);
        sViewsWithIds.put(R.id.ua_email_bottom, 23);
        sViewsWithIds.put(R.id.ua_birthday, 24);
        sViewsWithIds.put(R.id.ua_birthday_label_tv, 25);
        sViewsWithIds.put(R.id.ua_birthday_tv, 26);
        sViewsWithIds.put(R.id.ua_birthday_arrow, 27);
        sViewsWithIds.put(R.id.ua_password, 28);
        sViewsWithIds.put(R.id.ua_password_label_tv, 29);
        sViewsWithIds.put(R.id.ua_password_arrow, 30);
        sViewsWithIds.put(R.id.ua_relationship, 31);
        sViewsWithIds.put(R.id.ua_relationship_label_tv, 32);
        sViewsWithIds.put(R.id.ua_relationship_tv, 33);
        sViewsWithIds.put(R.id.ua_relationship_arrow, 34);
        sViewsWithIds.put(R.id.ua_separator_section, 35);
        sViewsWithIds.put(R.id.ua_remove_child, 36);
        sViewsWithIds.put(R.id.ua_remove_child_label_tv, 37);
        sViewsWithIds.put(R.id.ua_add_child_btn, 38);
        sViewsWithIds.put(R.id.ua_add_child_btn_tv, 39);
        sViewsWithIds.put(R.id.loading_view, 40);
        sViewsWithIds.put(R.id.loading_account_changes_indicator, 41);
    }
    /**
     * Slot 0, the root view, and below it slot 1, the parent of the included bubble; both are kept
     * here because the superclass constructor takes no parameter for them.
     */
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public PopupEditUserInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once before any field is assigned, so its array is handed to
        // the private constructor; the 42 must stay equal to the slot count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    private PopupEditUserInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count and reserves field 0, which onFieldChange treats as the
        // bubble; the casts follow the superclass parameter order rather than slot order, so slot
        // 10 is the first view argument.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[41]
            , (android.widget.RelativeLayout) bindings[40]
            , (android.view.View) bindings[3]
            , (com.selnevel.okplay.databinding.ActivationMsgBubbleBinding) bindings[2]
            , (android.widget.RelativeLayout) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.ImageView) bindings[22]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[23]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.RelativeLayout) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.FrameLayout) bindings[35]
            , (android.widget.ScrollView) bindings[8]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Tags of the two held views are cleared once mapping has used them.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Makes this binding the container of the bubble binding, so the nested one rebinds as
        // part of its parent.
        setContainedBinding(this.tooltipVerifyYourEmail);
        // Stores this binding on the root view so DataBindingUtil.getBinding can find it there.
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags, marking everything dirty and
        // scheduling the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with bit 0x2 alone; bit 0x1 is left for
                // bubble changes.
                mDirtyFlags = 0x2L;
        }
        // The bubble is invalidated too, so one full refresh reaches both bindings before
        // requestRebind schedules the pass.
        tooltipVerifyYourEmail.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that invalidateAll, onChangeTooltipVerifyYourEmail and
            // executeBindings hold when writing the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work inside the bubble also counts, checked after the lock is released.
        if (tooltipVerifyYourEmail.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are kept: the value is dropped and every id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarding the owner gives the bubble's LiveData observations the same lifecycle as this
        // popup.
        super.setLifecycleOwner(lifecycleOwner);
        tooltipVerifyYourEmail.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the bubble binding, is handled; any other id returns false and
        // requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTooltipVerifyYourEmail((com.selnevel.okplay.databinding.ActivationMsgBubbleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTooltipVerifyYourEmail(com.selnevel.okplay.databinding.ActivationMsgBubbleBinding TooltipVerifyYourEmail, int fieldId) {
        // field id 0 stands for a change of the whole included binding
        if (fieldId == 0) {
            synchronized(this) {
                    // OR keeps a pending 0x2 full refresh intact; returning true tells the caller
                    // to schedule a rebind.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the bubble runs, so a change raised during its pass sets a
            // fresh bit and is not lost.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs the bubble's pending bindings within this same pass.
        executeBindingsOn(tooltipVerifyYourEmail);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tooltipVerifyYourEmail
        flag 1 (0x2L): null
    flag mapping end*/
}
