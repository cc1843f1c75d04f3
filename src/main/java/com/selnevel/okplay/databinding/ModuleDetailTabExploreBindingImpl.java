/*
 * Concrete binding for module_detail_tab_explore that finds its views in one pass and also manages
 * a child binding for a layout included inside the no-connection area. Apart from the child, the
 * tab binds no variables or expressions. Every lifecycle call is passed on to that child:
 * invalidateAll invalidates it, hasPendingBindings asks it, setLifecycleOwner forwards the owner,
 * and executeBindings runs its pending work after clearing this binding's own flag.
 */
package com.selnevel.okplay.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selnevel.okplay.R;

public class ModuleDetailTabExploreBindingImpl extends ModuleDetailTabExploreBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized for nine slots; the view in slot 1 includes no_internet_placeholder, and the
        // included layout's binding goes into slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"no_internet_placeholder"},
            new int[] {2},
            new int[] {R.layout.no_internet_placeholder});
        // Slots 3 to 8 hold the views found by id; slot 0 is the root, and slots 1 and 2 are
        // filled through the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.empty_explore_moments, 4);
        sViewsWithIds.put(R.id.loading_indicator, 5);
        sViewsWithIds.put(R.id.explore_bottom_bar, 6);
        sViewsWithIds.put(R.id.make_your_own_button, 7);
        sViewsWithIds.put(R.id.make_your_own_button_text, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final com.selnevel.okplay.databinding.NoInternetPlaceholderBinding mboundView1;

    public ModuleDetailTabExploreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns nine entries: 0 is the root, 1 is the no-connection RelativeLayout,
        // 2 is the included binding, and 3 to 8 are the views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ModuleDetailTabExploreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[5]
            , (com.google.android.material.card.MaterialCardView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag used to locate the root, which is not a public field of the parent and is
        // kept here instead.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.selnevel.okplay.databinding.NoInternetPlaceholderBinding) bindings[2];
        // Registers the included binding as a child of this one, so the child runs its bindings
        // through this parent.
        setContainedBinding(this.mboundView1);
        // noConnection held a tag only so the include could be found; clearing it frees that tag.
        this.noConnection.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The included binding must be invalidated too; otherwise it could keep stale views after
        // this binding is refreshed.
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
        // Reports pending work when either this binding or the included one still has bindings to
        // run.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variables are declared here, so the value is not stored and every id is reported
            // as set.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layout gets the same lifecycle owner, so both bindings follow one owner.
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
        // Runs the included binding's pending bindings after clearing this binding's own flag.
        executeBindingsOn(mboundView1);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
