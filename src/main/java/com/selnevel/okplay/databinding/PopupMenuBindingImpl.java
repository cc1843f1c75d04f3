/*
 * Concrete binding for popup_menu that only captures views. A static table maps each view id to a
 * slot number, the public constructor walks the root view once with mapBindings to fill a 73-slot
 * array, and the private constructor casts every slot into the matching base-class field. No
 * variables or observed fields exist, so the binding hooks just track a dirty-flag word:
 * construction and invalidateAll set it, hasPendingBindings reads it and executeBindings clears
 * it. Each method that touches mDirtyFlags does so inside synchronized(this), so a check and a
 * clear cannot interleave.
 */
package com.selnevel.okplay.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selnevel.okplay.R;

/**
 * Extends the abstract binding to supply the view lookup and the required binding hooks; it adds
 * no public methods beyond those overrides.
 */
public class PopupMenuBindingImpl extends PopupMenuBinding  {

    /**
     * Null tells mapBindings there are no included layouts to bind as child bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Keyed by R.id value and valued by slot in the bindings array. Slots 1 to 72 appear here;
     * slot 0 is absent from the table and is read as menuPopupContainer.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots are numbered in listing order, and the same numbers index bindings in the private
        // constructor, so renumbering one entry means changing its cast there too.
        sViewsWithIds.put(R.id.menu_popup_bg, 1);
        sViewsWithIds.put(R.id.menu_popup, 2);
        sViewsWithIds.put(R.id.header, 3);
        sViewsWithIds.put(R.id.header_close, 4);
        sViewsWithIds.put(R.id.header_title, 5);
        sViewsWithIds.put(R.id.menu_scroll_view, 6);
        sViewsWithIds.put(R.id.menu_heading_moderation, 7);
        sViewsWithIds.put(R.id.for_parental_review, 8);
        sViewsWithIds.put(R.id.for_parental_review_title, 9);
        sViewsWithIds.put(R.id.for_parental_review_count, 10);
        sViewsWithIds.put(R.id.for_parental_review_arrow, 11);
        sViewsWithIds.put(R.id.skip_parental_review_section, 12);
        sViewsWithIds.put(R.id.skip_parental_review_label, 13);
        sViewsWithIds.put(R.id.skip_parental_review_toggle_switch, 14);
        sViewsWithIds.put(R.id.skip_parental_review_disclaimer, 15);
        sViewsWithIds.put(R.id.shared_videos, 16);
        sViewsWithIds.put(R.id.promotional_use, 17);
        sViewsWithIds.put(R.id.promotional_use_label, 18);
        sViewsWithIds.put(R.id.promotional_use_toggle_switch, 19);
        sViewsWithIds.put(R.id.promotional_use_disclaimer, 20);
        sViewsWithIds.put(R.id.menu_heading_1, 21);
        sViewsWithIds.put(R.id.programs, 22);
        sViewsWithIds.put(R.id.articles, 23);
        sViewsWithIds.put(R.id.menu_heading_2, 24);
        sViewsWithIds.put(R.id.menu_plan, 25);
        sViewsWithIds.put(R.id.active_plan_type, 26);
        sViewsWithIds.put(R.id.change_subscription_btn, 27);
        sViewsWithIds.put(R.id.change_subscription_text, 28);
        sViewsWithIds.put(R.id.membership_expiration_text, 29);
        sViewsWithIds.put(R.id.subscription_arrow, 30);
        sViewsWithIds.put(R.id.redeem_code_btn, 31);
        sViewsWithIds.put(R.id.redeem_promo_text, 32);
        sViewsWithIds.put(R.id.menu_heading_3, 33);
        sViewsWithIds.put(R.id.family_account, 34);
        sViewsWithIds.put(R.id.family_owner_name, 35);
        sViewsWithIds.put(R.id.email_verification_indicator_value, 36);
        sViewsWithIds.put(R.id.family_right, 37);
        sViewsWithIds.put(R.id.family_owner_type, 38);
        sViewsWithIds.put(R.id.family_arrow, 39);
        sViewsWithIds.put(R.id.menu_heading_4, 40);
        sViewsWithIds.put(R.id.children_menu_recycler_view, 41);
        sViewsWithIds.put(R.id.add_child_menu_btn, 42);
        sViewsWithIds.put(R.id.child_nickname, 43);
        sViewsWithIds.put(R.id.menu_heading_community, 44);
        sViewsWithIds.put(R.id.rate_us, 45);
        sViewsWithIds.put(R.id.rate_menu_label, 46);
        sViewsWithIds.put(R.id.follow_us, 47);
        sViewsWithIds.put(R.id.share_okplay, 48);
        sViewsWithIds.put(R.id.menu_heading_support, 49);
        sViewsWithIds.put(R.id.contact_support, 50);
        sViewsWithIds.put(R.id.help_center, 51);
        sViewsWithIds.put(R.id.privacy_policy_menu_link, 52);
        sViewsWithIds.put(R.id.terms_of_service_menu_link, 53);
        sViewsWithIds.put(R.id.video_review_policy_link, 54);
        sViewsWithIds.put(R.id.menu_heading_5, 55);
        sViewsWithIds.put(R.id.auto_save, 56);
        sViewsWithIds.put(R.id.auto_save_switch, 57);
        sViewsWithIds.put(R.id.clear_cache, 58);
        sViewsWithIds.put(R.id.log_out, 59);
        sViewsWithIds.put(R.id.menu_heading_6, 60);
        sViewsWithIds.put(R.id.kids_safe_menu, 61);
        sViewsWithIds.put(R.id.kids_safe_seal_menu, 62);
        sViewsWithIds.put(R.id.kids_safe_menu_text, 63);
        sViewsWithIds.put(R.id.common_sense_media_menu, 64);
        sViewsWithIds.put(R.id.common_sense_media_icon_menu, 65);
        sViewsWithIds.put(R.id.common_sense_media_five_stars_menu, 66);
        sViewsWithIds.put(R.id.open_source, 67);
        sViewsWithIds.put(R.id.version_menu, 68);
        sViewsWithIds.put(R.id.version_label, 69);
        sViewsWithIds.put(R.id.debug_tweaks, 70);
        sViewsWithIds.put(R.id.menu_footer, 71);
        sViewsWithIds.put(R.id.made_with_love, 72);
    }

    public PopupMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 73 is the array length: 72 table slots plus slot 0. mapBindings walks root once and
        // stores each view whose id is in sViewsWithIds at its slot; for example, the view with
        // R.id.active_plan_type lands at 26. A view whose id is not in the table gets no slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 73, sIncludes, sViewsWithIds));
    }
    /**
     * Each argument is one slot cast to the base parameter type at that position. For example, the
     * first is slot 26, the R.id.active_plan_type view, which becomes activePlanType. The 0 before
     * them is the local field count, since nothing here is observed. A wrong slot for a position
     * either compiles silently with the wrong view or throws ClassCastException at construction.
     */
    private PopupMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[56]
            , (android.widget.Switch) bindings[57]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[43]
            , (androidx.recyclerview.widget.RecyclerView) bindings[41]
            , (android.widget.RelativeLayout) bindings[58]
            , (android.widget.ImageView) bindings[66]
            , (android.widget.ImageView) bindings[65]
            , (android.widget.RelativeLayout) bindings[64]
            , (android.widget.RelativeLayout) bindings[50]
            , (android.widget.RelativeLayout) bindings[70]
            , (android.widget.TextView) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[38]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.RelativeLayout) bindings[47]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[51]
            , (android.widget.RelativeLayout) bindings[61]
            , (android.widget.TextView) bindings[63]
            , (android.widget.ImageView) bindings[62]
            , (android.widget.RelativeLayout) bindings[59]
            , (android.widget.TextView) bindings[72]
            , (android.widget.TextView) bindings[29]
            , (android.widget.RelativeLayout) bindings[71]
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.FrameLayout) bindings[24]
            , (android.widget.FrameLayout) bindings[33]
            , (android.widget.FrameLayout) bindings[40]
            , (android.widget.FrameLayout) bindings[55]
            , (android.widget.FrameLayout) bindings[60]
            , (android.widget.FrameLayout) bindings[44]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[49]
            , (android.widget.RelativeLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.view.View) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (android.widget.RelativeLayout) bindings[67]
            , (android.widget.RelativeLayout) bindings[52]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (android.widget.Switch) bindings[19]
            , (android.widget.TextView) bindings[46]
            , (android.widget.RelativeLayout) bindings[45]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.RelativeLayout) bindings[48]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.Switch) bindings[14]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.RelativeLayout) bindings[53]
            , (android.widget.TextView) bindings[69]
            , (android.widget.RelativeLayout) bindings[68]
            , (android.widget.RelativeLayout) bindings[54]
            );
        // The root still carries the layout tag from inflation, and clearing it comes before
        // setRootTag stores this binding on the root.
        menuPopupContainer.setTag(null);
        // After this, DataBindingUtil.getBinding(root) returns this object.
        setRootTag(root);
        // Runs last, once every field is assigned, and marks the binding dirty for its first
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used. This replaces the all-ones value set by the field
                // initializer, which ran after the super constructor and before this constructor's
                // body.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules a later executeBindings rather than running it now, so the flag
        // stays set until that pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero value counts as pending, including the all-ones start. Reading under the
        // same lock that executeBindings clears with matters because a long field is not
        // guaranteed to be read atomically without it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables to hold, so nothing is stored and the method answers true for any
        // id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call passed 0 local fields, so no observable is ever registered to report a
        // change here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate or write to views. Clearing the flags is the whole
        // pass and makes hasPendingBindings false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
