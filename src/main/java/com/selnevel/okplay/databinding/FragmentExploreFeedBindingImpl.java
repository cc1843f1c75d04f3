/*
 * Builds the explore feed binding from a view tree. It walks the root once to collect twelve
 * entries into an array, assigns them to the base fields by index, and adopts two included layouts
 * as child bindings. It observes one field, the tab header binding, and keeps a dirty-flag word
 * under its own lock. Invalidation, pending checks, the lifecycle owner and binding execution are
 * all forwarded to both child bindings, so the included layouts refresh together with this one.
 */
package com.selnevel.okplay.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selnevel.okplay.BR;
import com.selnevel.okplay.R;

public class FragmentExploreFeedBindingImpl extends FragmentExploreFeedBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The twelve slots match the array size handed to mapBindings. The view at index 1
        // includes tab_header, whose binding lands in slot 3, and the view at index 2 includes
        // no_internet_placeholder, whose binding lands in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, 
            new String[] {"tab_header"},
            new int[] {3},
            new int[] {R.layout.tab_header});
        sIncludes.setIncludes(2, 
            new String[] {"no_internet_placeholder"},
            new int[] {4},
            new int[] {R.layout.no_internet_placeholder});
        // Maps each view id to its slot, 5 through 11, in the array that mapBindings fills.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 5);
        sViewsWithIds.put(R.id.explore_featured_container, 6);
        sViewsWithIds.put(R.id.explore_featured_viewpager, 7);
        sViewsWithIds.put(R.id.explore_featured_dots_indicator, 8);
        sViewsWithIds.put(R.id.featured_sections_header, 9);
        sViewsWithIds.put(R.id.feed_loading_indicator, 10);
        sViewsWithIds.put(R.id.explore_empty, 11);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @Nullable
    private final com.selnevel.okplay.databinding.NoInternetPlaceholderBinding mboundView2;

    public FragmentExploreFeedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentExploreFeedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field id 0 for tabHeader, which onFieldChange handles.
        // Slots 1 and 2 hold the container views, and slots 3 and 4 hold the child bindings.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.tbuonomo.viewpagerdotsindicator.DotsIndicator) bindings[8]
            , (androidx.viewpager2.widget.ViewPager2) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.view.View) bindings[9]
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[10]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.selnevel.okplay.databinding.TabHeaderBinding) bindings[3]
            );
        // Clears the tags on views found during mapping.
        this.exploreMainView.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.selnevel.okplay.databinding.NoInternetPlaceholderBinding) bindings[4];
        // Registers the placeholder binding as contained in this one, so its rebinds are driven
        // from here.
        setContainedBinding(this.mboundView2);
        this.noConnection.setTag(null);
        setContainedBinding(this.tabHeader);
        // Tags the root with this binding; invalidateAll then schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1. Flag 0 is set only by onChangeTabHeader when the tab header
                // reports a change.
                mDirtyFlags = 0x2L;
        }
        tabHeader.invalidateAll();
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even with no flags of its own set, this binding reports pending work whenever a child
        // has some.
        if (tabHeader.hasPendingBindings()) {
            return true;
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        tabHeader.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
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
        // Only whole-object changes mark flag 0; any other field id is reported as unhandled.
        if (fieldId == BR._all) {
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
            // Flags are cleared before the children run, so a change that arrives during execution
            // sets a fresh flag for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(tabHeader);
        executeBindingsOn(mboundView2);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tabHeader
        flag 1 (0x2L): null
    flag mapping end*/
}
