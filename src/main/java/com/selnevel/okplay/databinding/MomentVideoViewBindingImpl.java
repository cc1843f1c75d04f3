/*
 * Concrete binding for the moment video layout, whose only bound view is the PlayerView at slot 0,
 * which is also the root. With no includes and no id lookups, mapBindings fills a one-slot array.
 * Binding work here is limited to setting and clearing the dirty flag, since no variables or
 * expressions update the player.
 */
package com.selnevel.okplay.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class MomentVideoViewBindingImpl extends MomentVideoViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both tables are null because the root is the only bound view.
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * With all bits set at creation, hasPendingBindings stays true until the first pass runs.
     */
    private long mDirtyFlags = -1L;
    public MomentVideoViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private MomentVideoViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[0]
            );
        // The root's mapping tag is cleared before setRootTag stores this binding on the same
        // view.
        this.momentVideoView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only the flag is cleared, and nothing is pushed to the player view.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
