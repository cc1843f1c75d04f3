/*
 * Declares typed references to the four views of the popup_loading layout, plus the static
 * factories that produce a binding for them. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.popup_loading, and each bind overload ends in
 * ViewDataBinding.bind on an already inflated view. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent(). The fields are final and set once by the protected
 * constructor, which PopupLoadingBindingImpl calls with views it has already located.
 */
package com.selnevel.okplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnevel.okplay.R;

public abstract class PopupLoadingBinding extends ViewDataBinding {

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ImageView progressCancel;

    @NonNull
    public final ConstraintLayout progressContainer;

    @NonNull
    public final TextView progressLabel;

    /**
     * The view parameters after _localFieldCount come in field-name order and are assigned exactly
     * as given, with no null check.
     */
    protected PopupLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProgressBar progressBar, ImageView progressCancel, ConstraintLayout progressContainer
        , TextView progressLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.progressCancel = progressCancel;
        this.progressContainer = progressContainer;
        this.progressLabel = progressLabel;
    }

    @NonNull
    public static PopupLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters, as with LayoutInflater.
        return PopupLoadingBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PopupLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PopupLoadingBinding>inflateInternal(inflater, R.layout.popup_loading, root, attachToRoot, component);
    }
    @NonNull
    public static PopupLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return PopupLoadingBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PopupLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null parent and false, so the returned root view is detached and carries no
        // parent layout parameters.
        return ViewDataBinding.<PopupLoadingBinding>inflateInternal(inflater, R.layout.popup_loading, null, false, component);
    }
    @NonNull
    public static PopupLoadingBinding bind(@NonNull View view) {
        return PopupLoadingBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PopupLoadingBinding bind(@NonNull View view, @Nullable Object component) {
        // Gets the binding for view against the popup_loading layout id and casts it to this type.
        return (PopupLoadingBinding)bind(component, view, R.layout.popup_loading);
    }
}
