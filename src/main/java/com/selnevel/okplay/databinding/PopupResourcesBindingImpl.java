/*
 * Builds PopupResourcesBinding from an inflated view tree and nests the binding of an included
 * no-internet placeholder. mapBindings fills an 11-entry array: the root at 0, the include host at
 * 1, the placeholder's binding at 2, and id views at 3 through 10. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each act on this binding and then on
 * the nested one, so the placeholder is rebound and observed together with its parent.
 */
package com.selnevel.okplay.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selnevel.okplay.R;

public class PopupResourcesBindingImpl extends PopupResourcesBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 11 is the array length. setIncludes records that the view in slot 1 contains
        // no_internet_placeholder and that its binding goes into slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"no_internet_placeholder"},
            new int[] {2},
            new int[] {com.selnevel.okplay.R.layout.no_internet_placeholder});
        sViewsWithIds = new android.util.SparseIntArray();
        // Id views start at slot 3 because slots 0 to 2 hold the root, the include host and the
        // nested binding.
        sViewsWithIds.put(R.id.popup_bg, 3);
        sViewsWithIds.put(R.id.popup, 4);
        sViewsWithIds.put(R.id.header, 5);
        sViewsWithIds.put(R.id.header_close, 6);
        sViewsWithIds.put(R.id.header_title, 7);
        sViewsWithIds.put(R.id.nested_scroll_view, 8);
        sViewsWithIds.put(R.id.resource_recycle_view, 9);
        sViewsWithIds.put(R.id.loading_indicator, 10);
    }
    // views
    @NonNull
    private final com.selnevel.okplay.databinding.NoInternetPlaceholderBinding mboundView1;

    public PopupResourcesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private PopupResourcesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1], the include host, becomes noConnection as a RelativeLayout, and
        // bindings[0], the root, becomes popupContainer.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[10]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.view.View) bindings[3]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            );
        // Slot 2 holds a binding object rather than a view, so it is cast to the nested binding
        // type.
        this.mboundView1 = (com.selnevel.okplay.databinding.NoInternetPlaceholderBinding) bindings[2];
        // Registers the placeholder binding with the base class as part of this binding.
        setContainedBinding(this.mboundView1);
        this.noConnection.setTag(null);
        this.popupContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Forwarding marks the placeholder dirty too, so the next pass rebinds both.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the placeholder counts as pending here, even when this binding's own
        // flag is 0.
        if (mboundView1.hasPendingBindings()) {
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
        // Gives the placeholder the same lifecycle owner, so any LiveData it observes follows the
        // same lifecycle.
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the placeholder's pending bindings within the same pass, after this binding's own
        // flag is cleared.
        executeBindingsOn(mboundView1);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
