/*
 * Maps a layout's root and its included tab_header into a two-slot array, and forwards all binding
 * work to that header. The private constructor links tabHeader as a contained binding, tags the
 * root and invalidates. Invalidation, pending checks, the lifecycle owner and each bind all pass
 * through to tabHeader. mDirtyFlags tracks only the header-change bit and the whole-layout bit.
 */
package com.selnevel.okplay.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selnevel.okplay.R;

public class FragmentMeTabBindingImpl extends FragmentMeTabBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Two slots: the root at 0 and the tab_header include at 1, declared inside view 0; no
        // other view carries an id, so sViewsWithIds is null.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0,
            new String[] {"tab_header"},
            new int[] {1},
            new int[] {R.layout.tab_header});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentMeTabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentMeTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, id 0, is reserved for tabHeader so onFieldChange can route its changes.
        super(bindingComponent, root, 1
            , (com.selnevel.okplay.databinding.TabHeaderBinding) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links tabHeader to this binding as its container before the first invalidate.
        setContainedBinding(this.tabHeader);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets flag 1 (0x2) for the whole layout, then invalidates the header separately.
                mDirtyFlags = 0x2L;
        }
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
        // A dirty header makes this binding pending even when mDirtyFlags is 0.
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
        // The header observes with the same owner.
        tabHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is tabHeader; any other id returns false.
                return onChangeTabHeader((com.selnevel.okplay.databinding.TabHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTabHeader(com.selnevel.okplay.databinding.TabHeaderBinding TabHeader, int fieldId) {
        // Only field id 0 sets 0x1 and returns true; other field ids leave the flags as they are.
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
        // Flags are reset before the header binds, so a change during that bind marks this binding
        // dirty again.
        executeBindingsOn(tabHeader);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tabHeader
        flag 1 (0x2L): null
    flag mapping end*/
}
