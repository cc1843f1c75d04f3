/*
 * Holds typed references to the views of the popup_children layout: a header with close and
 * settings images, title and footer texts, and a RecyclerView inside a RelativeLayout. Static
 * inflate methods create the tree from the layout, and bind wraps an existing one. Either path
 * yields a subclass instance whose constructor passes the views here, where each is fixed in a
 * final field.
 */
package com.selnevel.okplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selnevel.okplay.R;

public abstract class PopupChildrenBinding extends ViewDataBinding {
  /**
   * Every view field is final and is filled only by the constructor.
   */
  @NonNull
  public final RelativeLayout childrenContainerView;

  @NonNull
  public final ConstraintLayout childrenPopup;

  @NonNull
  public final View childrenPopupBg;

  @NonNull
  public final CoordinatorLayout childrenPopupContainer;

  @NonNull
  public final RecyclerView childrenSelectorView;

  @NonNull
  public final TextView chooseProfileFooterLabel;

  @NonNull
  public final TextView chooseProfileTitleSection;

  /**
   * closeButton and settingsButton are both ImageView, so only argument order separates them in
   * the constructor.
   */
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ConstraintLayout popupHeader;

  @NonNull
  public final ImageView settingsButton;

  @NonNull
  public final TextView whosUsingApp;

  /**
   * Views arrive in field order. TextView appears four times, ImageView twice and ConstraintLayout
   * twice, so an order mistake among those compiles cleanly but puts, for example, the header
   * title into the footer label field.
   */
  protected PopupChildrenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout childrenContainerView, ConstraintLayout childrenPopup, View childrenPopupBg,
      CoordinatorLayout childrenPopupContainer, RecyclerView childrenSelectorView,
      TextView chooseProfileFooterLabel, TextView chooseProfileTitleSection, ImageView closeButton,
      TextView headerTitle, ConstraintLayout popupHeader, ImageView settingsButton,
      TextView whosUsingApp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.childrenContainerView = childrenContainerView;
    this.childrenPopup = childrenPopup;
    this.childrenPopupBg = childrenPopupBg;
    this.childrenPopupContainer = childrenPopupContainer;
    this.childrenSelectorView = childrenSelectorView;
    this.chooseProfileFooterLabel = chooseProfileFooterLabel;
    this.chooseProfileTitleSection = chooseProfileTitleSection;
    this.closeButton = closeButton;
    this.headerTitle = headerTitle;
    this.popupHeader = popupHeader;
    this.settingsButton = settingsButton;
    this.whosUsingApp = whosUsingApp;
  }

  @NonNull
  public static PopupChildrenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. A non-null root gives the tree its layout params, and
    // attachToRoot true also attaches the tree to that root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupChildrenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.popup_children with inflateInternal and returns the binding typed as this
    // class.
    return ViewDataBinding.<PopupChildrenBinding>inflateInternal(inflater, R.layout.popup_children, root, attachToRoot, component);
  }

  @NonNull
  public static PopupChildrenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, leaving the caller to attach the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupChildrenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with root null and attachToRoot false.
    return ViewDataBinding.<PopupChildrenBinding>inflateInternal(inflater, R.layout.popup_children, null, false, component);
  }

  public static PopupChildrenBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from popup_children.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupChildrenBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view from popup_children.
    return (PopupChildrenBinding)bind(component, view, R.layout.popup_children);
  }
}
