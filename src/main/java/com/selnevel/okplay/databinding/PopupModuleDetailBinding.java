/*
 * Holds typed references to the nine views of the popup_module_detail layout: a CoordinatorLayout
 * root, a background View, ConstraintLayout panels, a close ImageView, a title TextView, a
 * TabLayout and a ViewPager2. It also provides the static factories that create or attach the
 * binding. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.popup_module_detail, and each bind overload ends in ViewDataBinding.bind. Overloads
 * without a component use DataBindingUtil.getDefaultComponent(), and PopupModuleDetailBindingImpl
 * supplies the views to the protected constructor.
 */
package com.selnevel.okplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.selnevel.okplay.R;

public abstract class PopupModuleDetailBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout header;

    @NonNull
    public final ImageView headerClose;

    @NonNull
    public final TextView headerTitle;

    @NonNull
    public final ConstraintLayout popup;

    @NonNull
    public final View popupBg;

    @NonNull
    public final CoordinatorLayout popupContainer;

    /**
     * Only a reference is held; nothing in this class links sectionTabLayout to tabsViewpager or
     * supplies pages.
     */
    @NonNull
    public final TabLayout sectionTabLayout;

    @NonNull
    public final ConstraintLayout tabSection;

    @NonNull
    public final ViewPager2 tabsViewpager;

    /**
     * View parameters are in field-name order and assigned unchanged, and the subclass passes them
     * by position. Reordering here therefore needs the same change in
     * PopupModuleDetailBindingImpl. header, popup and tabSection are all ConstraintLayout, so a
     * swap among them would still compile.
     */
    protected PopupModuleDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout header, ImageView headerClose, TextView headerTitle
        , ConstraintLayout popup, View popupBg, CoordinatorLayout popupContainer
        , TabLayout sectionTabLayout, ConstraintLayout tabSection, ViewPager2 tabsViewpager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.headerClose = headerClose;
        this.headerTitle = headerTitle;
        this.popup = popup;
        this.popupBg = popupBg;
        this.popupContainer = popupContainer;
        this.sectionTabLayout = sectionTabLayout;
        this.tabSection = tabSection;
        this.tabsViewpager = tabsViewpager;
    }

    @NonNull
    public static PopupModuleDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated tree to root; false only uses root for layout
        // parameters.
        return PopupModuleDetailBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PopupModuleDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PopupModuleDetailBinding>inflateInternal(inflater, R.layout.popup_module_detail, root, attachToRoot, component);
    }
    @NonNull
    public static PopupModuleDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return PopupModuleDetailBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PopupModuleDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Null parent, so the returned root is detached.
        return ViewDataBinding.<PopupModuleDetailBinding>inflateInternal(inflater, R.layout.popup_module_detail, null, false, component);
    }
    @NonNull
    public static PopupModuleDetailBinding bind(@NonNull View view) {
        return PopupModuleDetailBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PopupModuleDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the binding found for view belonging to popup_module_detail.
        return (PopupModuleDetailBinding)bind(component, view, R.layout.popup_module_detail);
    }
}
