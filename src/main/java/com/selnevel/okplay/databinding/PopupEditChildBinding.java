/*
 * Typed handle for the popup_edit_child layout, holding twenty-one public final view references
 * that the protected constructor sets once. Callers get an instance through the static inflate
 * methods, which create the view tree, or the bind methods, which wrap a view already inflated.
 * Every short form adds DataBindingUtil's default component and forwards to a deprecated overload
 * that passes it to ViewDataBinding along with R.layout.popup_edit_child. The fields mix layout
 * containers, text and image views and a SpinKitView, each with its concrete type, so callers need
 * no lookups or casts.
 */
package com.selnevel.okplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.ybq.android.spinkit.SpinKitView;
import com.selnevel.okplay.R;

public abstract class PopupEditChildBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout accountAvatarSection;
    @NonNull
    public final ConstraintLayout header;
    @NonNull
    public final ImageView headerClose;
    @NonNull
    public final TextView headerTitle;
    /**
     * Holds a SpinKitView from the imported spinkit library rather than a platform widget.
     */
    @NonNull
    public final SpinKitView loadingAccountChangesIndicator;
    @NonNull
    public final RelativeLayout loadingView;
    @NonNull
    public final ConstraintLayout popup;
    @NonNull
    public final View popupBg;
    @NonNull
    public final ImageView uaAvatar;
    @NonNull
    public final ConstraintLayout uaBirthday;
    @NonNull
    public final TextView uaBirthdayLabelTv;
    @NonNull
    public final TextView uaBirthdayTv;
    @NonNull
    public final FrameLayout uaMenuHeading1;
    @NonNull
    public final FrameLayout uaMenuHeading2;
    @NonNull
    public final ConstraintLayout uaName;
    @NonNull
    public final TextView uaNameLabelTv;
    @NonNull
    public final TextView uaNameTv;
    @NonNull
    public final RelativeLayout uaRemoveChild;
    @NonNull
    public final TextView uaRemoveChildLabelTv;
    @NonNull
    public final FrameLayout uaSeparatorSection;
    @NonNull
    public final ScrollView userAccountMenuScrollView;

    /**
     * Parameters run in alphabetical order of field name, and a subclass must pass its views in
     * exactly this order, since several share a type and a swap would still compile.
     */
    protected PopupEditChildBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout accountAvatarSection, ConstraintLayout header, ImageView headerClose,
            TextView headerTitle, SpinKitView loadingAccountChangesIndicator,
            RelativeLayout loadingView, ConstraintLayout popup, View popupBg, ImageView uaAvatar,
            ConstraintLayout uaBirthday, TextView uaBirthdayLabelTv, TextView uaBirthdayTv,
            FrameLayout uaMenuHeading1, FrameLayout uaMenuHeading2, ConstraintLayout uaName,
            TextView uaNameLabelTv, TextView uaNameTv, RelativeLayout uaRemoveChild,
            TextView uaRemoveChildLabelTv, FrameLayout uaSeparatorSection,
            ScrollView userAccountMenuScrollView) {
        // Passes the component, root and observed-field count to ViewDataBinding before any field
        // is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.accountAvatarSection = accountAvatarSection;
        this.header = header;
        this.headerClose = headerClose;
        this.headerTitle = headerTitle;
        this.loadingAccountChangesIndicator = loadingAccountChangesIndicator;
        this.loadingView = loadingView;
        this.popup = popup;
        this.popupBg = popupBg;
        this.uaAvatar = uaAvatar;
        this.uaBirthday = uaBirthday;
        this.uaBirthdayLabelTv = uaBirthdayLabelTv;
        this.uaBirthdayTv = uaBirthdayTv;
        this.uaMenuHeading1 = uaMenuHeading1;
        this.uaMenuHeading2 = uaMenuHeading2;
        this.uaName = uaName;
        this.uaNameLabelTv = uaNameLabelTv;
        this.uaNameTv = uaNameTv;
        this.uaRemoveChild = uaRemoveChild;
        this.uaRemoveChildLabelTv = uaRemoveChildLabelTv;
        this.uaSeparatorSection = uaSeparatorSection;
        this.userAccountMenuScrollView = userAccountMenuScrollView;
    }

    @NonNull
    public static PopupEditChildBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component; root and attachToRoot behave as in
        // LayoutInflater.inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PopupEditChildBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Inflates R.layout.popup_edit_child and returns its binding, typed by the generic
        // argument.
        return ViewDataBinding.<PopupEditChildBinding>inflateInternal(inflater, R.layout.popup_edit_child, root, attachToRoot, component);
    }

    @NonNull
    public static PopupEditChildBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PopupEditChildBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent and false attach leave the returned root detached, for a caller that adds
        // it later.
        return ViewDataBinding.<PopupEditChildBinding>inflateInternal(inflater, R.layout.popup_edit_child, null, false, component);
    }

    @NonNull
    public static PopupEditChildBinding bind(@NonNull View view) {
        // Wraps a view already inflated from popup_edit_child, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PopupEditChildBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The view must be the root of a popup_edit_child layout for the cast to succeed.
        return (PopupEditChildBinding)bind(component, view, R.layout.popup_edit_child);
    }
}
