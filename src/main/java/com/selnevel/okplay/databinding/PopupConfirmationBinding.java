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

/**
 * Holds one final reference per id'd view in popup_confirmation, including the yes and no buttons,
 * the avatar card and the ribbon.
 */
@SuppressWarnings("unchecked")
public abstract class PopupConfirmationBinding extends ViewDataBinding {
  @NonNull
  public final CardView avatarCardView;

  @NonNull
  public final ImageView avatarImageView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView footer;

  @NonNull
  public final ConstraintLayout popup;

  @NonNull
  public final View popupBg;

  @NonNull
  public final CoordinatorLayout popupContainer;

  @NonNull
  public final TextView popupDescription;

  @NonNull
  public final ImageView popupHeader;

  @NonNull
  public final AppCompatButton popupNo;

  @NonNull
  public final TextView popupTitle;

  @NonNull
  public final AppCompatButton popupYes;

  @NonNull
  public final ImageView ribbon;

  @NonNull
  public final TextView ribbonText;

  /**
   * Parameter order must match the positional casts in PopupConfirmationBindingImpl. Many
   * parameters share a type, such as two CardViews, two AppCompatButtons and several TextViews and
   * ImageViews, so a swap would compile and wire the wrong view.
   */
  protected PopupConfirmationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView avatarCardView, ImageView avatarImageView, CardView cardView,
      ConstraintLayout container, TextView footer, ConstraintLayout popup, View popupBg,
      CoordinatorLayout popupContainer, TextView popupDescription, ImageView popupHeader,
      AppCompatButton popupNo, TextView popupTitle, AppCompatButton popupYes, ImageView ribbon,
      TextView ribbonText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarCardView = avatarCardView;
    this.avatarImageView = avatarImageView;
    this.cardView = cardView;
    this.container = container;
    this.footer = footer;
    this.popup = popup;
    this.popupBg = popupBg;
    this.popupContainer = popupContainer;
    this.popupDescription = popupDescription;
    this.popupHeader = popupHeader;
    this.popupNo = popupNo;
    this.popupTitle = popupTitle;
    this.popupYes = popupYes;
    this.ribbon = ribbon;
    this.ribbonText = ribbonText;
  }

  @NonNull
  public static PopupConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component when the caller gives none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent to avoid causing linking error to Data Binding runtime library, when
   * Data Binding is disabled. A sample of error may look like:
   *
   * java.lang.NoClassDefFoundError: Failed resolution of: Landroidx/databinding/DataBinderMapper;
   *
   * PopupConfirmationBinding.bind(View view, Object component) can be called with a
   * component object of type DataBindingComponent, as defined in data binding adapters.
   */
  @Deprecated
  @NonNull
  public static PopupConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root only becomes the parent when attachToRoot is true.
    return ViewDataBinding.<PopupConfirmationBinding>inflateInternal(inflater, R.layout.popup_confirmation, root, attachToRoot, component);
  }

  @NonNull
  public static PopupConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent to avoid causing linking error to Data Binding runtime library, when
   * Data Binding is disabled. A sample of error may look like:
   *
   * java.lang.NoClassDefFoundError: Failed resolution of: Landroidx/databinding/DataBinderMapper;
   *
   * PopupConfirmationBinding.bind(View view, Object component) can be called with a
   * component object of type DataBindingComponent, as defined in data binding adapters.
   */
  @Deprecated
  @NonNull
  public static PopupConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root stays detached and its XML layout params are not
    // applied until it is added.
    return ViewDataBinding.<PopupConfirmationBinding>inflateInternal(inflater, R.layout.popup_confirmation, null, false, component);
  }

  @NonNull
  public static PopupConfirmationBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent to avoid causing linking error to Data Binding runtime library, when
   * Data Binding is disabled. A sample of error may look like:
   *
   * java.lang.NoClassDefFoundError: Failed resolution of: Landroidx/databinding/DataBinderMapper;
   *
   * PopupConfirmationBinding.bind(View view, Object component) can be called with a
   * component object of type DataBindingComponent, as defined in data binding adapters.
   */
  @Deprecated
  @NonNull
  public static PopupConfirmationBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a popup_confirmation inflation.
    return (PopupConfirmationBinding)bind(component, view, R.layout.popup_confirmation);
  }
}
