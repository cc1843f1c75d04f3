/*
 * Concrete binding for popup_video_player. It looks up the eleven views once, hands them to the
 * abstract parent, and tracks only a dirty flag, since the layout has no bound expressions or
 * observed fields. Construction maps views, clears the container's tag, tags the root and requests
 * a rebind. executeBindings only clears the flag, so hasPendingBindings reads false after the
 * first pass.
 */
package com.selnevel.okplay.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selnevel.okplay.R;

public class PopupVideoPlayerBindingImpl extends PopupVideoPlayerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns each view id a slot from 1 to 10 in the array that mapBindings fills. Slot 0 is not
     * listed; the constructor reads it as popupContainer.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.popup_bg, 1);
        sViewsWithIds.put(R.id.popup, 2);
        sViewsWithIds.put(R.id.video_view_player_view, 3);
        sViewsWithIds.put(R.id.close_button, 4);
        sViewsWithIds.put(R.id.video_play_pause_button, 5);
        sViewsWithIds.put(R.id.video_share_button, 6);
        sViewsWithIds.put(R.id.video_save_button, 7);
        sViewsWithIds.put(R.id.video_progress_bar, 8);
        sViewsWithIds.put(R.id.loading_overlay, 9);
        sViewsWithIds.put(R.id.loading_indicator, 10);
    }

    public PopupVideoPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array length: slot 0 plus the ten mapped slots. sIncludes is null because no
        // layout is included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private PopupVideoPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order must follow the parent constructor. For example, bindings[4] is closeButton and
        // bindings[3] is videoViewPlayerView. The 0 is the observed-field count.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[10]
            , (android.widget.RelativeLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.view.View) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.ImageView) bindings[5]
            , (com.selnevel.okplay.ui.home.tabs.moments.MomentProgressBar) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[3]
            );
        // Clears popupContainer's tag, after which setRootTag associates this binding with root.
        this.popupContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The write shares a monitor with hasPendingBindings and executeBindings, so a 64-bit
        // value is never seen half-updated.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resets the flag only, since nothing needs evaluating; hasPendingBindings stays false
        // until invalidateAll runs again.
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
