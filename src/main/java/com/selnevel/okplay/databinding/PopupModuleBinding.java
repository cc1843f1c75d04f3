/*
 * Holds typed references to the 28 views of the popup_module layout, plus the static factories
 * that create or attach a binding for them. The views include a CoordinatorLayout root,
 * ConstraintLayout panels, two ImageButtons, four MaterialCardView cards, FrameLayout hosts and
 * two SpinKitView spinners. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.popup_module, and every bind overload ends in ViewDataBinding.bind. Overloads without a
 * component use DataBindingUtil.getDefaultComponent(). PopupModuleBindingImpl locates the views
 * and passes them to the protected constructor.
 */
package com.selnevel.okplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.card.MaterialCardView;
import com.selnevel.okplay.R;

public abstract class PopupModuleBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout footer;

    @NonNull
    public final ConstraintLayout header;

    @NonNull
    public final LinearLayout headerInfo;

    @NonNull
    public final TextView headerSubtitle;

    @NonNull
    public final TextView headerTitle;

    @NonNull
    public final TextView labelRemix;

    @NonNull
    public final TextView labelUpNext;

    @NonNull
    public final MaterialCardView playerContainer;

    @NonNull
    public final ConstraintLayout popup;

    /**
     * Declared as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View popupBg;

    /**
     * Root of the layout; PopupModuleBindingImpl fills it from slot 0 of the mapped array.
     */
    @NonNull
    public final CoordinatorLayout popupContainer;

    @NonNull
    public final ConstraintLayout preview;

    @NonNull
    public final ImageButton previewClose;

    @NonNull
    public final MaterialCardView previewFrameContainer;

    @NonNull
    public final ImageButton previewUpload;

    @NonNull
    public final ConstraintLayout previewVideoConstraintLayout;

    @NonNull
    public final FrameLayout previewVideoContainer;

    /**
     * SpinKitView comes from the com.github.ybq.android.spinkit library;
     * previewVideoLoadingIndicator and unityLoadingIndicator are the two spinners here.
     */
    @NonNull
    public final SpinKitView previewVideoLoadingIndicator;

    @NonNull
    public final View previewVideoTap;

    @NonNull
    public final MaterialCardView remix;

    @NonNull
    public final ImageView remixImageView;

    @NonNull
    public final ConstraintLayout replayUpNextFooter;

    /**
     * unityFrame, unityLoadingView and previewVideoContainer are typed as FrameLayout, so callers
     * can add child views to them without a cast.
     */
    @NonNull
    public final FrameLayout unityFrame;

    @NonNull
    public final ImageView unityLoadingImg;

    @NonNull
    public final SpinKitView unityLoadingIndicator;

    @NonNull
    public final FrameLayout unityLoadingView;

    @NonNull
    public final MaterialCardView upNext;

    @NonNull
    public final ImageView upNextImageView;

    /**
     * The 28 view parameters follow alphabetical field order, which differs from the slot order in
     * PopupModuleBindingImpl. Adding or removing a view means changing this signature, the
     * assignments below and the subclass's argument list together. A misplaced argument of the
     * same type would still compile and swap references silently; for example, headerSubtitle and
     * headerTitle are both TextView.
     */
    protected PopupModuleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout footer, ConstraintLayout header, LinearLayout headerInfo
        , TextView headerSubtitle, TextView headerTitle, TextView labelRemix, TextView labelUpNext
        , MaterialCardView playerContainer, ConstraintLayout popup, View popupBg
        , CoordinatorLayout popupContainer, ConstraintLayout preview, ImageButton previewClose
        , MaterialCardView previewFrameContainer, ImageButton previewUpload
        , ConstraintLayout previewVideoConstraintLayout, FrameLayout previewVideoContainer
        , SpinKitView previewVideoLoadingIndicator, View previewVideoTap
        , MaterialCardView remix, ImageView remixImageView, ConstraintLayout replayUpNextFooter
        , FrameLayout unityFrame, ImageView unityLoadingImg, SpinKitView unityLoadingIndicator
        , FrameLayout unityLoadingView, MaterialCardView upNext, ImageView upNextImageView) {
        // _localFieldCount arrives as 0 from the subclass, which observes no fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.footer = footer;
        this.header = header;
        this.headerInfo = headerInfo;
        this.headerSubtitle = headerSubtitle;
        this.headerTitle = headerTitle;
        this.labelRemix = labelRemix;
        this.labelUpNext = labelUpNext;
        this.playerContainer = playerContainer;
        this.popup = popup;
        this.popupBg = popupBg;
        this.popupContainer = popupContainer;
        this.preview = preview;
        this.previewClose = previewClose;
        this.previewFrameContainer = previewFrameContainer;
        this.previewUpload = previewUpload;
        this.previewVideoConstraintLayout = previewVideoConstraintLayout;
        this.previewVideoContainer = previewVideoContainer;
        this.previewVideoLoadingIndicator = previewVideoLoadingIndicator;
        this.previewVideoTap = previewVideoTap;
        this.remix = remix;
        this.remixImageView = remixImageView;
        this.replayUpNextFooter = replayUpNextFooter;
        this.unityFrame = unityFrame;
        this.unityLoadingImg = unityLoadingImg;
        this.unityLoadingIndicator = unityLoadingIndicator;
        this.unityLoadingView = unityLoadingView;
        this.upNext = upNext;
        this.upNextImageView = upNextImageView;
    }

    @NonNull
    public static PopupModuleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return PopupModuleBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PopupModuleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated tree is added to root or only takes its layout
        // parameters from it.
        return ViewDataBinding.<PopupModuleBinding>inflateInternal(inflater, R.layout.popup_module, root, attachToRoot, component);
    }
    @NonNull
    public static PopupModuleBinding inflate(@NonNull LayoutInflater inflater) {
        return PopupModuleBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PopupModuleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Null parent and false, so the returned view is detached.
        return ViewDataBinding.<PopupModuleBinding>inflateInternal(inflater, R.layout.popup_module, null, false, component);
    }
    @NonNull
    public static PopupModuleBinding bind(@NonNull View view) {
        return PopupModuleBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PopupModuleBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the binding obtained for view was built for popup_module, the layout id
        // passed here.
        return (PopupModuleBinding)bind(component, view, R.layout.popup_module);
    }
}
