/*
 * Declares the typed view handles for the avatar popup layout and the static entry points that
 * create them. Each public final field holds one view from the inflated layout and is assigned
 * once by the constructor, which a generated subclass calls with views it has pulled from the
 * tree. The inflate overloads build R.layout.popup_avatar through ViewDataBinding.inflateInternal,
 * optionally attaching to a parent, while bind wraps an already inflated view. Overloads without a
 * component argument forward DataBindingUtil.getDefaultComponent(). One field is a binding for an
 * included layout rather than a view.
 */
package com.selnevel.okplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.card.MaterialCardView;
import com.selnevel.okplay.R;

public abstract class PopupAvatarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarImageView;

  @NonNull
  public final RelativeLayout avatarImageViewContainer;

  @NonNull
  public final TextView childNickname;

  @NonNull
  public final RelativeLayout closeButtonContainer;

  /**
   * In the Impl subclass this view, slot 1, is the parent of the included bubble layout.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Binding of an included layout, not a plain view; the Impl subclass builds it from its include
   * table and keeps it in step with this one.
   */
  @NonNull
  public final ActivationMsgBubbleBinding createVideoTooltipBubble;

  @NonNull
  public final FrameLayout editAvatarBottomSection;

  @NonNull
  public final MaterialCardView emptyItemCardView;

  @NonNull
  public final ImageView emptyItemPlusIcon;

  @NonNull
  public final ConstraintLayout headerSection;

  @NonNull
  public final SpinKitView momentsLoadingIndicator;

  @NonNull
  public final ConstraintLayout momentsView;

  @NonNull
  public final ImageView placeholderView;

  @NonNull
  public final ConstraintLayout popup;

  @NonNull
  public final View popupBg;

  /**
   * The Impl subclass fills this from slot 0, the root of the layout.
   */
  @NonNull
  public final CoordinatorLayout popupContainer;

  @NonNull
  public final ScrollView profileEmptyMomentsView;

  @NonNull
  public final ImageView profileImageView;

  @NonNull
  public final CoordinatorLayout profileMomentsContainer;

  @NonNull
  public final ImageButton randomizeAvatarBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView rewardImageView;

  @NonNull
  public final RelativeLayout rewardImageViewContainer;

  @NonNull
  public final ImageView settingsButton;

  @NonNull
  public final TextView tokenBalance;

  @NonNull
  public final ImageButton undoAvatarChangeBtn;

  @NonNull
  public final FrameLayout unityFrame;

  @NonNull
  public final SpinKitView unityLoadingIndicator;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks. Every
   * view argument is stored unchanged in the field of the same name, so subclasses must pass them
   * in exactly this order.
   */
  protected PopupAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarImageView, RelativeLayout avatarImageViewContainer, TextView childNickname,
      RelativeLayout closeButtonContainer, ConstraintLayout container,
      ActivationMsgBubbleBinding createVideoTooltipBubble, FrameLayout editAvatarBottomSection,
      MaterialCardView emptyItemCardView, ImageView emptyItemPlusIcon,
      ConstraintLayout headerSection, SpinKitView momentsLoadingIndicator,
      ConstraintLayout momentsView, ImageView placeholderView, ConstraintLayout popup, View popupBg,
      CoordinatorLayout popupContainer, ScrollView profileEmptyMomentsView,
      ImageView profileImageView, CoordinatorLayout profileMomentsContainer,
      ImageButton randomizeAvatarBtn, RecyclerView recyclerView, ImageView rewardImageView,
      RelativeLayout rewardImageViewContainer, ImageView settingsButton, TextView tokenBalance,
      ImageButton undoAvatarChangeBtn, FrameLayout unityFrame, SpinKitView unityLoadingIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImageView = avatarImageView;
    this.avatarImageViewContainer = avatarImageViewContainer;
    this.childNickname = childNickname;
    this.closeButtonContainer = closeButtonContainer;
    this.container = container;
    this.createVideoTooltipBubble = createVideoTooltipBubble;
    this.editAvatarBottomSection = editAvatarBottomSection;
    this.emptyItemCardView = emptyItemCardView;
    this.emptyItemPlusIcon = emptyItemPlusIcon;
    this.headerSection = headerSection;
    this.momentsLoadingIndicator = momentsLoadingIndicator;
    this.momentsView = momentsView;
    this.placeholderView = placeholderView;
    this.popup = popup;
    this.popupBg = popupBg;
    this.popupContainer = popupContainer;
    this.profileEmptyMomentsView = profileEmptyMomentsView;
    this.profileImageView = profileImageView;
    this.profileMomentsContainer = profileMomentsContainer;
    this.randomizeAvatarBtn = randomizeAvatarBtn;
    this.recyclerView = recyclerView;
    this.rewardImageView = rewardImageView;
    this.rewardImageViewContainer = rewardImageViewContainer;
    this.settingsButton = settingsButton;
    this.tokenBalance = tokenBalance;
    this.undoAvatarChangeBtn = undoAvatarChangeBtn;
    this.unityFrame = unityFrame;
    this.unityLoadingIndicator = unityLoadingIndicator;
  }

  /**
   * Inflates using the default binding component; with attachToRoot false, root only supplies
   * layout parameters and the views are not added to it.
   */
  @NonNull
  public static PopupAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit-component variant, which passes the component straight to inflateInternal together
   * with the popup_avatar layout id.
   */
  @Deprecated
  @NonNull
  public static PopupAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupAvatarBinding>inflateInternal(inflater, R.layout.popup_avatar, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is not attached anywhere.
   */
  @NonNull
  public static PopupAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null root and false for attach, so the caller must add the returned root view itself.
   */
  @Deprecated
  @NonNull
  public static PopupAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PopupAvatarBinding>inflateInternal(inflater, R.layout.popup_avatar, null, false, component);
  }

  /**
   * Wraps a view already inflated from popup_avatar, using the default component.
   */
  @NonNull
  public static PopupAvatarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The base bind resolves the binding by layout id, and the cast assumes the view came from
   * popup_avatar.
   */
  @Deprecated
  @NonNull
  public static PopupAvatarBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopupAvatarBinding)bind(component, view, R.layout.popup_avatar);
  }
}
