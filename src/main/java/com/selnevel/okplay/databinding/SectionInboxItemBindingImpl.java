/*
 * Concrete binding for section_inbox_item. One tree walk collects the root and 13 id'd views into
 * an array, and fixed indexes route them to the parent's fields. It keeps a single dirty flag that
 * invalidateAll sets and executeBindings clears. Since the layout has no variables or observed
 * fields, executing bindings changes no view, and hasPendingBindings only reports whether that
 * flag is still set.
 */
package com.selnevel.okplay.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.selnevel.okplay.R;

public class SectionInboxItemBindingImpl extends SectionInboxItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers for the id'd views. Slot 0 is left for the root, which mapBindings
        // recognizes by its tag rather than by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.inbox_header_section, 1);
        sViewsWithIds.put(R.id.inbox_avatar_image, 2);
        sViewsWithIds.put(R.id.inbox_section_details, 3);
        sViewsWithIds.put(R.id.inbox_section_title, 4);
        sViewsWithIds.put(R.id.inbox_right_icon_section, 5);
        sViewsWithIds.put(R.id.inbox_right_icon, 6);
        sViewsWithIds.put(R.id.inbox_single_moment_image_container, 7);
        sViewsWithIds.put(R.id.inbox_single_moment_image, 8);
        sViewsWithIds.put(R.id.inbox_section_desc, 9);
        sViewsWithIds.put(R.id.inbox_content_section, 10);
        sViewsWithIds.put(R.id.inbox_moment_recyclerview, 11);
        sViewsWithIds.put(R.id.inbox_single_card_section, 12);
        sViewsWithIds.put(R.id.inbox_single_card_image, 13);
    }

    public SectionInboxItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 covers slot 0 for the root plus the 13 ids registered above. The array must be at
        // least as large as the highest slot plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private SectionInboxItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts must match sViewsWithIds. For example, inbox_header_section is put at 1, so
        // bindings[1] is cast to ConstraintLayout and becomes inboxHeaderSection, the fourth view
        // argument. A mismatch gives a field the wrong view or throws ClassCastException.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[2]
            , (ConstraintLayout) bindings[10]
            , (ConstraintLayout) bindings[1]
            , (RecyclerView) bindings[11]
            , (ImageView) bindings[6]
            , (FrameLayout) bindings[5]
            , (TextView) bindings[9]
            , (ConstraintLayout) bindings[3]
            , (TextView) bindings[4]
            , (ImageView) bindings[13]
            , (MaterialCardView) bindings[12]
            , (ImageView) bindings[8]
            , (MaterialCardView) bindings[7]
            );
        // Removes the marker tag that let mapBindings find the root. setRootTag then links this
        // binding to the root for later lookups.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the only flag bit in use, replacing the initial all-ones value.
                mDirtyFlags = 0x1L;
        }
        // Asks the base class to run executeBindings later instead of doing the work inline.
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
        // The layout declares no variables, so the value is ignored and true is returned for every
        // id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered when the local field count is 0, so this always reports no
        // change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Done under the lock shared with invalidateAll, so a reader in hasPendingBindings
            // sees either the old flag or zero.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
