/*
 * Builds the home fragment binding for one layout variant from a view tree that has no included
 * layouts and no bound expressions. A single mapBindings walk fills a 27-slot array using an
 * id-to-slot table. The constructor hands those slots to the base class in its parameter order,
 * passing null where this variant has no matching view. With no variables and no observed fields,
 * the dirty flag only records that a first pass is due, and executing bindings merely clears it.
 */
package com.selnevel.okplay.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selnevel.okplay.R;

public class FragmentHomeBindingSw600dpImpl extends FragmentHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because this layout includes no other layouts; every view below slot 0 is found
        // through the id table.
        sIncludes = null;
        // Slots 1 through 26 are reached by id. Slot 0 holds the root, which is cast to
        // CoordinatorLayout in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tablet_constraint_layout, 1);
        sViewsWithIds.put(R.id.home_view_pager, 2);
        sViewsWithIds.put(R.id.homeSlidingPanel, 3);
        sViewsWithIds.put(R.id.tablet_side_panel, 4);
        sViewsWithIds.put(R.id.reward_side_panel_bar, 5);
        sViewsWithIds.put(R.id.reward_image_frame, 6);
        sViewsWithIds.put(R.id.reward_image_view, 7);
        sViewsWithIds.put(R.id.reward_title_label, 8);
        sViewsWithIds.put(R.id.panel_close, 9);
        sViewsWithIds.put(R.id.token_balance, 10);
        sViewsWithIds.put(R.id.token_balance_redeemed, 11);
        sViewsWithIds.put(R.id.home_side_navigation, 12);
        sViewsWithIds.put(R.id.new_inbox_count, 13);
        sViewsWithIds.put(R.id.me_tab_child_selector_icon, 14);
        sViewsWithIds.put(R.id.tablet_nav_avatar_container, 15);
        sViewsWithIds.put(R.id.tablet_nav_avatar, 16);
        sViewsWithIds.put(R.id.new_moments_count, 17);
        sViewsWithIds.put(R.id.tab_progress_error, 18);
        sViewsWithIds.put(R.id.tab_progress_bar, 19);
        sViewsWithIds.put(R.id.settings_side_panel_bar, 20);
        sViewsWithIds.put(R.id.settings_button_frame, 21);
        sViewsWithIds.put(R.id.settings_button, 22);
        sViewsWithIds.put(R.id.settings_notification_value, 23);
        sViewsWithIds.put(R.id.side_panel_overlay, 24);
        sViewsWithIds.put(R.id.transparent_sliding_layover, 25);
        sViewsWithIds.put(R.id.offline_banner, 26);
    }

    public FragmentHomeBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 27 is one root slot plus the 26 id entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed. Each null fills a base field this
        // variant lacks, so callers reading those fields get null. Reordering any argument would
        // assign a view to the wrong field; for example, slot 12, the NavigationView, must stay
        // fourth.
        super(bindingComponent, root, 0
            , null
            , null
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.google.android.material.navigation.NavigationView) bindings[12]
            , (com.selnevel.okplay.views.CustomSlidingPanelLayout) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            , null
            , null
            , null
            , (android.widget.ImageView) bindings[14]
            , null
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.view.View) bindings[24]
            , (android.widget.ProgressBar) bindings[19]
            , (android.widget.TextView) bindings[18]
            , null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.RelativeLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[25]
            );
        // Clears the tag left on homeLayout from mapping.
        this.homeLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the only flag, so hasPendingBindings reports true until executeBindings
                // clears it.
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
        // The switch is empty: with no observed fields, every change falls through to false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
