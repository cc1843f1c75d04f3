/*
 * Typed handle for the popup_flag layout, holding fifteen public final view references set once by
 * the protected constructor. The static inflate methods create the layout, and the bind methods
 * wrap a view already inflated from it. Each short form adds DataBindingUtil's default component
 * and forwards to a deprecated overload that hands R.layout.popup_flag to ViewDataBinding.
 */
package com.selnevel.okplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnevel.okplay.R;
import com.selnevel.okplay.ui.home.popups.ClearFocusEditText;

public abstract class PopupFlagBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton actionButton;
    @NonNull
    public final ImageView arrow;
    @NonNull
    public final ConstraintLayout comment;
    @NonNull
    public final TextView commentHeader;
    /**
     * Declared as the app's ClearFocusEditText from ui.home.popups rather than a plain EditText.
     */
    @NonNull
    public final ClearFocusEditText commentText;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ConstraintLayout footer;
    @NonNull
    public final ConstraintLayout header;
    @NonNull
    public final ImageView iconMessage;
    @NonNull
    public final ConstraintLayout popup;
    @NonNull
    public final View popupBg;
    @NonNull
    public final CoordinatorLayout popupContainer;
    @NonNull
    public final ConstraintLayout reason;
    @NonNull
    public final TextView reasonHeader;
    @NonNull
    public final TextView reasonText;

    /**
     * Parameters follow field names in alphabetical order; subclasses must pass views in this
     * order, since swapping two of the same type, such as the ConstraintLayouts, still compiles.
     */
    protected PopupFlagBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatButton actionButton, ImageView arrow, ConstraintLayout comment,
            TextView commentHeader, ClearFocusEditText commentText, ConstraintLayout container,
            ConstraintLayout footer, ConstraintLayout header, ImageView iconMessage,
            ConstraintLayout popup, View popupBg, CoordinatorLayout popupContainer,
            ConstraintLayout reason, TextView reasonHeader, TextView reasonText) {
        // Passes the component, root and observed-field count to ViewDataBinding before the fields
        // are set.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.arrow = arrow;
        this.comment = comment;
        this.commentHeader = commentHeader;
        this.commentText = commentText;
        this.container = container;
        this.footer = footer;
        this.header = header;
        this.iconMessage = iconMessage;
        this.popup = popup;
        this.popupBg = popupBg;
        this.popupContainer = popupContainer;
        this.reason = reason;
        this.reasonHeader = reasonHeader;
        this.reasonText = reasonText;
    }

    @NonNull
    public static PopupFlagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component; with attachToRoot false, root only lends layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PopupFlagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Inflates R.layout.popup_flag and returns its binding, typed by the generic argument.
        return ViewDataBinding.<PopupFlagBinding>inflateInternal(inflater, R.layout.popup_flag, root, attachToRoot, component);
    }

    @NonNull
    public static PopupFlagBinding inflate(@NonNull LayoutInflater inflater) {
        // Adds the default component and calls the parentless overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PopupFlagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent and false attach leave the returned root detached.
        return ViewDataBinding.<PopupFlagBinding>inflateInternal(inflater, R.layout.popup_flag, null, false, component);
    }

    @NonNull
    public static PopupFlagBinding bind(@NonNull View view) {
        // Wraps an already inflated popup_flag view, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PopupFlagBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The view must be the root of a popup_flag layout for the cast to succeed.
        return (PopupFlagBinding)bind(component, view, R.layout.popup_flag);
    }
}
