/*
 * Holds typed view references for the profile popup layout: an outer container, a background view,
 * the popup body and a fragment host. It also provides static inflate and bind entry points for
 * that layout. The overloads without a component fetch the default binding component and delegate
 * to the component-taking forms. The runtime then constructs the concrete subclass, which assigns
 * all four fields.
 */
package com.selnevel.okplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.selnevel.okplay.R;

public abstract class PopupProfileBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout popup;

  @NonNull
  public final View popupBg;

  @NonNull
  public final CoordinatorLayout popupContainer;

  /**
   * The container view reserved for the profile fragment; this class only exposes the view.
   */
  @NonNull
  public final FragmentContainerView popupProfileFragmentView;

  /**
   * The view arguments arrive in field order, so the subclass must pass them in that order.
   */
  protected PopupProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout popup, View popupBg, CoordinatorLayout popupContainer,
      FragmentContainerView popupProfileFragmentView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.popup = popup;
    this.popupBg = popupBg;
    this.popupContainer = popupContainer;
    this.popupProfileFragmentView = popupProfileFragmentView;
  }

  /**
   * When root is non-null, it supplies the layout params for the container; attachToRoot decides
   * whether the popup is also added to it.
   */
  @NonNull
  public static PopupProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupProfileBinding>inflateInternal(inflater, R.layout.popup_profile, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout_ attributes of the outermost view are ignored.
   */
  @NonNull
  public static PopupProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopupProfileBinding>inflateInternal(inflater, R.layout.popup_profile, null, false, component);
  }

  /**
   * Expects the outermost view of a popup_profile tree inflated by the data binding runtime; the
   * result is cast to this type.
   */
  public static PopupProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupProfileBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopupProfileBinding)bind(component, view, R.layout.popup_profile);
  }
}
