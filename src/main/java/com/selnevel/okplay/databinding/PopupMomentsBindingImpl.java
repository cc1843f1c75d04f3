/*
 * Concrete binding for popup_moments: construction walks the inflated tree once into a ten-slot
 * array and passes the slots to the base constructor in field order. After that the only state is
 * a dirty-flag word, read and written under the instance lock. With no expressions of its own, a
 * binding pass clears the flags and runs pending bindings of the included moments_placeholder
 * binding. That binding also receives each invalidation and each lifecycle owner change.
 */
package com.selnevel.okplay.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selnevel.okplay.R;

public class PopupMomentsBindingImpl extends PopupMomentsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots in all: 0 is the root container, 1 the popup that holds the include, 2 the
        // included placeholder binding, and 3 through 9 the views found by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The view in slot 1 contains one include tagged moments_placeholder; its binding goes to
        // slot 2 and is built from R.layout.moments_placeholder.
        sIncludes.setIncludes(1, 
            new String[] {"moments_placeholder"},
            new int[] {2},
            new int[] {R.layout.moments_placeholder});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.popup_bg, 3);
        sViewsWithIds.put(R.id.moments_view_pager, 4);
        sViewsWithIds.put(R.id.loading_indicator, 5);
        sViewsWithIds.put(R.id.moments_tutorial, 6);
        sViewsWithIds.put(R.id.swipe_image, 7);
        sViewsWithIds.put(R.id.swipe_title, 8);
        sViewsWithIds.put(R.id.swipe_subtitle, 9);
    }

    public PopupMomentsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PopupMomentsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 1 because the placeholder binding is observed as local field 0;
        // each cast reads the slot chosen above, for example bindings[5] is the view with id
        // loading_indicator.
        super(bindingComponent, root, 1
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[5]
            , (com.selnevel.okplay.databinding.MomentsPlaceholderBinding) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.view.View) bindings[3]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        // popup and the root are not in sViewsWithIds, so they were found by their tags; those
        // tags are cleared once the views are captured.
        this.popup.setTag(null);
        this.popupContainer.setTag(null);
        setContainedBinding(this.momentsPlaceholder);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is flag 1, the whole-binding flag; the included binding is invalidated too, so
            // both rebind on the next pass.
            mDirtyFlags = 0x2L;
        }
        momentsPlaceholder.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as well, even when this binding's own flags
        // are zero.
        if (momentsPlaceholder.hasPendingBindings()) {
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
        momentsPlaceholder.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMomentsPlaceholder((com.selnevel.okplay.databinding.MomentsPlaceholderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMomentsPlaceholder(com.selnevel.okplay.databinding.MomentsPlaceholderBinding MomentsPlaceholder, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets flag 0 and returns true so a rebind is requested; any other id
            // returns false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Flags are cleared before the included binding runs its own pending bindings.
        executeBindingsOn(momentsPlaceholder);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): momentsPlaceholder
        flag 1 (0x2L): null
    flag mapping end*/
}
