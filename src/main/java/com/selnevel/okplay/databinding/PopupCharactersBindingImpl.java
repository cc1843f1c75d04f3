/*
 * Binds a character-picker popup: a CoordinatorLayout root containing a background view, a
 * ConstraintLayout panel, a RelativeLayout header, a FrameLayout separator and a RecyclerView.
 * mapBindings fills six slots from the id table, and the private constructor hands five of them to
 * the superclass in that class's parameter order. The root stays in mboundView0. The dirty flag is
 * the only mutable state, moving from all-ones to 0x1 in the constructor and to 0 after
 * executeBindings.
 */
package com.selnevel.okplay.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selnevel.okplay.R;

public class PopupCharactersBindingImpl extends PopupCharactersBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow this table, so the background is slot 1 and the RecyclerView slot 5.
        sViewsWithIds.put(R.id.popup_bg, 1);
        sViewsWithIds.put(R.id.choose_character_profile_pic_popup, 2);
        sViewsWithIds.put(R.id.user_character_avatar_menu_popup_header_section, 3);
        sViewsWithIds.put(R.id.choose_character_avatar_menu_header_separator, 4);
        sViewsWithIds.put(R.id.character_avatar_recycler_view, 5);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public PopupCharactersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: five mapped views plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PopupCharactersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameters, not slot order: the RecyclerView from slot 5
        // comes first and the background View from slot 1 fourth, so reordering either side would
        // cast the wrong view.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.view.View) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            );
        // The root here is a CoordinatorLayout, and the cast must match the layout's root element.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Asks the library to schedule a binding pass that ends in executeBindings, rather than
        // binding inline.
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
        // No variable ids exist, so the value is dropped and success is reported regardless of id.
        boolean variableSet = true;
        return variableSet;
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
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
