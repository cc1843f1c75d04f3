/*
 * Concrete binding for the onboarding layout. It maps the inflated tree into 26 slots, passes them
 * to the base class fields and keeps one included bubble binding in step with itself. The static
 * tables mark slot 1 as holding the include at slot 2 and list the views found by id in slots 3 to
 * 25. After construction it forwards invalidation, the lifecycle owner, pending checks and
 * execution to the bubble, and a bubble change sets bit 0x1 of mDirtyFlags. With no expressions of
 * its own, executing bindings only clears the flags and runs the bubble.
 */
package com.selnevel.okplay.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selnevel.okplay.R;

public class FragmentOnboardingBindingImpl extends FragmentOnboardingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 26 slots, indices 0 to 25. The view in slot 1 contains the single activation bubble
        // include, which takes slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(1, 
            new String[] {"activation_msg_bubble"},
            new int[] {2},
            new int[] {com.selnevel.okplay.R.layout.activation_msg_bubble});
        // Slots 3 to 25 are resolved by resource id. Slots 0 to 2 are the root, the tagged
        // container and the include, so they are not listed here; an added id-bearing view needs a
        // new slot and a larger count.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.onboarding_fragment, 3);
        sViewsWithIds.put(R.id.unity_frame, 4);
        sViewsWithIds.put(R.id.create_overlay, 5);
        sViewsWithIds.put(R.id.image_header_logo, 6);
        sViewsWithIds.put(R.id.create_avatar_btn, 7);
        sViewsWithIds.put(R.id.login_btn, 8);
        sViewsWithIds.put(R.id.tab_header_container, 9);
        sViewsWithIds.put(R.id.reward_image_view_container, 10);
        sViewsWithIds.put(R.id.reward_image_view, 11);
        sViewsWithIds.put(R.id.token_balance, 12);
        sViewsWithIds.put(R.id.onboarding_header_title, 13);
        sViewsWithIds.put(R.id.save_avatar_btn, 14);
        sViewsWithIds.put(R.id.randomize_avatar_btn, 15);
        sViewsWithIds.put(R.id.undo_avatar_change_btn, 16);
        sViewsWithIds.put(R.id.edit_avatar_bottom_section, 17);
        sViewsWithIds.put(R.id.name_overlay, 18);
        sViewsWithIds.put(R.id.avatar_name_header_title, 19);
        sViewsWithIds.put(R.id.avatar_name_input, 20);
        sViewsWithIds.put(R.id.randomize_avatar_name_btn, 21);
        sViewsWithIds.put(R.id.ok_play_btn, 22);
        sViewsWithIds.put(R.id.loading_view, 23);
        sViewsWithIds.put(R.id.onboarding_loading_indicator, 24);
        sViewsWithIds.put(R.id.splash_view, 25);
    }

    /**
     * mapBindings fills the 26-slot array from root in one walk, and the private constructor
     * consumes that array.
     */
    public FragmentOnboardingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FragmentOnboardingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the observed local field count, the bubble binding, matching the single case in
        // onFieldChange. Arguments follow the base constructor's parameter order, not slot order;
        // slot 0, the CoordinatorLayout root, is the fourteenth view argument.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[19]
            , (android.widget.EditText) bindings[20]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.appcompat.widget.AppCompatButton) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[24]
            , (android.widget.ImageButton) bindings[15]
            , (android.widget.ImageButton) bindings[21]
            , (com.selnevel.okplay.databinding.ActivationMsgBubbleBinding) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.ImageButton) bindings[14]
            , (android.view.View) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageButton) bindings[16]
            , (android.widget.FrameLayout) bindings[4]
            );
        // Clears the binding tags on these two views once they are captured. Views found by tag
        // rather than by id are the ones missing from sViewsWithIds.
        this.editOverlay.setTag(null);
        this.onboardingLayout.setTag(null);
        // Makes this binding the bubble's container, then tags the root with this binding and
        // marks everything dirty to request the first rebind.
        setContainedBinding(this.randomizerToolTipBubble);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets flag 1 (0x2) alone, dropping any pending bubble bit, and invalidates the
                // bubble itself before a single rebind request.
                mDirtyFlags = 0x2L;
        }
        randomizerToolTipBubble.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own flags under the lock, then the bubble; either one pending makes the
            // whole binding pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (randomizerToolTipBubble.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variableId is reported as set, while nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The bubble gets the same owner, so anything lifecycle-aware inside it follows this
        // binding's owner.
        randomizerToolTipBubble.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the bubble, is observed; other ids return false and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeRandomizerToolTipBubble((com.selnevel.okplay.databinding.ActivationMsgBubbleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRandomizerToolTipBubble(com.selnevel.okplay.databinding.ActivationMsgBubbleBinding RandomizerToolTipBubble, int fieldId) {
        // Only fieldId 0 marks bit 0x1, under the lock; other field ids from the bubble are
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing first means a bubble change during the pass sets the bit again instead of being
        // wiped out. The flags are never consulted, because every pass runs the bubble. After
        // construction, all access to mDirtyFlags holds this binding's lock.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(randomizerToolTipBubble);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): randomizerToolTipBubble
        flag 1 (0x2L): null
    flag mapping end*/
}
