/*
 * Binds the watch feed layout, whose root holds an included tab_header layout plus three id-mapped
 * views, and keeps the included binding in step with this one. The constructor maps five slots,
 * hands slots 1 to 4 to the superclass, links tabHeader as a contained binding and requests a
 * first pass. invalidateAll, hasPendingBindings and setLifecycleOwner also reach tabHeader.
 * executeBindings runs tabHeader's pending bindings after clearing this binding's flags. The only
 * observed field is tabHeader, and its changes set dirty bit 0x1.
 */
package com.selnevel.okplay.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selnevel.okplay.R;

public class FragmentWatchFeedBindingImpl extends FragmentWatchFeedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the five binding slots. Slot 0 is the root, slot 1 is the included tab_header
        // placed inside slot 0, and slots 2 to 4 are the views listed in sViewsWithIds.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
            new String[] {"tab_header"},
            new int[] {1},
            new int[] {R.layout.tab_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loading_indicator, 2);
        sViewsWithIds.put(R.id.moments_tutorial, 3);
        sViewsWithIds.put(R.id.moments_view_pager, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentWatchFeedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentWatchFeedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            , (com.selnevel.okplay.databinding.TabHeaderBinding) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers this binding as tabHeader's container, so the library routes tabHeader's
        // rebind requests through this one.
        setContainedBinding(this.tabHeader);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only fieldId 0 marks bit 0x1. For example, flags of 0x2 after invalidateAll become 0x3,
        // and returning true tells the library a rebind is needed. Any other fieldId leaves the
        // flags alone and returns false.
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
        // Flags are cleared before this call and are not otherwise read here, so every pass ends
        // by running tabHeader's own pending bindings.
        executeBindingsOn(tabHeader);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tabHeader
        flag 1 (0x2L): null
    flag mapping end*/
}
