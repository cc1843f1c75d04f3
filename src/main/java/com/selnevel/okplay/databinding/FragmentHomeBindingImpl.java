/*
 * Fills FragmentHomeBinding from fragment_home for the layout that has a bottom navigation and a
 * view pager, and embeds the activation_msg_bubble include as a child binding. mapBindings
 * produces an 11-slot array. The private constructor casts ten views plus the child binding into
 * the superclass and passes null for the fields this layout lacks. Dirty flags, pending checks,
 * the lifecycle owner and execution are all passed on to the child, so the tooltip rebinds
 * together with this binding.
 */
package com.selnevel.okplay.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selnevel.okplay.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eleven slots match the count given to mapBindings. setIncludes(0, ...) states that the
        // root at slot 0 contains the activation_msg_bubble include, whose binding goes into
        // bindings[1].
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0,
            new String[] {"activation_msg_bubble"},
            new int[] {1},
            new int[] {R.layout.activation_msg_bubble});
        // The id indexes start at 2 because slot 0 is the root and slot 1 is the included binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.home_view_pager, 2);
        sViewsWithIds.put(R.id.home_bottom_navigation, 3);
        sViewsWithIds.put(R.id.me_tab_indicator_section_bg, 4);
        sViewsWithIds.put(R.id.me_tab_child_selector_icon, 5);
        sViewsWithIds.put(R.id.new_inbox_count, 6);
        sViewsWithIds.put(R.id.new_moments_count, 7);
        sViewsWithIds.put(R.id.tab_progress_error, 8);
        sViewsWithIds.put(R.id.tab_progress_bar, 9);
        sViewsWithIds.put(R.id.offline_banner, 10);
    }

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count 1 gives avatarTooltip local id 0, which is the id that
        // onFieldChange switches on.
        super(bindingComponent, root, 1
            , (com.selnevel.okplay.databinding.ActivationMsgBubbleBinding) bindings[1]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[3]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , null
            , null
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            , null
            , null
            , null
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.TextView) bindings[8]
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            );
        this.homeLayout.setTag(null);
        // Registering the tooltip as a contained binding routes its change notifications back here
        // as local field 0.
        setContainedBinding(this.avatarTooltip);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is this binding's own full-invalidate bit. Bit 0x1 stays reserved for
                // tooltip changes.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so the next rebind also refreshes every view of the
        // included tooltip.
        avatarTooltip.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent still reports pending work when only the tooltip has unexecuted bindings.
        if (avatarTooltip.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The same owner is passed to the child so both bindings observe lifecycle-aware data
        // under one owner.
        avatarTooltip.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAvatarTooltip((com.selnevel.okplay.databinding.ActivationMsgBubbleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAvatarTooltip(com.selnevel.okplay.databinding.ActivationMsgBubbleBinding AvatarTooltip, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true. Any other field id returns false, so that
        // change requests no rebind of this binding.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The tooltip's pending bindings run right after this binding's flags are cleared, so both
        // are refreshed in one pass.
        executeBindingsOn(avatarTooltip);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): avatarTooltip
        flag 1 (0x2L): null
    flag mapping end*/
}
