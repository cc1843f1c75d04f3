/*
 * Gives typed access to the views of the popup_web layout: a header with close and share images
 * and a title, a WebView inside a NestedScrollView, and a SpinKitView loading indicator. It also
 * offers static factories that inflate the layout or bind an existing tree. Each overload without
 * a component argument supplies DataBindingUtil's default component to its counterpart. The
 * counterpart passes R.layout.popup_web to ViewDataBinding, which produces the concrete subclass
 * that fills every field through the protected constructor.
 */
package com.selnevel.okplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.ybq.android.spinkit.SpinKitView;
import com.selnevel.okplay.R;

public abstract class PopupWebBinding extends ViewDataBinding {
  @NonNull
  public final SpinKitView loadingIndicator;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final View popupBg;

  @NonNull
  public final ConstraintLayout webPopup;

  @NonNull
  public final ImageView webPopupClose;

  @NonNull
  public final CoordinatorLayout webPopupContainer;

  @NonNull
  public final ConstraintLayout webPopupHeader;

  @NonNull
  public final ImageView webPopupShare;

  @NonNull
  public final TextView webPopupTitle;

  @NonNull
  public final WebView webPopupWebview;

  /**
   * Copies each argument into its same-named field in the declared order. The two ImageViews and
   * the two ConstraintLayouts share types, so swapping webPopupClose and webPopupShare would
   * compile yet attach handlers to the wrong icon.
   */
  protected PopupWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SpinKitView loadingIndicator, NestedScrollView nestedScrollView, View popupBg,
      ConstraintLayout webPopup, ImageView webPopupClose, CoordinatorLayout webPopupContainer,
      ConstraintLayout webPopupHeader, ImageView webPopupShare, TextView webPopupTitle,
      WebView webPopupWebview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingIndicator = loadingIndicator;
    this.nestedScrollView = nestedScrollView;
    this.popupBg = popupBg;
    this.webPopup = webPopup;
    this.webPopupClose = webPopupClose;
    this.webPopupContainer = webPopupContainer;
    this.webPopupHeader = webPopupHeader;
    this.webPopupShare = webPopupShare;
    this.webPopupTitle = webPopupTitle;
    this.webPopupWebview = webPopupWebview;
  }

  /**
   * Passes root and attachToRoot through as given, adding the default component.
   */
  @NonNull
  public static PopupWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupWebBinding>inflateInternal(inflater, R.layout.popup_web, root, attachToRoot, component);
  }

  @NonNull
  public static PopupWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the returned root view to a
   * hierarchy.
   */
  @Deprecated
  @NonNull
  public static PopupWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopupWebBinding>inflateInternal(inflater, R.layout.popup_web, null, false, component);
  }

  @NonNull
  public static PopupWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects view to be the root of an inflated popup_web tree; the cast narrows the library's
   * generic result to this type.
   */
  @Deprecated
  @NonNull
  public static PopupWebBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopupWebBinding)bind(component, view, R.layout.popup_web);
  }
}
