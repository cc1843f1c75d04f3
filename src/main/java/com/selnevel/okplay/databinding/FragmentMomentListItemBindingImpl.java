/*
 * Concrete binding for the moment list item layout. It maps the inflated view tree into a 33-slot
 * array, passes the slots to the base class fields and keeps four included bubble bindings in step
 * with itself. The static tables tell the mapper which slots hold includes and which views are
 * found by id. The private constructor then casts slots to fields, clears binding tags, registers
 * the included bindings and marks everything dirty. After that, invalidation, the lifecycle owner,
 * pending checks and execution are forwarded to the four children, and onFieldChange turns a
 * child's change into one bit of mDirtyFlags. The layout has no expressions of its own, so
 * executing bindings only clears the flags and runs the children.
 */
package com.selnevel.okplay.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selnevel.okplay.R;

public class FragmentMomentListItemBindingImpl extends FragmentMomentListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 33 is the total slot count, indices 0 to 32. Each setIncludes call names the slot of a
        // parent view and the slot its included bubble takes: 1 holds 8, 2 holds 5, 3 holds 6 and
        // 4 holds 7. The constructor reads these back as the makeYourOwn, action, save and module
        // tooltips.
        sIncludes = new ViewDataBinding.IncludedLayouts(33);
        sIncludes.setIncludes(1, 
            new String[] {"activation_msg_bubble"},
            new int[] {8},
            new int[] {com.selnevel.okplay.R.layout.activation_msg_bubble});
        sIncludes.setIncludes(2, 
            new String[] {"activation_msg_bubble"},
            new int[] {5},
            new int[] {com.selnevel.okplay.R.layout.activation_msg_bubble});
        sIncludes.setIncludes(3, 
            new String[] {"activation_msg_bubble"},
            new int[] {6},
            new int[] {com.selnevel.okplay.R.layout.activation_msg_bubble});
        sIncludes.setIncludes(4, 
            new String[] {"activation_msg_bubble"},
            new int[] {7},
            new int[] {com.selnevel.okplay.R.layout.activation_msg_bubble});
        // Slots 9 to 32 are views located by resource id. Slots 0 to 8 are the root, the four
        // tagged containers and their includes, so they are not listed here. An added id-bearing
        // view needs a free slot, and the count passed to IncludedLayouts and mapBindings must
        // grow to match.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.moment_image_view, 9);
        sViewsWithIds.put(R.id.moment_video_view_container, 10);
        sViewsWithIds.put(R.id.moment_tap, 11);
        sViewsWithIds.put(R.id.moment_header_container, 12);
        sViewsWithIds.put(R.id.play_type_icon, 13);
        sViewsWithIds.put(R.id.play_type_image_view, 14);
        sViewsWithIds.put(R.id.header_title, 15);
        sViewsWithIds.put(R.id.close_button, 16);
        sViewsWithIds.put(R.id.moment_progress_bar, 17);
        sViewsWithIds.put(R.id.moment_info, 18);
        sViewsWithIds.put(R.id.moment_child_name, 19);
        sViewsWithIds.put(R.id.moment_timestamp, 20);
        sViewsWithIds.put(R.id.buttons, 21);
        sViewsWithIds.put(R.id.moment_action, 22);
        sViewsWithIds.put(R.id.moment_save, 23);
        sViewsWithIds.put(R.id.module_image_view, 24);
        sViewsWithIds.put(R.id.moment_child_image_view, 25);
        sViewsWithIds.put(R.id.icon_official, 26);
        sViewsWithIds.put(R.id.moment_caption, 27);
        sViewsWithIds.put(R.id.progress_bar_container, 28);
        sViewsWithIds.put(R.id.progress_bar, 29);
        sViewsWithIds.put(R.id.progress_retry, 30);
        sViewsWithIds.put(R.id.play_btn, 31);
        sViewsWithIds.put(R.id.loading_indicator, 32);
    }

    /**
     * mapBindings walks root once and returns the filled slot array. That array goes straight to
     * the private constructor, which can then pass views to the base constructor.
     */
    public FragmentMomentListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    /**
     * Argument order follows the base constructor's parameters, not slot order; for example,
     * momentCardView is slot 0 and momentOverlay is slot 1. The 4 is the number of observed local
     * fields, matching cases 0 to 3 in onFieldChange.
     */
    private FragmentMomentListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.ImageView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[26]
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.TextView) bindings[27]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.TextView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.selnevel.okplay.ui.home.tabs.moments.MomentProgressBar) bindings[17]
            , (android.widget.ImageView) bindings[23]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[20]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.ImageButton) bindings[31]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ProgressBar) bindings[29]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.ImageButton) bindings[30]
            , (com.selnevel.okplay.databinding.ActivationMsgBubbleBinding) bindings[5]
            , (com.selnevel.okplay.databinding.ActivationMsgBubbleBinding) bindings[8]
            , (com.selnevel.okplay.databinding.ActivationMsgBubbleBinding) bindings[7]
            , (com.selnevel.okplay.databinding.ActivationMsgBubbleBinding) bindings[6]
            );
        // Slots 0 to 4 were found by their binding tags rather than by ids; those tags are cleared
        // now that the views are held in fields.
        this.actionButton.setTag(null);
        this.downloadButton.setTag(null);
        this.moduleButton.setTag(null);
        this.momentCardView.setTag(null);
        this.momentOverlay.setTag(null);
        // Registering each included binding makes this binding its container, so the children's
        // rebinds run through this binding's execution pass.
        setContainedBinding(this.tooltipAction);
        setContainedBinding(this.tooltipMakeYourOwn);
        setContainedBinding(this.tooltipModule);
        setContainedBinding(this.tooltipSave);
        // Stores this binding on the root view so it can be looked up from that view later.
        // invalidateAll then marks everything dirty and requests the first rebind, replacing the
        // all-ones starting value of mDirtyFlags with 0x10.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 4 (0x10) and drops any pending tooltip bits, then invalidates
                // each child separately. The single requestRebind afterwards schedules one pass
                // that executes all of them.
                mDirtyFlags = 0x10L;
        }
        tooltipAction.invalidateAll();
        tooltipSave.invalidateAll();
        tooltipModule.invalidateAll();
        tooltipMakeYourOwn.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks its own flags under the lock first, then asks each child in turn. One pending
        // source is enough, so a change in a single tooltip keeps this binding reported as
        // pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (tooltipAction.hasPendingBindings()) {
            return true;
        }
        if (tooltipSave.hasPendingBindings()) {
            return true;
        }
        if (tooltipModule.hasPendingBindings()) {
            return true;
        }
        if (tooltipMakeYourOwn.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variableId and reports it as set without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner to all four children, so any lifecycle-aware data they observe
        // follows this binding's owner.
        super.setLifecycleOwner(lifecycleOwner);
        tooltipAction.setLifecycleOwner(lifecycleOwner);
        tooltipSave.setLifecycleOwner(lifecycleOwner);
        tooltipModule.setLifecycleOwner(lifecycleOwner);
        tooltipMakeYourOwn.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId numbers the observed children in a different order from the slots: 0 is
        // module, 1 is action, 2 is makeYourOwn and 3 is save. Any other id returns false, meaning
        // no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeTooltipModule((com.selnevel.okplay.databinding.ActivationMsgBubbleBinding) object, fieldId);
            case 1 :
                return onChangeTooltipAction((com.selnevel.okplay.databinding.ActivationMsgBubbleBinding) object, fieldId);
            case 2 :
                return onChangeTooltipMakeYourOwn((com.selnevel.okplay.databinding.ActivationMsgBubbleBinding) object, fieldId);
            case 3 :
                return onChangeTooltipSave((com.selnevel.okplay.databinding.ActivationMsgBubbleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTooltipModule(com.selnevel.okplay.databinding.ActivationMsgBubbleBinding TooltipModule, int fieldId) {
        // Only fieldId 0 counts as a change. The bit is ORed in under the lock so that successive
        // changes accumulate; for example, a module change followed by a save change leaves 0x1 |
        // 0x8 = 0x9.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTooltipAction(com.selnevel.okplay.databinding.ActivationMsgBubbleBinding TooltipAction, int fieldId) {
        // Action tooltip changes follow the same rule and set 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTooltipMakeYourOwn(com.selnevel.okplay.databinding.ActivationMsgBubbleBinding TooltipMakeYourOwn, int fieldId) {
        // makeYourOwn tooltip changes set 0x4; other field ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTooltipSave(com.selnevel.okplay.databinding.ActivationMsgBubbleBinding TooltipSave, int fieldId) {
        // Save tooltip changes set 0x8; other field ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are reset before the children run, so a change that arrives while they execute
        // sets a new bit and is not wiped out. The flag values are never read, because every pass
        // re-executes all four children. All access to mDirtyFlags after construction holds the
        // lock on this binding.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(tooltipAction);
        executeBindingsOn(tooltipSave);
        executeBindingsOn(tooltipModule);
        executeBindingsOn(tooltipMakeYourOwn);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tooltipModule
        flag 1 (0x2L): tooltipAction
        flag 2 (0x4L): tooltipMakeYourOwn
        flag 3 (0x8L): tooltipSave
        flag 4 (0x10L): null
    flag mapping end*/
}
