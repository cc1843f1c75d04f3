/*
 * Declares the typed handle for the popup_debug_viewer layout: nine public final view fields set
 * once by the protected constructor, plus static factories that either inflate the layout or bind
 * an existing view. Each shorter factory fills in DataBindingUtil's default component and forwards
 * to a deprecated overload that takes the component explicitly. Those overloads call into
 * ViewDataBinding with R.layout.popup_debug_viewer, which returns the binding for that layout.
 */
package com.selnevel.okplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.selnevel.okplay.R;

public abstract class PopupDebugViewerBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout collapseButton;
    @NonNull
    public final RelativeLayout debugEventsView;
    @NonNull
    public final LinearLayout eventsHeader;
    @NonNull
    public final ConstraintLayout popup;
    @NonNull
    public final View popupBg;
    @NonNull
    public final CoordinatorLayout popupContainer;
    @NonNull
    public final RelativeLayout resizeButton;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Subclasses must pass the views in this parameter order; _localFieldCount is the number of
     * observed fields the subclass tracks.
     */
    protected PopupDebugViewerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout collapseButton, RelativeLayout debugEventsView,
            LinearLayout eventsHeader, ConstraintLayout popup, View popupBg,
            CoordinatorLayout popupContainer, RelativeLayout resizeButton, TabLayout tabLayout,
            ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.collapseButton = collapseButton;
        this.debugEventsView = debugEventsView;
        this.eventsHeader = eventsHeader;
        this.popup = popup;
        this.popupBg = popupBg;
        this.popupContainer = popupContainer;
        this.resizeButton = resizeButton;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public static PopupDebugViewerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // root and attachToRoot work as in LayoutInflater.inflate: with attachToRoot false, root
        // only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PopupDebugViewerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Inflates R.layout.popup_debug_viewer and returns its binding; the generic type argument
        // only sets the return type.
        return ViewDataBinding.<PopupDebugViewerBinding>inflateInternal(inflater, R.layout.popup_debug_viewer, root, attachToRoot, component);
    }

    @NonNull
    public static PopupDebugViewerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PopupDebugViewerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null parent and false, so the returned root view is not attached anywhere and
        // gets no parent layout parameters.
        return ViewDataBinding.<PopupDebugViewerBinding>inflateInternal(inflater, R.layout.popup_debug_viewer, null, false, component);
    }

    @NonNull
    public static PopupDebugViewerBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout, adding the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PopupDebugViewerBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Casts the binding the base class returns for the view and layout id; the view must be
        // the root of a popup_debug_viewer layout.
        return (PopupDebugViewerBinding)bind(component, view, R.layout.popup_debug_viewer);
    }
}
