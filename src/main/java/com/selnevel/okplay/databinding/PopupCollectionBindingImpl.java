/*
 * Wraps the inflated collection popup in a data binding whose views become fields, including a
 * nested binding for the offline placeholder that is included inside the placeholder layout.
 * mapBindings fills a fourteen-slot array: slot 0 is the root, slot 1 the placeholder container,
 * slot 2 the included binding, and slots 3 to 13 the views listed in sViewsWithIds. The outer
 * binding has no variables of its own, so invalidation, pending checks, lifecycle owner and
 * rebinds are all forwarded to the included binding, keeping both in step.
 */
package com.selnevel.okplay.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selnevel.okplay.R;

public class PopupCollectionBindingImpl extends PopupCollectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // Declares that the view in slot 1 holds an include of offline_content_placeholder, whose
        // binding is stored in slot 2 rather than as a plain view.
        sIncludes.setIncludes(1, 
            new String[] {"offline_content_placeholder"},
            new int[] {2},
            new int[] {com.selnevel.okplay.R.layout.offline_content_placeholder});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.popup_bg, 3);
        sViewsWithIds.put(R.id.module_details_popup, 4);
        sViewsWithIds.put(R.id.header, 5);
        sViewsWithIds.put(R.id.header_close, 6);
        sViewsWithIds.put(R.id.header_sort, 7);
        sViewsWithIds.put(R.id.header_title, 8);
        sViewsWithIds.put(R.id.header_divider, 9);
        sViewsWithIds.put(R.id.nested_scroll_view, 10);
        sViewsWithIds.put(R.id.popup_description, 11);
        sViewsWithIds.put(R.id.modules_recyclerview, 12);
        sViewsWithIds.put(R.id.loading_indicator, 13);
    }
    // views
    @Nullable
    private final com.selnevel.okplay.databinding.OfflineContentPlaceholderBinding mboundView1;

    public PopupCollectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 14 covers root slot 0, the placeholder in slot 1, the included binding in slot
        // 2 and the eleven mapped ids in slots 3 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private PopupCollectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.core.widget.NestedScrollView) bindings[10]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.view.View) bindings[3]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.TextView) bindings[11]
            );
        // Must be assigned before invalidateAll at the end of the constructor, which dereferences
        // mboundView1.
        this.mboundView1 = (com.selnevel.okplay.databinding.OfflineContentPlaceholderBinding) bindings[2];
        // Links the included binding to this one so its rebinds run as part of this binding's
        // pass.
        setContainedBinding(this.mboundView1);
        // Clears the marker tags on the two views that carried layout tags, the include host and
        // the root.
        this.placeholder.setTag(null);
        this.popupContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Invalidating the child too means one call marks both bindings for a full rebind.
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
        // Pending work in the included binding counts as pending here, even when this binding's
        // own flag is 0.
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
        // Forwards the owner so LiveData in the included layout follows the same lifecycle as this
        // binding.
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
        // Runs the included binding's pending work in the same pass, after this binding's flag is
        // cleared.
        executeBindingsOn(mboundView1);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
