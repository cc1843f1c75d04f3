/*
 * Declares the view fields of the edit-user-info popup and the static entry points that create a
 * binding for it from R.layout.popup_edit_user_info. One field, tooltipVerifyYourEmail, holds an
 * ActivationMsgBubbleBinding; every other field holds a view. inflate builds a new view tree and
 * bind wraps an existing one, and every path goes through ViewDataBinding. Overloads without a
 * component argument use DataBindingUtil.getDefaultComponent().
 */
package com.selnevel.okplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.ybq.android.spinkit.SpinKitView;
import com.selnevel.okplay.R;

public abstract class PopupEditUserInfoBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout accountAvatarSection;

  @NonNull
  public final ConstraintLayout editUserInfoPopup;

  @NonNull
  public final RelativeLayout emailVerificationIndicatorContainer;

  @NonNull
  public final TextView emailVerificationIndicatorValue;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ImageView headerClose;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final SpinKitView loadingAccountChangesIndicator;

  @NonNull
  public final RelativeLayout loadingView;

  @NonNull
  public final View popupBg;

  /**
   * Unlike the other fields, this holds an ActivationMsgBubbleBinding rather than a View. The
   * views inside that part of the popup are reached through that object, not through fields of
   * this class.
   */
  @NonNull
  public final ActivationMsgBubbleBinding tooltipVerifyYourEmail;

  @NonNull
  public final RelativeLayout uaAddChildBtn;

  @NonNull
  public final TextView uaAddChildBtnTv;

  @NonNull
  public final ImageView uaAvatar;

  @NonNull
  public final RelativeLayout uaBirthday;

  @NonNull
  public final ImageView uaBirthdayArrow;

  @NonNull
  public final TextView uaBirthdayLabelTv;

  @NonNull
  public final TextView uaBirthdayTv;

  @NonNull
  public final ImageView uaEmailArrow;

  /**
   * A plain View, like uaEmailBottom below and popupBg, so only View methods such as visibility or
   * background apply without a cast.
   */
  @NonNull
  public final View uaEmailBackground;

  @NonNull
  public final View uaEmailBottom;

  @NonNull
  public final TextView uaEmailLabelTv;

  @NonNull
  public final TextView uaEmailTv;

  @NonNull
  public final FrameLayout uaMenuHeading1;

  @NonNull
  public final FrameLayout uaMenuHeading2;

  @NonNull
  public final ConstraintLayout uaName;

  @NonNull
  public final ImageView uaNameArrow;

  @NonNull
  public final TextView uaNameLabelTv;

  @NonNull
  public final TextView uaNameTv;

  @NonNull
  public final RelativeLayout uaPassword;

  @NonNull
  public final ImageView uaPasswordArrow;

  @NonNull
  public final TextView uaPasswordLabelTv;

  @NonNull
  public final RelativeLayout uaRelationship;

  @NonNull
  public final ImageView uaRelationshipArrow;

  @NonNull
  public final TextView uaRelationshipLabelTv;

  @NonNull
  public final TextView uaRelationshipTv;

  @NonNull
  public final RelativeLayout uaRemoveChild;

  @NonNull
  public final TextView uaRemoveChildLabelTv;

  @NonNull
  public final FrameLayout uaSeparatorSection;

  @NonNull
  public final ScrollView userAccountMenuScrollView;

  /**
   * Stores 39 views and one nested binding, in this parameter order, which a subclass must follow
   * exactly. Many parameters share a type: for example, RelativeLayout appears nine times and
   * TextView fourteen. A misordered argument would therefore still compile but leave a field
   * pointing at the wrong view. _localFieldCount goes to ViewDataBinding as the number of observed
   * fields.
   */
  protected PopupEditUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout accountAvatarSection, ConstraintLayout editUserInfoPopup,
      RelativeLayout emailVerificationIndicatorContainer, TextView emailVerificationIndicatorValue,
      ConstraintLayout header, ImageView headerClose, TextView headerTitle,
      SpinKitView loadingAccountChangesIndicator, RelativeLayout loadingView, View popupBg,
      ActivationMsgBubbleBinding tooltipVerifyYourEmail, RelativeLayout uaAddChildBtn,
      TextView uaAddChildBtnTv, ImageView uaAvatar, RelativeLayout uaBirthday,
      ImageView uaBirthdayArrow, TextView uaBirthdayLabelTv, TextView uaBirthdayTv,
      ImageView uaEmailArrow, View uaEmailBackground, View uaEmailBottom, TextView uaEmailLabelTv,
      TextView uaEmailTv, FrameLayout uaMenuHeading1, FrameLayout uaMenuHeading2,
      ConstraintLayout uaName, ImageView uaNameArrow, TextView uaNameLabelTv, TextView uaNameTv,
      RelativeLayout uaPassword, ImageView uaPasswordArrow, TextView uaPasswordLabelTv,
      RelativeLayout uaRelationship, ImageView uaRelationshipArrow, TextView uaRelationshipLabelTv,
      TextView uaRelationshipTv, RelativeLayout uaRemoveChild, TextView uaRemoveChildLabelTv,
      FrameLayout uaSeparatorSection, ScrollView userAccountMenuScrollView) {
    // The parent constructor runs before any field is assigned, so nothing it does can see these
    // views yet.
    super(_bindingComponent, _root, _localFieldCount);
    this.accountAvatarSection = accountAvatarSection;
    this.editUserInfoPopup = editUserInfoPopup;
    this.emailVerificationIndicatorContainer = emailVerificationIndicatorContainer;
    this.emailVerificationIndicatorValue = emailVerificationIndicatorValue;
    this.header = header;
    this.headerClose = headerClose;
    this.headerTitle = headerTitle;
    this.loadingAccountChangesIndicator = loadingAccountChangesIndicator;
    this.loadingView = loadingView;
    this.popupBg = popupBg;
    this.tooltipVerifyYourEmail = tooltipVerifyYourEmail;
    this.uaAddChildBtn = uaAddChildBtn;
    this.uaAddChildBtnTv = uaAddChildBtnTv;
    this.uaAvatar = uaAvatar;
    this.uaBirthday = uaBirthday;
    this.uaBirthdayArrow = uaBirthdayArrow;
    this.uaBirthdayLabelTv = uaBirthdayLabelTv;
    this.uaBirthdayTv = uaBirthdayTv;
    this.uaEmailArrow = uaEmailArrow;
    this.uaEmailBackground = uaEmailBackground;
    this.uaEmailBottom = uaEmailBottom;
    this.uaEmailLabelTv = uaEmailLabelTv;
    this.uaEmailTv = uaEmailTv;
    this.uaMenuHeading1 = uaMenuHeading1;
    this.uaMenuHeading2 = uaMenuHeading2;
    this.uaName = uaName;
    this.uaNameArrow = uaNameArrow;
    this.uaNameLabelTv = uaNameLabelTv;
    this.uaNameTv = uaNameTv;
    this.uaPassword = uaPassword;
    this.uaPasswordArrow = uaPasswordArrow;
    this.uaPasswordLabelTv = uaPasswordLabelTv;
    this.uaRelationship = uaRelationship;
    this.uaRelationshipArrow = uaRelationshipArrow;
    this.uaRelationshipLabelTv = uaRelationshipLabelTv;
    this.uaRelationshipTv = uaRelationshipTv;
    this.uaRemoveChild = uaRemoveChild;
    this.uaRemoveChildLabelTv = uaRemoveChildLabelTv;
    this.uaSeparatorSection = uaSeparatorSection;
    this.userAccountMenuScrollView = userAccountMenuScrollView;
  }

  @NonNull
  public static PopupEditUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, which is null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupEditUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters for the inflated tree and becomes its parent only when
    // attachToRoot is true. In both cases the binding is returned, not root.
    return ViewDataBinding.<PopupEditUserInfoBinding>inflateInternal(inflater, R.layout.popup_edit_user_info, root, attachToRoot, component);
  }

  @NonNull
  public static PopupEditUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends up the same as inflate(inflater, null, false): this call goes to the overload below,
    // which passes null and false itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupEditUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root's layout parameters from the XML are left for whichever
    // container the caller later adds the view to.
    return ViewDataBinding.<PopupEditUserInfoBinding>inflateInternal(inflater, R.layout.popup_edit_user_info, null, false, component);
  }

  public static PopupEditUserInfoBinding bind(@NonNull View view) {
    // Uses the default component; view should be the root of a tree inflated from
    // popup_edit_user_info.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupEditUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for view. The cast assumes that
    // view came from popup_edit_user_info, so the result is this class or a subclass of it.
    return (PopupEditUserInfoBinding)bind(component, view, R.layout.popup_edit_user_info);
  }
}
