/*
 * Typed handle for the popup_debug_viewer_item layout, exposing one RecyclerView set by the
 * protected constructor. The static inflate and bind methods add DataBindingUtil's default
 * component when none is given and hand off to ViewDataBinding with
 * R.layout.popup_debug_viewer_item.
 */
package com.selnevel.okplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selnevel.okplay.R;

public abstract class PopupDebugViewerItemBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * A subclass supplies the RecyclerView it found in the inflated tree along with its count of
     * observed fields.
     */
    protected PopupDebugViewerItemBinding(Object _bindingComponent, View _root,
            int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static PopupDebugViewerItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the new view is added to root; with false, root only lends layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PopupDebugViewerItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<PopupDebugViewerItemBinding>inflateInternal(inflater, R.layout.popup_debug_viewer_item, root, attachToRoot, component);
    }

    @NonNull
    public static PopupDebugViewerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PopupDebugViewerItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent and false mean the returned view is detached and gets no parent layout
        // parameters.
        return ViewDataBinding.<PopupDebugViewerItemBinding>inflateInternal(inflater, R.layout.popup_debug_viewer_item, null, false, component);
    }

    @NonNull
    public static PopupDebugViewerItemBinding bind(@NonNull View view) {
        // Adds the default component to a view already inflated from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PopupDebugViewerItemBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast holds only if the view is the root of a popup_debug_viewer_item layout.
        return (PopupDebugViewerItemBinding)bind(component, view, R.layout.popup_debug_viewer_item);
    }
}
