/*
 * Maps the inflated avatar popup into its typed fields and keeps one included bubble layout in
 * step with it. Static tables give 25 views found by id, plus the include, their slots in a
 * 28-slot array, which mapBindings fills and the private constructor hands to the superclass. The
 * included binding is registered as local field 0, so a change it reports sets dirty flag 0, while
 * invalidateAll sets flag 1. Invalidation, pending checks, the lifecycle owner and execution are
 * each forwarded to the included binding. No variables or expressions exist, so executeBindings
 * updates no views of its own.
 */
package com.selnevel.okplay.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selnevel.okplay.R;

public class PopupAvatarBindingImpl extends PopupAvatarBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The table covers all 28 slots. The include entry says the view in slot 1 holds one
        // activation_msg_bubble layout, whose binding goes to slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(28);
        sIncludes.setIncludes(1, 
            new String[] {"activation_msg_bubble"},
            new int[] {2},
            new int[] {R.layout.activation_msg_bubble});
        // Slots 3 to 27 hold views found by id; slots 0 to 2 are taken by the root, the include
        // parent and the included binding.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.popup_bg, 3);
        sViewsWithIds.put(R.id.popup, 4);
        sViewsWithIds.put(R.id.placeholder_view, 5);
        sViewsWithIds.put(R.id.profile_image_view, 6);
        sViewsWithIds.put(R.id.unity_frame, 7);
        sViewsWithIds.put(R.id.unity_loading_indicator, 8);
        sViewsWithIds.put(R.id.profile_moments_container, 9);
        sViewsWithIds.put(R.id.moments_view, 10);
        sViewsWithIds.put(R.id.recycler_view, 11);
        sViewsWithIds.put(R.id.moments_loading_indicator, 12);
        sViewsWithIds.put(R.id.profile_empty_moments_view, 13);
        sViewsWithIds.put(R.id.empty_item_card_view, 14);
        sViewsWithIds.put(R.id.empty_item_plus_icon, 15);
        sViewsWithIds.put(R.id.header_section, 16);
        sViewsWithIds.put(R.id.reward_image_view_container, 17);
        sViewsWithIds.put(R.id.reward_image_view, 18);
        sViewsWithIds.put(R.id.token_balance, 19);
        sViewsWithIds.put(R.id.avatar_image_view_container, 20);
        sViewsWithIds.put(R.id.avatar_image_view, 21);
        sViewsWithIds.put(R.id.child_nickname, 22);
        sViewsWithIds.put(R.id.close_button_container, 23);
        sViewsWithIds.put(R.id.settings_button, 24);
        sViewsWithIds.put(R.id.randomize_avatar_btn, 25);
        sViewsWithIds.put(R.id.undo_avatar_change_btn, 26);
        sViewsWithIds.put(R.id.edit_avatar_bottom_section, 27);
    }

    public PopupAvatarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private PopupAvatarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves field 0 for the included binding. Slot 0, the root, becomes
        // popupContainer, and slot 1 becomes container.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[21]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.RelativeLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.selnevel.okplay.databinding.ActivationMsgBubbleBinding) bindings[2]
            , (android.widget.FrameLayout) bindings[27]
            , (com.google.android.material.card.MaterialCardView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.view.View) bindings[3]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.ScrollView) bindings[13]
            , (android.widget.ImageView) bindings[6]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[9]
            , (android.widget.ImageButton) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageButton) bindings[26]
            , (android.widget.FrameLayout) bindings[7]
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[8]
            );
        this.container.setTag(null);
        // Registers the included binding as contained by this one, so its rebind requests run
        // through this binding.
        setContainedBinding(this.createVideoTooltipBubble);
        this.popupContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 (0x2) marks a full invalidation and replaces, rather than adds to, any
                // earlier flags.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, since its own flags are separate from these.
        createVideoTooltipBubble.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, so the popup is not
        // reported as settled while the bubble still has to rebind.
        if (createVideoTooltipBubble.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so the included layout follows the same lifecycle.
        createVideoTooltipBubble.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // No variables exist, and true is returned for every id.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included binding, as reserved in the constructor.
                return onChangeCreateVideoTooltipBubble((com.selnevel.okplay.databinding.ActivationMsgBubbleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCreateVideoTooltipBubble(com.selnevel.okplay.databinding.ActivationMsgBubbleBinding CreateVideoTooltipBubble, int fieldId) {
        // field id 0 marks a change of the whole included binding
        if (fieldId == 0) {
            synchronized(this) {
                    // Adds flag 0 without clearing flag 1.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the child runs, so a change raised during that run sets a
            // fresh flag.
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending bindings as part of this pass.
        executeBindingsOn(createVideoTooltipBubble);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): createVideoTooltipBubble
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
