/*
 * Binds the module detail info tab layout: a root ConstraintLayout, views found by resource id in
 * slots 5 to 12, and two RelativeLayouts at slots 1 and 2 that each host an included message
 * bubble layout. The public constructor walks the inflated tree once with mapBindings into a
 * 13-slot array. The private constructor then hands the typed entries to the superclass and keeps
 * the root and the two bubble bindings. A dirty-flag word drives rebinding: invalidateAll sets it
 * and asks for a rebind, and executeBindings clears it and runs pending work on both bubbles, so
 * the parent and its includes refresh together.
 */
package com.selnevel.okplay.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selnevel.okplay.R;

public class ModuleDetailTabInfoBindingImpl extends ModuleDetailTabInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The capacity of 13 matches the slot count given to mapBindings in the public
        // constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // The view at slot 1 contains one include of the bubble layout, and slot 3 receives that
        // include's binding object rather than a view; slot 2 works the same way with slot 4.
        sIncludes.setIncludes(1, 
            new String[] {"activation_msg_bubble"},
            new int[] {3},
            new int[] {R.layout.activation_msg_bubble});
        sIncludes.setIncludes(2, 
            new String[] {"activation_msg_bubble"},
            new int[] {4},
            new int[] {R.layout.activation_msg_bubble});
        // Views without a binding tag are found by resource id, and each id maps to a fixed slot,
        // so these numbers must stay in step with the casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycle_view, 5);
        sViewsWithIds.put(R.id.info_bottom_bar, 6);
        sViewsWithIds.put(R.id.favorite_button, 7);
        sViewsWithIds.put(R.id.favorite_border, 8);
        sViewsWithIds.put(R.id.favorite_icon, 9);
        sViewsWithIds.put(R.id.share_module_button, 10);
        sViewsWithIds.put(R.id.share_module_icon, 11);
        sViewsWithIds.put(R.id.share_module_border, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final com.selnevel.okplay.databinding.ActivationMsgBubbleBinding mboundView1;
    @Nullable
    private final com.selnevel.okplay.databinding.ActivationMsgBubbleBinding mboundView2;

    /**
     * It starts with every bit set, so the binding counts as pending until the first
     * executeBindings; after that only 0 and 0x1 are ever stored.
     */
    private long mDirtyFlags = -1L;
    public ModuleDetailTabInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ModuleDetailTabInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[8]
            , (com.google.android.material.card.MaterialCardView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.google.android.material.card.MaterialCardView) bindings[12]
            , (com.google.android.material.card.MaterialCardView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[1]
            );
        // The tag used to locate this view during mapping is cleared so it does not stay on the
        // view.
        this.favoriteTooltip.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slots 3 and 4 hold the included bubble bindings, not views; setContainedBinding links
        // each one to this parent.
        this.mboundView1 = (com.selnevel.okplay.databinding.ActivationMsgBubbleBinding) bindings[3];
        setContainedBinding(this.mboundView1);
        this.mboundView2 = (com.selnevel.okplay.databinding.ActivationMsgBubbleBinding) bindings[4];
        setContainedBinding(this.mboundView2);
        this.shareModuleTooltip.setTag(null);
        // Stores this binding on the root view so that a later lookup on the same view finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The includes are invalidated as well, so a full refresh of this layout also refreshes
        // both bubbles.
        mboundView1.invalidateAll();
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
        // Pending work in either bubble counts as pending for this binding, even when its own flag
        // is 0.
        if (mboundView1.hasPendingBindings()) {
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
        // Both bubbles get the same owner, so any lifecycle-aware updates inside them follow this
        // layout's owner.
        mboundView1.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so the value is not stored and true is returned for
        // every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared under the lock before the bubbles run, so an invalidation that
        // arrives during this pass sets it again and is not lost.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView1);
        executeBindingsOn(mboundView2);
    }
}
