/*
 * Connects the inflated profile layout to typed fields. Its two included bubbles use the same
 * layout and are told apart only by slot number. A static table places 16 entries in an array, and
 * the constructor passes them by index to the parent, keeping the root in a private field. One
 * lock-guarded long of dirty bits links invalidateAll, the per-bubble change callbacks,
 * hasPendingBindings and executeBindings, and each of these also forwards to both bubble bindings.
 */
package com.selnevel.okplay.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selnevel.okplay.R;

public class FragmentProfileBindingImpl extends FragmentProfileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 16 slots: 0 is the root, 1 and 2 are the two bubbles, and 3 through 15 are the views
        // with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // Both entries name the same layout, so only the slot decides the field. Slot 1 becomes
        // createVideoTooltipBubble and slot 2 becomes editProfileTooltipBubble in the constructor.
        sIncludes.setIncludes(0,
            new String[] {"activation_msg_bubble", "activation_msg_bubble"},
            new int[] {1, 2},
            new int[] {R.layout.activation_msg_bubble, R.layout.activation_msg_bubble});
        // Resource ids map to slots 3 to 15. The order here only has to agree with the casts in
        // the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.anon_profile_register_btn, 3);
        sViewsWithIds.put(R.id.anonymous_profile_view, 4);
        sViewsWithIds.put(R.id.child_nickname, 5);
        sViewsWithIds.put(R.id.close_button, 6);
        sViewsWithIds.put(R.id.edit_user_profile_icon, 7);
        sViewsWithIds.put(R.id.empty_item_card_view, 8);
        sViewsWithIds.put(R.id.feed_loading_indicator, 9);
        sViewsWithIds.put(R.id.header_section, 10);
        sViewsWithIds.put(R.id.profile_details_section, 11);
        sViewsWithIds.put(R.id.profile_empty_moments_view, 12);
        sViewsWithIds.put(R.id.profile_header_section, 13);
        sViewsWithIds.put(R.id.profile_image_view, 14);
        sViewsWithIds.put(R.id.recycler_view, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 16 given here must equal the size used in sIncludes, or the slot indexes would not
        // line up.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 2 local fields, one for each bubble. The root in slot 0 is not in the parent's
        // list and is kept in mboundView0 instead.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (com.selnevel.okplay.databinding.ActivationMsgBubbleBinding) bindings[1]
            , (com.selnevel.okplay.databinding.ActivationMsgBubbleBinding) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (com.google.android.material.card.MaterialCardView) bindings[8]
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.ScrollView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            );
        // The root is read from slot 0 and its tag is cleared before setRootTag links it to this
        // binding.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Each bubble is registered as contained in this binding before the first invalidation.
        setContainedBinding(this.createVideoTooltipBubble);
        setContainedBinding(this.editProfileTooltipBubble);
        setRootTag(root);
        // Runs after the initializer set all 64 bits, and leaves only 0x4 set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits 0x1 and 0x2 are not set here; only the change callbacks set them, one per
                // bubble.
                mDirtyFlags = 0x4L;
        }
        createVideoTooltipBubble.invalidateAll();
        editProfileTooltipBubble.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // A pending rebind in either bubble counts as pending here, even when this binding's own
        // bits are all clear.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (createVideoTooltipBubble.hasPendingBindings()) {
            return true;
        }
        if (editProfileTooltipBubble.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is reported as set, and the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is passed on to both bubbles, so they observe under the same lifecycle.
        createVideoTooltipBubble.setLifecycleOwner(lifecycleOwner);
        editProfileTooltipBubble.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the create-video bubble and 1 is the edit-profile bubble; any other id
        // is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeCreateVideoTooltipBubble((com.selnevel.okplay.databinding.ActivationMsgBubbleBinding) object, fieldId);
            case 1 :
                return onChangeEditProfileTooltipBubble((com.selnevel.okplay.databinding.ActivationMsgBubbleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCreateVideoTooltipBubble(com.selnevel.okplay.databinding.ActivationMsgBubbleBinding CreateVideoTooltipBubble, int fieldId) {
        // Only fieldId 0 counts. With fieldId 0 the word goes from 0x4 to 0x5 and the method
        // returns true.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEditProfileTooltipBubble(com.selnevel.okplay.databinding.ActivationMsgBubbleBinding EditProfileTooltipBubble, int fieldId) {
        // For this bubble, the same fieldId 0 sets bit 0x2 instead.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing first means a change during the bubble rebinds leaves a set bit and a later
            // pass picks it up.
            mDirtyFlags = 0;
        }
        // Both bubbles run their own pending work; no expressions are bound at this level.
        executeBindingsOn(createVideoTooltipBubble);
        executeBindingsOn(editProfileTooltipBubble);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): createVideoTooltipBubble
        flag 1 (0x2L): editProfileTooltipBubble
        flag 2 (0x4L): null
    flag mapping end*/
}
