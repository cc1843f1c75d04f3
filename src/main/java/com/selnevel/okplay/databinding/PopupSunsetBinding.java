/*
 * Declares typed public handles for the identified views of the popup_sunset layout and the static
 * factories that produce a binding for it. The non-deprecated inflate and bind overloads look up
 * DataBindingUtil's default component and forward it to their deprecated counterparts, which hand
 * R.layout.popup_sunset to ViewDataBinding's inflateInternal or bind. PopupSunsetBindingImpl casts
 * the mapped views and passes them to the protected constructor, which only assigns the final
 * fields.
 */
package com.selnevel.okplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnevel.okplay.R;

public abstract class PopupSunsetBinding extends ViewDataBinding {
  @NonNull
  public final CardView authModalPopup;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView headerLineOneHeader;

  @NonNull
  public final TextView headerLineTwoHeader;

  @NonNull
  public final ConstraintLayout popup;

  @NonNull
  public final View popupBg;

  /**
   * The only field filled from slot 0 of the subclass's bindings array, which is the layout's
   * root.
   */
  @NonNull
  public final CoordinatorLayout popupContainer;

  @NonNull
  public final ImageView popupHeader;

  /**
   * Typed as AppCompatButton, so the subclass's cast of slot 9 requires that view to be one.
   */
  @NonNull
  public final AppCompatButton readMoreBtn;

  @NonNull
  public final TextView touPpDisclaimer;

  /**
   * Arguments follow the alphabetical order of the field names, and several neighbours share a
   * type, such as the two header TextViews, so a subclass that swaps them still compiles but binds
   * the wrong view.
   */
  protected PopupSunsetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView authModalPopup, ConstraintLayout container, TextView headerLineOneHeader,
      TextView headerLineTwoHeader, ConstraintLayout popup, View popupBg,
      CoordinatorLayout popupContainer, ImageView popupHeader, AppCompatButton readMoreBtn,
      TextView touPpDisclaimer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authModalPopup = authModalPopup;
    this.container = container;
    this.headerLineOneHeader = headerLineOneHeader;
    this.headerLineTwoHeader = headerLineTwoHeader;
    this.popup = popup;
    this.popupBg = popupBg;
    this.popupContainer = popupContainer;
    this.popupHeader = popupHeader;
    this.readMoreBtn = readMoreBtn;
    this.touPpDisclaimer = touPpDisclaimer;
  }

  @NonNull
  public static PopupSunsetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupSunsetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters; with true, the new view is
    // also added to root.
    return ViewDataBinding.<PopupSunsetBinding>inflateInternal(inflater, R.layout.popup_sunset, root, attachToRoot, component);
  }

  @NonNull
  public static PopupSunsetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupSunsetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attaching, so the caller must place the root view in a
    // hierarchy itself.
    return ViewDataBinding.<PopupSunsetBinding>inflateInternal(inflater, R.layout.popup_sunset, null, false, component);
  }

  public static PopupSunsetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupSunsetBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from the popup_sunset layout; the resolved binding is cast to this type.
    return (PopupSunsetBinding)bind(component, view, R.layout.popup_sunset);
  }
}
