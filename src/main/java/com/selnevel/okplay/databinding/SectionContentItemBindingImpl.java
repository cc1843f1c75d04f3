/*
 * Concrete binding for section_content_item. It finds every id'd view in one walk of the tree,
 * passes them to the parent constructor, and tracks a dirty flag for pending work. The layout
 * declares no variables and observes no fields, so a rebind only clears that flag and writes
 * nothing to the views. Construction ends with invalidateAll, so a new instance reports pending
 * bindings until the library runs executeBindings.
 */
package com.selnevel.okplay.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.selnevel.okplay.R;

public class SectionContentItemBindingImpl extends SectionContentItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, which
        // mapBindings finds by its tag, so the ids start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_constraint_layout, 1);
        sViewsWithIds.put(R.id.item_anchor, 2);
        sViewsWithIds.put(R.id.item_card_view, 3);
        sViewsWithIds.put(R.id.item_image_view, 4);
        sViewsWithIds.put(R.id.lock_overlay, 5);
        sViewsWithIds.put(R.id.icon_update, 6);
        sViewsWithIds.put(R.id.badge_container, 7);
        sViewsWithIds.put(R.id.badge, 8);
        sViewsWithIds.put(R.id.favorites_icon, 9);
        sViewsWithIds.put(R.id.update_to_play, 10);
        sViewsWithIds.put(R.id.item_info, 11);
        sViewsWithIds.put(R.id.item_title, 12);
        sViewsWithIds.put(R.id.item_meta, 13);
    }

    public SectionContentItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the array size: the root plus the 13 ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private SectionContentItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must match sViewsWithIds. For example, badge is put at 8, so bindings[8]
        // becomes the badge field. Moving an id's slot above without changing it here hands the
        // wrong view to a field or throws ClassCastException.
        super(bindingComponent, root, 0
            , (TextView) bindings[8]
            , (CardView) bindings[7]
            , (ImageView) bindings[9]
            , (RelativeLayout) bindings[6]
            , (View) bindings[2]
            , (MaterialCardView) bindings[3]
            , (ConstraintLayout) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[11]
            , (TextView) bindings[13]
            , (TextView) bindings[12]
            , (RelativeLayout) bindings[5]
            , (RelativeLayout) bindings[10]
            );
        // Clears the plain tag that marked the root for mapBindings. setRootTag then attaches this
        // binding to the root so later bind calls find it.
        this.itemConstraintLayoutContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value means work is pending. Only bit 0x1 is used because there are
                // no variables to track separately.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for later rather than running it now.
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
        // The layout has no variables, so nothing is stored and the call reports true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observable is ever registered, so there is no change
        // to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Uses the same lock as invalidateAll and hasPendingBindings, so the cleared value is
            // seen consistently across threads.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
