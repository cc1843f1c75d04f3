/*
 * Maps the popup_module view tree onto PopupModuleBinding. The static table numbers 27 view ids
 * from 1 to 27, and mapBindings fills a 28-entry array whose slot 0 is the root. The private
 * constructor casts each slot to its declared type and passes the views in the superclass's
 * parameter order. There are no variables or observed fields, so the rebind cycle only sets and
 * clears a single dirty bit under the instance lock.
 */
package com.selnevel.okplay.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selnevel.okplay.R;

public class PopupModuleBindingImpl extends PopupModuleBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must stay unique and below 28, the array size passed to mapBindings; the
        // highest, 27, belongs to unity_loading_indicator.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.popup_bg, 1);
        sViewsWithIds.put(R.id.popup, 2);
        sViewsWithIds.put(R.id.preview, 3);
        sViewsWithIds.put(R.id.header, 4);
        sViewsWithIds.put(R.id.preview_close, 5);
        sViewsWithIds.put(R.id.preview_upload, 6);
        sViewsWithIds.put(R.id.header_info, 7);
        sViewsWithIds.put(R.id.header_title, 8);
        sViewsWithIds.put(R.id.header_subtitle, 9);
        sViewsWithIds.put(R.id.footer, 10);
        sViewsWithIds.put(R.id.replay_up_next_footer, 11);
        sViewsWithIds.put(R.id.remix, 12);
        sViewsWithIds.put(R.id.remix_image_view, 13);
        sViewsWithIds.put(R.id.up_next, 14);
        sViewsWithIds.put(R.id.up_next_image_view, 15);
        sViewsWithIds.put(R.id.label_remix, 16);
        sViewsWithIds.put(R.id.label_up_next, 17);
        sViewsWithIds.put(R.id.preview_frame_container, 18);
        sViewsWithIds.put(R.id.preview_video_constraint_layout, 19);
        sViewsWithIds.put(R.id.preview_video_container, 20);
        sViewsWithIds.put(R.id.preview_video_loading_indicator, 21);
        sViewsWithIds.put(R.id.preview_video_tap, 22);
        sViewsWithIds.put(R.id.player_container, 23);
        sViewsWithIds.put(R.id.unity_frame, 24);
        sViewsWithIds.put(R.id.unity_loading_view, 25);
        sViewsWithIds.put(R.id.unity_loading_img, 26);
        sViewsWithIds.put(R.id.unity_loading_indicator, 27);
    }

    public PopupModuleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array must exist before super runs, so mapBindings is evaluated as an argument of
        // this(...).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private PopupModuleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Worked case: preview_video_tap has slot 22, so bindings[22] is cast to View and passed
        // as the nineteenth view argument, previewVideoTap. footer, in slot 10, comes first
        // because the superclass lists fields alphabetically.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (com.google.android.material.card.MaterialCardView) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.view.View) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageButton) bindings[5]
            , (com.google.android.material.card.MaterialCardView) bindings[18]
            , (android.widget.ImageButton) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.FrameLayout) bindings[20]
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[21]
            , (android.view.View) bindings[22]
            , (com.google.android.material.card.MaterialCardView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[24]
            , (android.widget.ImageView) bindings[26]
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[27]
            , (android.widget.FrameLayout) bindings[25]
            , (com.google.android.material.card.MaterialCardView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            );
        // Clears the root's plain tag, attaches this binding with setRootTag, then marks it dirty
        // so a rebind is requested.
        this.popupContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit stands for all the work, since executeBindings does nothing per view.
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
        // Every call reports success and nothing is kept.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The field count is 0, so no change notification can arrive.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flag reset happens here; afterwards hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
