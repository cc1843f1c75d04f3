/*
 * Holds typed handles to every view found by id in the avatar nickname popup and offers static
 * ways to obtain them. A generated subclass pulls the views from the inflated tree and passes them
 * to the constructor, which stores each in its public final field. The inflate overloads build
 * R.layout.popup_avatar_nickname through inflateInternal, and bind wraps a view already inflated
 * from it. Overloads without a component argument forward DataBindingUtil.getDefaultComponent().
 */
package com.selnevel.okplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.ybq.android.spinkit.SpinKitView;
import com.selnevel.okplay.R;

public abstract class PopupAvatarNicknameBinding extends ViewDataBinding {
  @NonNull
  public final TextView avatarNameHeaderTitle;

  @NonNull
  public final EditText avatarNameInput;

  @NonNull
  public final RelativeLayout closeButtonContainer;

  @NonNull
  public final ConstraintLayout headerSection;

  @NonNull
  public final ConstraintLayout nameOverlay;

  @NonNull
  public final ConstraintLayout popup;

  @NonNull
  public final View popupBg;

  /**
   * Filled from slot 0 by the Impl subclass, so it is the layout's root.
   */
  @NonNull
  public final CoordinatorLayout popupContainer;

  @NonNull
  public final ImageButton randomizeAvatarNameBtn;

  @NonNull
  public final AppCompatButton saveNicknameBtn;

  @NonNull
  public final ImageView settingsButton;

  @NonNull
  public final FrameLayout unityFrame;

  @NonNull
  public final SpinKitView unityLoadingIndicator;

  @NonNull
  public final FrameLayout unityLoadingView;

  /**
   * Arguments must arrive in this order; each is stored as is, and _localFieldCount goes to the
   * base class.
   */
  protected PopupAvatarNicknameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView avatarNameHeaderTitle, EditText avatarNameInput, RelativeLayout closeButtonContainer,
      ConstraintLayout headerSection, ConstraintLayout nameOverlay, ConstraintLayout popup,
      View popupBg, CoordinatorLayout popupContainer, ImageButton randomizeAvatarNameBtn,
      AppCompatButton saveNicknameBtn, ImageView settingsButton, FrameLayout unityFrame,
      SpinKitView unityLoadingIndicator, FrameLayout unityLoadingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarNameHeaderTitle = avatarNameHeaderTitle;
    this.avatarNameInput = avatarNameInput;
    this.closeButtonContainer = closeButtonContainer;
    this.headerSection = headerSection;
    this.nameOverlay = nameOverlay;
    this.popup = popup;
    this.popupBg = popupBg;
    this.popupContainer = popupContainer;
    this.randomizeAvatarNameBtn = randomizeAvatarNameBtn;
    this.saveNicknameBtn = saveNicknameBtn;
    this.settingsButton = settingsButton;
    this.unityFrame = unityFrame;
    this.unityLoadingIndicator = unityLoadingIndicator;
    this.unityLoadingView = unityLoadingView;
  }

  /**
   * With attachToRoot true the new views are added to root; otherwise root only shapes their
   * layout parameters.
   */
  @NonNull
  public static PopupAvatarNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit-component form that the parented inflate overload forwards to.
   */
  @Deprecated
  @NonNull
  public static PopupAvatarNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupAvatarNicknameBinding>inflateInternal(inflater, R.layout.popup_avatar_nickname, root, attachToRoot, component);
  }

  /**
   * Creates the views with no parent.
   */
  @NonNull
  public static PopupAvatarNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null root and false for attach leave the returned root detached, for the caller to place.
   */
  @Deprecated
  @NonNull
  public static PopupAvatarNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopupAvatarNicknameBinding>inflateInternal(inflater, R.layout.popup_avatar_nickname, null, false, component);
  }

  /**
   * For a view already inflated from popup_avatar_nickname, using the default component.
   */
  @NonNull
  public static PopupAvatarNicknameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view's layout is popup_avatar_nickname, because bind resolves the binding
   * by that id.
   */
  @Deprecated
  @NonNull
  public static PopupAvatarNicknameBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopupAvatarNicknameBinding)bind(component, view, R.layout.popup_avatar_nickname);
  }
}
