/*
 * Fills ActivationMsgBubbleBinding by collecting the root and the id-bearing views of the inflated
 * layout into an array and passing them to the parent constructor. No variables are observed, so
 * the binding cycle tracks a single dirty bit. The constructor calls invalidateAll, which sets
 * that bit and requests a rebind, and executeBindings clears it without touching any view.
 */
package com.selnevel.okplay.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selnevel.okplay.R;

public class ActivationMsgBubbleBindingImpl extends ActivationMsgBubbleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each child id to its slot in the bindings array. Slot 0 is left for the root, so
        // mapBindings is asked for 9 slots: the root plus these 8 views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.activation_msg_bubble, 1);
        sViewsWithIds.put(R.id.activation_msg_title, 2);
        sViewsWithIds.put(R.id.activation_msg_body, 3);
        sViewsWithIds.put(R.id.activation_up_arrow, 4);
        sViewsWithIds.put(R.id.activation_down_arrow, 5);
        sViewsWithIds.put(R.id.activation_down_arrow_right_side, 6);
        sViewsWithIds.put(R.id.activation_right_arrow, 7);
        sViewsWithIds.put(R.id.activation_left_arrow, 8);
    }
    /**
     * All bits are set until the constructor's invalidateAll narrows the value to 0x1. Any nonzero
     * value means a rebind is pending.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivationMsgBubbleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivationMsgBubbleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            );
        // Clears the tag that mapBindings used to find the root, before setRootTag stores this
        // binding on the view.
        this.activationMsgBubbleSection.setTag(null);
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
            // Stores nothing and reports true for any variableId.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 under the lock makes hasPendingBindings return false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
