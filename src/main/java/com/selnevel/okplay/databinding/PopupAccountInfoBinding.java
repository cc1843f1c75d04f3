/*
 * Holds the eighteen views of the account info popup: a header with a title and a close image, a
 * loading view, a popup container with a background view, and three rows. Each row is a
 * ConstraintLayout with a label, a value text and an arrow image. All references are final and set
 * once in the constructor from views located elsewhere. The static inflate methods build the tree
 * from the popup_account_info layout through inflateInternal, and bind wraps a tree that already
 * exists. Overloads without a component use DataBindingUtil's default.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnevel.okplay.R;

public abstract class PopupAccountInfoBinding extends ViewDataBinding {
  /**
   * The birthday row is made of the arrow image, the field container and the label and value
   * texts; the gender and login rows that follow use the same four views.
   */
  @NonNull
  public final ImageView birthdayArrow;

  @NonNull
  public final ConstraintLayout birthdayField;

  @NonNull
  public final TextView birthdayLabel;

  @NonNull
  public final TextView birthdayValue;

  @NonNull
  public final ImageView genderArrow;

  @NonNull
  public final ConstraintLayout genderField;

  @NonNull
  public final TextView genderLabel;

  @NonNull
  public final TextView genderValue;

  /**
   * The header container holds the close image and the title text declared next.
   */
  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ImageView headerClose;

  @NonNull
  public final TextView headerTitle;

  /**
   * The loading view is a RelativeLayout and can be shown or hidden as a whole over the popup.
   */
  @NonNull
  public final RelativeLayout loadingView;

  @NonNull
  public final ImageView loginArrow;

  @NonNull
  public final ConstraintLayout loginField;

  @NonNull
  public final TextView loginLabel;

  @NonNull
  public final TextView loginValue;

  /**
   * popup is the container of the rows and the header, and popupBg is a plain View behind it.
   */
  @NonNull
  public final ConstraintLayout popup;

  @NonNull
  public final View popupBg;

  /**
   * The arguments arrive in alphabetical order of field name, and a subclass must pass them in
   * that order because adjacent parameters share types and a swap would still compile.
   */
  protected PopupAccountInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView birthdayArrow, ConstraintLayout birthdayField, TextView birthdayLabel,
      TextView birthdayValue, ImageView genderArrow, ConstraintLayout genderField,
      TextView genderLabel, TextView genderValue, ConstraintLayout header, ImageView headerClose,
      TextView headerTitle, RelativeLayout loadingView, ImageView loginArrow,
      ConstraintLayout loginField, TextView loginLabel, TextView loginValue, ConstraintLayout popup,
      View popupBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.birthdayArrow = birthdayArrow;
    this.birthdayField = birthdayField;
    this.birthdayLabel = birthdayLabel;
    this.birthdayValue = birthdayValue;
    this.genderArrow = genderArrow;
    this.genderField = genderField;
    this.genderLabel = genderLabel;
    this.genderValue = genderValue;
    this.header = header;
    this.headerClose = headerClose;
    this.headerTitle = headerTitle;
    this.loadingView = loadingView;
    this.loginArrow = loginArrow;
    this.loginField = loginField;
    this.loginLabel = loginLabel;
    this.loginValue = loginValue;
    this.popup = popup;
    this.popupBg = popupBg;
  }

  @NonNull
  public static PopupAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the popup tree to root; false leaves it detached, with root only
    // supplying layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This overload is marked deprecated; the overload above reaches it with the default
    // component.
    return ViewDataBinding.<PopupAccountInfoBinding>inflateInternal(inflater, R.layout.popup_account_info, root, attachToRoot, component);
  }

  @NonNull
  public static PopupAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // itself.
    return ViewDataBinding.<PopupAccountInfoBinding>inflateInternal(inflater, R.layout.popup_account_info, null, false, component);
  }

  public static PopupAccountInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupAccountInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an inflated popup_account_info layout; the layout id selects
    // the binding class to create.
    return (PopupAccountInfoBinding)bind(component, view, R.layout.popup_account_info);
  }
}
