/*
 * Holds direct references to the views of the permission pre-prompt popup and offers static ways
 * to get them, either by inflating R.layout.popup_permission_preprompt or by wrapping a view that
 * is already inflated. Each overload that takes no component looks up the default binding
 * component and passes it to its twin that does. That twin does the work through ViewDataBinding.
 * A subclass constructor supplies every view once, so the only state here is the fourteen final
 * references plus whatever ViewDataBinding keeps.
 */
package com.selnevel.okplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnevel.okplay.R;

/**
 * Declared abstract: the concrete subclass finds the views, and callers can work with this type
 * without naming that subclass.
 */
public abstract class PopupPermissionPrepromptBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout authModalLayout;

  @NonNull
  public final ImageButton closePromotionalModalBtn;

  @NonNull
  public final TextView permissionDescription;

  @NonNull
  public final AppCompatButton permissionNo;

  @NonNull
  public final TextView permissionTitle;

  @NonNull
  public final AppCompatButton permissionYes;

  @NonNull
  public final ImageView popupHeader;

  @NonNull
  public final FrameLayout promoModalPopup;

  @NonNull
  public final ConstraintLayout promotionalPopup;

  @NonNull
  public final View promotionalPopupBg;

  @NonNull
  public final CoordinatorLayout promotionalPopupContainer;

  @NonNull
  public final ImageView ribbon;

  @NonNull
  public final View signUpPopupAnchor;

  @NonNull
  public final NestedScrollView subscriptionSv;

  /**
   * The views arrive already found and in alphabetical field order. _localFieldCount tells
   * ViewDataBinding how many observable fields the subclass watches.
   */
  protected PopupPermissionPrepromptBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout authModalLayout, ImageButton closePromotionalModalBtn,
      TextView permissionDescription, AppCompatButton permissionNo, TextView permissionTitle,
      AppCompatButton permissionYes, ImageView popupHeader, FrameLayout promoModalPopup,
      ConstraintLayout promotionalPopup, View promotionalPopupBg,
      CoordinatorLayout promotionalPopupContainer, ImageView ribbon, View signUpPopupAnchor,
      NestedScrollView subscriptionSv) {
    // The superclass must be built first; each field is final, so this constructor is the only
    // place it can be set.
    super(_bindingComponent, _root, _localFieldCount);
    this.authModalLayout = authModalLayout;
    this.closePromotionalModalBtn = closePromotionalModalBtn;
    this.permissionDescription = permissionDescription;
    this.permissionNo = permissionNo;
    this.permissionTitle = permissionTitle;
    this.permissionYes = permissionYes;
    this.popupHeader = popupHeader;
    this.promoModalPopup = promoModalPopup;
    this.promotionalPopup = promotionalPopup;
    this.promotionalPopupBg = promotionalPopupBg;
    this.promotionalPopupContainer = promotionalPopupContainer;
    this.ribbon = ribbon;
    this.signUpPopupAnchor = signUpPopupAnchor;
    this.subscriptionSv = subscriptionSv;
  }

  /**
   * With root non-null and attachToRoot true, the popup is added to root as well as returned.
   */
  @NonNull
  public static PopupPermissionPrepromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.popup_permission_preprompt, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static PopupPermissionPrepromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout id and returns the binding for it; when
    // attachToRoot is false, root only supplies layout params.
    return ViewDataBinding.<PopupPermissionPrepromptBinding>inflateInternal(inflater, R.layout.popup_permission_preprompt, root, attachToRoot, component);
  }

  @NonNull
  public static PopupPermissionPrepromptBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: the two-argument overload passes a null parent and false, so the returned
    // root view has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.popup_permission_preprompt, null, false, component)
   */
  @NonNull
  @Deprecated
  public static PopupPermissionPrepromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopupPermissionPrepromptBinding>inflateInternal(inflater, R.layout.popup_permission_preprompt, null, false, component);
  }

  /**
   * For a view inflated from popup_permission_preprompt by other means, using the default
   * component.
   */
  public static PopupPermissionPrepromptBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static PopupPermissionPrepromptBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding to build for view, and the general
    // ViewDataBinding result is narrowed to this class.
    return (PopupPermissionPrepromptBinding)bind(component, view, R.layout.popup_permission_preprompt);
  }
}
