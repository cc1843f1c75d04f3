/*
 * Concrete binding for the parental review popup. A static table maps view ids to slots in a
 * bindings array, the runtime's tree walk fills that array, and the private constructor casts each
 * slot into the typed fields. The layout includes a no-internet placeholder whose child binding is
 * kept here and driven from this one. Invalidation, pending-binding checks, lifecycle owner
 * changes and binding execution are all forwarded to that child. No variables or observable fields
 * are declared, so a rebind only clears the single dirty flag and runs the child's bindings.
 */
package com.selnevel.okplay.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selnevel.okplay.R;

public class PopupParentalReviewBindingImpl extends PopupParentalReviewBinding {

    /**
     * Describes the one include: the view in slot 1 hosts a no_internet_placeholder layout whose
     * binding is stored in slot 2. The 18 passed in is the number of slots.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(1, 
            new String[] {"no_internet_placeholder"},
            new int[] {2},
            new int[] {R.layout.no_internet_placeholder});
        // Pairs each view id with its slot. Slot 0 is the root, slot 1 the include host and slot 2
        // the include binding, so ids start at 3. For example, header_title maps to 6, and the
        // constructor casts bindings[6] to a TextView for headerTitle.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.popup_bg, 3);
        sViewsWithIds.put(R.id.popup, 4);
        sViewsWithIds.put(R.id.header, 5);
        sViewsWithIds.put(R.id.header_title, 6);
        sViewsWithIds.put(R.id.header_close, 7);
        sViewsWithIds.put(R.id.header_policy, 8);
        sViewsWithIds.put(R.id.parental_moderation_viewpager, 9);
        sViewsWithIds.put(R.id.no_videos_to_review_section, 10);
        sViewsWithIds.put(R.id.footer_separator, 11);
        sViewsWithIds.put(R.id.parental_review_footer_section, 12);
        sViewsWithIds.put(R.id.reject_button, 13);
        sViewsWithIds.put(R.id.reject_icon, 14);
        sViewsWithIds.put(R.id.approve_button, 15);
        sViewsWithIds.put(R.id.approve_icon, 16);
        sViewsWithIds.put(R.id.loading_indicator, 17);
    }
    // views
    @NonNull
    private final com.selnevel.okplay.databinding.NoInternetPlaceholderBinding mboundView1;

    public PopupParentalReviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 18 covers slots 0 through 17, the highest slot used in both tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private PopupParentalReviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.view.View) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[17]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[10]
            , (androidx.viewpager2.widget.ViewPager2) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.view.View) bindings[3]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.google.android.material.card.MaterialCardView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            );
        // Clears the binding tags on the root and on the include host once their slots are filled;
        // setRootTag then stores this binding on the root.
        this.popupContainer.setTag(null);
        this.mboundView1 = (com.selnevel.okplay.databinding.NoInternetPlaceholderBinding) bindings[2];
        // Registers the child as contained, so rebind requests made by the child are routed
        // through this binding.
        setContainedBinding(this.mboundView1);
        this.noConnection.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag. Setting it under the lock records that a rebind is
                // owed, even while another thread is clearing it in executeBindings.
                mDirtyFlags = 0x1L;
        }
        // The child is invalidated before requestRebind so that its bindings are also dirty when
        // this binding executes.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work exists if either this binding or the included child still has a flag
            // set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so any id is accepted, nothing is stored and true is
        // returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Hands the same owner to the included binding so that both share one lifecycle.
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there are no observed fields and no change can mark this
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flag is cleared under the lock before any work, so a rebind requested during
            // execution sets it again instead of being lost.
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings now, in the same pass as this binding.
        executeBindingsOn(mboundView1);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): any variable
    flag mapping end*/
}
