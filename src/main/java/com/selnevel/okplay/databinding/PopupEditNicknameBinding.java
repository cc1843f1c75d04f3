/*
 * Declares the view fields of the edit-nickname popup and the static entry points that create a
 * binding for it. inflate builds a new view tree from R.layout.popup_edit_nickname, and bind wraps
 * a view already inflated from that layout. Both paths end in ViewDataBinding, which returns the
 * concrete binding object. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), and the inflater-only overloads pass a null parent with
 * attachToRoot false.
 */
package com.selnevel.okplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public abstract class PopupEditNicknameBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout editUserNicknamePopup;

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
  public final TextView nicknameDisclaimer;

  @NonNull
  public final EditText nicknameInput;

  @NonNull
  public final View popupBg;

  @NonNull
  public final TextView saveNickname;

  @NonNull
  public final FrameLayout uaMenuHeading1;

  @NonNull
  public final ConstraintLayout uaName;

  @NonNull
  public final ScrollView userAccountMenuScrollView;

  /**
   * Each view is stored exactly as given, so a subclass must pass them in this parameter order.
   * Two arguments of the same type swapped by mistake would still compile but point a field at the
   * wrong view. _localFieldCount goes straight to ViewDataBinding as the number of observed
   * fields.
   */
  protected PopupEditNicknameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout editUserNicknamePopup, ConstraintLayout header, ImageView headerClose,
      TextView headerTitle, SpinKitView loadingAccountChangesIndicator, RelativeLayout loadingView,
      TextView nicknameDisclaimer, EditText nicknameInput, View popupBg, TextView saveNickname,
      FrameLayout uaMenuHeading1, ConstraintLayout uaName, ScrollView userAccountMenuScrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editUserNicknamePopup = editUserNicknamePopup;
    this.header = header;
    this.headerClose = headerClose;
    this.headerTitle = headerTitle;
    this.loadingAccountChangesIndicator = loadingAccountChangesIndicator;
    this.loadingView = loadingView;
    this.nicknameDisclaimer = nicknameDisclaimer;
    this.nicknameInput = nicknameInput;
    this.popupBg = popupBg;
    this.saveNickname = saveNickname;
    this.uaMenuHeading1 = uaMenuHeading1;
    this.uaName = uaName;
    this.userAccountMenuScrollView = userAccountMenuScrollView;
  }

  @NonNull
  public static PopupEditNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever was last set through DataBindingUtil.setDefaultComponent,
    // and it is null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupEditNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters for the inflated tree and becomes its parent only when
    // attachToRoot is true. Either way, the binding is what gets returned, not root.
    return ViewDataBinding.<PopupEditNicknameBinding>inflateInternal(inflater, R.layout.popup_edit_nickname, root, attachToRoot, component);
  }

  @NonNull
  public static PopupEditNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    // Behaves like inflate(inflater, null, false), with the component looked up here.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupEditNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root's layout parameters from the XML have no container to resolve
    // against until the caller adds the view somewhere.
    return ViewDataBinding.<PopupEditNicknameBinding>inflateInternal(inflater, R.layout.popup_edit_nickname, null, false, component);
  }

  public static PopupEditNicknameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupEditNicknameBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from popup_edit_nickname. The layout id tells
    // ViewDataBinding which binding to produce for it.
    return (PopupEditNicknameBinding)bind(component, view, R.layout.popup_edit_nickname);
  }
}
