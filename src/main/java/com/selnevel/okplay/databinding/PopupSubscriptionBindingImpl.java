/*
 * Wires the subscription popup's views into the fields of PopupSubscriptionBinding and tracks
 * whether a rebind is pending. The static table assigns view ids to slots 1 to 31. The public
 * constructor lets mapBindings fill a 32-slot array from the view tree, and the private one casts
 * each slot into the superclass fields. invalidateAll, hasPendingBindings and executeBindings
 * share one dirty-flag word, guarded by this object's lock.
 */
package com.selnevel.okplay.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selnevel.okplay.R;

public class PopupSubscriptionBindingImpl extends PopupSubscriptionBinding {

    /**
     * Null, so mapBindings receives no included-layout table for this layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives each identified view a fixed array index. Slot 0 is reserved for the root, which
     * mapBindings locates by its tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.subscription_popup_bg, 1);
        sViewsWithIds.put(R.id.subscription_popup, 2);
        sViewsWithIds.put(R.id.subscription_modal, 3);
        sViewsWithIds.put(R.id.subscription_sv, 4);
        sViewsWithIds.put(R.id.popup_header, 5);
        sViewsWithIds.put(R.id.try_dream_subscription_header, 6);
        sViewsWithIds.put(R.id.subscription_benefits_section, 7);
        sViewsWithIds.put(R.id.subscription_benefit_check_1, 8);
        sViewsWithIds.put(R.id.subscription_benefit_description_1, 9);
        sViewsWithIds.put(R.id.subscription_benefit_check_2, 10);
        sViewsWithIds.put(R.id.subscription_benefit_description_2, 11);
        sViewsWithIds.put(R.id.subscription_benefit_check_3, 12);
        sViewsWithIds.put(R.id.subscription_benefit_description_3, 13);
        sViewsWithIds.put(R.id.subscription_benefit_check_4, 14);
        sViewsWithIds.put(R.id.trial_disclaimer_section, 15);
        sViewsWithIds.put(R.id.partner_header_deal, 16);
        sViewsWithIds.put(R.id.partner_eligibility_check, 17);
        sViewsWithIds.put(R.id.partner_cancel_anytime_tv, 18);
        sViewsWithIds.put(R.id.subscription_items_container, 19);
        sViewsWithIds.put(R.id.google_play_link, 20);
        sViewsWithIds.put(R.id.failed_to_retrieve_product_info, 21);
        sViewsWithIds.put(R.id.subscription_items_recyclerview, 22);
        sViewsWithIds.put(R.id.offers_loading_view, 23);
        sViewsWithIds.put(R.id.subsc_footer_area_1, 24);
        sViewsWithIds.put(R.id.button_start_trial, 25);
        sViewsWithIds.put(R.id.restore_purchase, 26);
        sViewsWithIds.put(R.id.benefits_items_separator, 27);
        sViewsWithIds.put(R.id.subscription_disclaimer, 28);
        sViewsWithIds.put(R.id.close_subscription_btn, 29);
        sViewsWithIds.put(R.id.subscription_popup_anchor, 30);
        sViewsWithIds.put(R.id.subscription_skip_btn, 31);
    }

    public PopupSubscriptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 32 slots are the 31 table entries plus slot 0 for the root CoordinatorLayout. The count
        // must stay above the highest index in the table, or mapBindings has no room for that
        // view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private PopupSubscriptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are listed in PopupSubscriptionBinding's field order, not slot order. For example,
        // benefitsItemsSeparator comes first from slot 27 and tryDreamSubscriptionHeader comes
        // last from slot 6. A slot whose view has a different class throws ClassCastException
        // here. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[27]
            , (androidx.appcompat.widget.AppCompatButton) bindings[25]
            , (android.widget.ImageButton) bindings[29]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[23]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[26]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[28]
            , (android.widget.FrameLayout) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.view.View) bindings[30]
            , (android.view.View) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.TextView) bindings[31]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the root's tag once mapBindings has used it to place the root in slot 0.
        this.subscriptionPopupContainer.setTag(null);
        // Records this binding on the root view so the binding can later be found from that view.
        setRootTag(root);
        // Sets the pending flag and schedules the rebind that will clear it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 alone is enough, because only a zero/non-zero test is ever made on the
                // flags.
                mDirtyFlags = 0x1L;
        }
        // Runs after the lock is released and schedules executeBindings rather than calling it
        // directly.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings has run at least once after the latest
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing; the method answers true for any id and value passed in.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered with zero local fields, so no field change ever causes a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The rebind consists only of clearing the flags, since no view value depends on data.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts as all ones but is overwritten with 0x1 by invalidateAll in the constructor body,
     * which runs after field initializers.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
