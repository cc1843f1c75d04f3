/*
 * Concrete binding for popup_parent_gating with no included layouts and no observed fields.
 * Construction walks the inflated tree once into a 26-slot array and passes the slots in the base
 * constructor's order. It then clears the root's tag and calls invalidateAll, which sets the
 * single dirty flag and asks for a rebind. executeBindings only resets that flag, and
 * hasPendingBindings reports whether it is still set. Every access to mDirtyFlags holds the
 * instance lock.
 */
package com.selnevel.okplay.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selnevel.okplay.R;

public class PopupParentGatingBindingImpl extends PopupParentGatingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Twenty-five ids fill slots 1 through 25 and slot 0 is the root, giving the 26 passed to
        // mapBindings; digits 1 to 9 take slots 14 to 22 and button_0 comes after them at 23.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.popup_bg, 1);
        sViewsWithIds.put(R.id.popup, 2);
        sViewsWithIds.put(R.id.card_view, 3);
        sViewsWithIds.put(R.id.header, 4);
        sViewsWithIds.put(R.id.close_button, 5);
        sViewsWithIds.put(R.id.lock_image, 6);
        sViewsWithIds.put(R.id.title_label, 7);
        sViewsWithIds.put(R.id.num_pad, 8);
        sViewsWithIds.put(R.id.year, 9);
        sViewsWithIds.put(R.id.year_1, 10);
        sViewsWithIds.put(R.id.year_2, 11);
        sViewsWithIds.put(R.id.year_3, 12);
        sViewsWithIds.put(R.id.year_4, 13);
        sViewsWithIds.put(R.id.button_1, 14);
        sViewsWithIds.put(R.id.button_2, 15);
        sViewsWithIds.put(R.id.button_3, 16);
        sViewsWithIds.put(R.id.button_4, 17);
        sViewsWithIds.put(R.id.button_5, 18);
        sViewsWithIds.put(R.id.button_6, 19);
        sViewsWithIds.put(R.id.button_7, 20);
        sViewsWithIds.put(R.id.button_8, 21);
        sViewsWithIds.put(R.id.button_9, 22);
        sViewsWithIds.put(R.id.button_0, 23);
        sViewsWithIds.put(R.id.button_back, 24);
        sViewsWithIds.put(R.id.footer, 25);
    }

    public PopupParentGatingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private PopupParentGatingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor lists button0 first, so it reads bindings[23], while button1 to
        // button9 read 14 to 22; for example button5 gets bindings[18], the view with id button_5.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[23]
            , (androidx.appcompat.widget.AppCompatButton) bindings[14]
            , (androidx.appcompat.widget.AppCompatButton) bindings[15]
            , (androidx.appcompat.widget.AppCompatButton) bindings[16]
            , (androidx.appcompat.widget.AppCompatButton) bindings[17]
            , (androidx.appcompat.widget.AppCompatButton) bindings[18]
            , (androidx.appcompat.widget.AppCompatButton) bindings[19]
            , (androidx.appcompat.widget.AppCompatButton) bindings[20]
            , (androidx.appcompat.widget.AppCompatButton) bindings[21]
            , (androidx.appcompat.widget.AppCompatButton) bindings[22]
            , (android.widget.ImageButton) bindings[24]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.view.View) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        // Only the root CoordinatorLayout was found by its tag instead of an id, so only its tag
        // is cleared.
        this.popupContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the one flag this binding has; setting it makes hasPendingBindings true until
            // executeBindings runs.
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
        // With no observed fields there is nothing to react to, so no rebind is requested here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole binding pass, since there are no expressions to evaluate.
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
