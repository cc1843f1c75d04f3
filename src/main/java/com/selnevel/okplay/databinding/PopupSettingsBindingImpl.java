/*
 * Connects the popup_settings view tree to the typed fields of PopupSettingsBinding; the layout
 * carries no variables or expressions, so the class only locates views and tracks a pending-rebind
 * flag. The public constructor has mapBindings fill a 43-slot array, with sViewsWithIds assigning
 * ids to slots 1 to 42 and slot 0 left for the root. The private constructor then casts each slot
 * to its field type in the parent's alphabetical parameter order. invalidateAll sets mDirtyFlags
 * and requests a rebind, executeBindings clears it, and hasPendingBindings reports it, all under
 * the instance lock.
 */
package com.selnevel.okplay.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selnevel.okplay.R;

public class PopupSettingsBindingImpl extends PopupSettingsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots run 1 to 42 in the order listed here, and the cast list in the private constructor
        // indexes the array by these numbers, so renumbering an entry without updating its
        // matching cast moves a view into the wrong field or makes the cast fail.
        sViewsWithIds.put(R.id.menu_popup_bg, 1);
        sViewsWithIds.put(R.id.menu_popup, 2);
        sViewsWithIds.put(R.id.header, 3);
        sViewsWithIds.put(R.id.header_close, 4);
        sViewsWithIds.put(R.id.header_title, 5);
        sViewsWithIds.put(R.id.menu_scroll_view, 6);
        sViewsWithIds.put(R.id.menu_heading_2, 7);
        sViewsWithIds.put(R.id.menu_plan, 8);
        sViewsWithIds.put(R.id.active_plan_type, 9);
        sViewsWithIds.put(R.id.menu_heading_3, 10);
        sViewsWithIds.put(R.id.family_account, 11);
        sViewsWithIds.put(R.id.family_owner_name, 12);
        sViewsWithIds.put(R.id.family_arrow, 13);
        sViewsWithIds.put(R.id.section_children, 14);
        sViewsWithIds.put(R.id.menu_heading_4, 15);
        sViewsWithIds.put(R.id.children_menu_recycler_view, 16);
        sViewsWithIds.put(R.id.menu_heading_community, 17);
        sViewsWithIds.put(R.id.follow_us, 18);
        sViewsWithIds.put(R.id.share_okplay, 19);
        sViewsWithIds.put(R.id.menu_heading_support, 20);
        sViewsWithIds.put(R.id.contact_support, 21);
        sViewsWithIds.put(R.id.help_center, 22);
        sViewsWithIds.put(R.id.privacy_policy_menu_link, 23);
        sViewsWithIds.put(R.id.terms_of_service_menu_link, 24);
        sViewsWithIds.put(R.id.video_review_policy_link, 25);
        sViewsWithIds.put(R.id.menu_heading_5, 26);
        sViewsWithIds.put(R.id.clear_cache, 27);
        sViewsWithIds.put(R.id.log_out, 28);
        sViewsWithIds.put(R.id.log_out_label, 29);
        sViewsWithIds.put(R.id.menu_heading_6, 30);
        sViewsWithIds.put(R.id.kids_safe_menu, 31);
        sViewsWithIds.put(R.id.kids_safe_seal_menu, 32);
        sViewsWithIds.put(R.id.kids_safe_menu_text, 33);
        sViewsWithIds.put(R.id.common_sense_media_menu, 34);
        sViewsWithIds.put(R.id.common_sense_media_icon_menu, 35);
        sViewsWithIds.put(R.id.common_sense_media_five_stars_menu, 36);
        sViewsWithIds.put(R.id.open_source, 37);
        sViewsWithIds.put(R.id.version_menu, 38);
        sViewsWithIds.put(R.id.version_label, 39);
        sViewsWithIds.put(R.id.debug_tweaks, 40);
        sViewsWithIds.put(R.id.menu_footer, 41);
        sViewsWithIds.put(R.id.made_with_love, 42);
    }

    public PopupSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 43 is one more than the highest slot in sViewsWithIds, which leaves room for slot 0; the
        // count must stay above every index the cast list reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    private PopupSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Worked mapping: the first argument, activePlanType, reads slot 9 because
        // R.id.active_plan_type is put at 9 above, and the second, childrenMenuRecyclerView, reads
        // slot 16 from R.id.children_menu_recycler_view; the 0 before them is the observable field
        // count.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[40]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.TextView) bindings[33]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[42]
            , (android.widget.RelativeLayout) bindings[41]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[26]
            , (android.widget.FrameLayout) bindings[30]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.view.View) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.TextView) bindings[39]
            , (android.widget.RelativeLayout) bindings[38]
            , (android.widget.RelativeLayout) bindings[25]
            );
        // Removes the layout tag that mapBindings read from the root container, so setRootTag can
        // then store this binding on the root view.
        this.menuPopupContainer.setTag(null);
        setRootTag(root);
        // By this point the field initializer has already set every dirty bit; invalidateAll
        // replaces that with the single bit 1 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit covers the whole binding because there are no variables whose changes
                // need separate tracking.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending, so the binding reports work to do from
            // construction until the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variable id without storing anything, since this binding declares no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with a local field count of 0 there are no observed fields whose changes
        // could mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The only effect of a rebind is clearing the flag; no view properties are written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
