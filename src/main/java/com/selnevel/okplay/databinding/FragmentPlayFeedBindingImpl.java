/*
 * Connects the inflated play-feed layout to typed view fields and keeps its two included layouts
 * in step with it. A static table gives each id'd view and each included layout a slot in a
 * 15-element array. The constructor passes those slots to the parent class by index. A single long
 * of dirty bits, guarded by the instance lock, is shared by invalidateAll, the two change
 * callbacks, hasPendingBindings and executeBindings. Each of those calls also forwards to the tab
 * header and tooltip bindings.
 */
package com.selnevel.okplay.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selnevel.okplay.R;

public class FragmentPlayFeedBindingImpl extends FragmentPlayFeedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 15 must equal the count given to mapBindings: slot 0 is the root, slots 1 and 2
        // are the includes, and slots 3 through 14 are the views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // Both includes are children of the view in slot 0, the root. tab_header fills slot 1 and
        // activation_msg_bubble fills slot 2, and the constructor reads them back from those same
        // indexes.
        sIncludes.setIncludes(0,
            new String[] {"tab_header", "activation_msg_bubble"},
            new int[] {1, 2},
            new int[] {R.layout.tab_header, R.layout.activation_msg_bubble});
        // Maps each resource id to its slot so mapBindings knows where to put each view it finds.
        // The numbering starts at 3 because slots 0 to 2 are already taken.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.email_verification_image, 3);
        sViewsWithIds.put(R.id.email_verification_link, 4);
        sViewsWithIds.put(R.id.email_verification_sheet, 5);
        sViewsWithIds.put(R.id.feed_loading_indicator, 6);
        sViewsWithIds.put(R.id.nested_scroll_view, 7);
        sViewsWithIds.put(R.id.no_connection, 8);
        sViewsWithIds.put(R.id.play_content_recycler_view, 9);
        sViewsWithIds.put(R.id.play_tooltip_bg, 10);
        sViewsWithIds.put(R.id.play_tooltip_card_view, 11);
        sViewsWithIds.put(R.id.play_tooltip_image_view, 12);
        sViewsWithIds.put(R.id.recycler_view, 13);
        sViewsWithIds.put(R.id.resent_verification_email_button, 14);
    }

    public FragmentPlayFeedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the filled slot array, which the
        // private constructor then unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentPlayFeedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of local observed fields, matching cases 0 and 1 in onFieldChange.
        // Each cast must agree with the real view type in that slot, or a ClassCastException is
        // thrown here.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.selnevel.okplay.databinding.ActivationMsgBubbleBinding) bindings[2]
            , (android.widget.FrameLayout) bindings[10]
            , (com.google.android.material.card.MaterialCardView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.appcompat.widget.AppCompatButton) bindings[14]
            , (com.selnevel.okplay.databinding.TabHeaderBinding) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // The root's tag is cleared first, and setRootTag then links the root view back to this
        // binding.
        this.todayMainView.setTag(null);
        setContainedBinding(this.tabHeader);
        setContainedBinding(this.playTooltip);
        setRootTag(root);
        // The field initializer has already set every bit; this call narrows the word to 0x4 and
        // asks for a first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 2 is set here; the nested bindings are invalidated separately on the
                // next lines so their own state is marked too.
                mDirtyFlags = 0x4L;
        }
        tabHeader.invalidateAll();
        playTooltip.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock is released before the children are asked, so a child's own locking never nests
        // inside this one.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (tabHeader.hasPendingBindings()) {
            return true;
        }
        if (playTooltip.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variable id and reports it as set, without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Both included bindings get the same owner as the parent.
        super.setLifecycleOwner(lifecycleOwner);
        tabHeader.setLifecycleOwner(lifecycleOwner);
        playTooltip.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the tab header and 1 is the tooltip bubble. Any other id returns false,
        // meaning no bit was marked.
        switch (localFieldId) {
            case 0 :
                return onChangeTabHeader((com.selnevel.okplay.databinding.TabHeaderBinding) object, fieldId);
            case 1 :
                return onChangePlayTooltip((com.selnevel.okplay.databinding.ActivationMsgBubbleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTabHeader(com.selnevel.okplay.databinding.TabHeaderBinding TabHeader, int fieldId) {
        // Only fieldId 0 marks bit 0x1. For example, fieldId 3 leaves the flags as they are and
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlayTooltip(com.selnevel.okplay.databinding.ActivationMsgBubbleBinding PlayTooltip, int fieldId) {
        // Same rule as the tab header, but the tooltip sets bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the nested work, so a change that arrives during the child
            // rebinds sets fresh bits instead of being wiped.
            mDirtyFlags = 0;
        }
        // Nothing else is bound at this level; each included binding runs its own pending work.
        executeBindingsOn(tabHeader);
        executeBindingsOn(playTooltip);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tabHeader
        flag 1 (0x2L): playTooltip
        flag 2 (0x4L): null
    flag mapping end*/
}
