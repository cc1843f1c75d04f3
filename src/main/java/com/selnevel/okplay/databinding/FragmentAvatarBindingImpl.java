/*
 * Fills FragmentAvatarBinding from the inflated fragment_avatar tree and keeps the included tab
 * header's binding in step with its own. mapBindings fills ten slots: the root at 0, the tab
 * header binding at 1 and the remaining views by id at 2 to 9. The constructor registers the tab
 * header as a contained binding before it invalidates everything. After that, invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each act on this binding and then on
 * tabHeader.
 */
package com.selnevel.okplay.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selnevel.okplay.R;

public class FragmentAvatarBindingImpl extends FragmentAvatarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // Declares that the root, index 0, includes tab_header, and that mapBindings stores that
        // layout's binding at slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"tab_header"},
            new int[] {1},
            new int[] {com.selnevel.okplay.R.layout.tab_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.unity_frame, 2);
        sViewsWithIds.put(R.id.avatar_overlay, 3);
        sViewsWithIds.put(R.id.unity_loading_view, 4);
        sViewsWithIds.put(R.id.unity_loading_indicator, 5);
        sViewsWithIds.put(R.id.action_buttons, 6);
        sViewsWithIds.put(R.id.avatar_shop, 7);
        sViewsWithIds.put(R.id.profile_videos, 8);
        sViewsWithIds.put(R.id.avatar_share, 9);
    }
    /**
     * Bit 0x2 marks a full invalidate and bit 0x1 a tab header change. For example, invalidateAll
     * sets 0x2, a later tab header change ORs in 0x1 to give 0x3, and executeBindings resets both
     * to 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentAvatarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentAvatarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.selnevel.okplay.databinding.TabHeaderBinding) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            );
        this.mainView.setTag(null);
        // Makes this binding the container of tabHeader, so a rebind that the tab header requests
        // is routed through this binding.
        setContainedBinding(this.tabHeader);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the child as well means a full rebind also refreshes the tab header's
        // views.
        tabHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when only the tab header is dirty, even if this binding's own flags
        // are 0.
        if (tabHeader.hasPendingBindings()) {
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
        tabHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTabHeader((com.selnevel.okplay.databinding.TabHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTabHeader(com.selnevel.okplay.databinding.TabHeaderBinding TabHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Only fieldId 0 marks this binding dirty. Any other field id returns false
                    // and requests nothing.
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
        // Clears its own flags first, then runs any bindings the tab header has pending.
        executeBindingsOn(tabHeader);
    }
}
