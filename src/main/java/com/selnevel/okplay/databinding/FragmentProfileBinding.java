/*
 * Declares non-null handles to the profile screen's views, plus the static entry points that
 * inflate or attach that layout. Every inflate overload ends in inflateInternal with
 * R.layout.fragment_profile. Both bind overloads end in the base bind with the same layout id, so
 * each path returns an object of this type. The constructor only stores the views it receives, in
 * the order the subclass passes them.
 */
package com.selnevel.okplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.card.MaterialCardView;
import com.selnevel.okplay.R;

/**
 * Views of R.layout.fragment_profile; the two tooltip bubbles are included activation_msg_bubble layouts.
 */
public abstract class FragmentProfileBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton anonProfileRegisterBtn;

  @NonNull
  public final ConstraintLayout anonymousProfileView;

  @NonNull
  public final TextView childNickname;

  @NonNull
  public final ImageView closeButton;

  /**
   * This field holds a nested binding object, not a plain view; the bubble's own views are reached
   * through its fields.
   */
  @NonNull
  public final ActivationMsgBubbleBinding createVideoTooltipBubble;

  /**
   * Same binding type as createVideoTooltipBubble, but a separate instance for the second copy of
   * the include.
   */
  @NonNull
  public final ActivationMsgBubbleBinding editProfileTooltipBubble;

  @NonNull
  public final ImageView editUserProfileIcon;

  @NonNull
  public final MaterialCardView emptyItemCardView;

  /**
   * Loading indicator view from an external spinner library, typed by its concrete class.
   */
  @NonNull
  public final SpinKitView feedLoadingIndicator;

  @NonNull
  public final ConstraintLayout headerSection;

  @NonNull
  public final ConstraintLayout profileDetailsSection;

  /**
   * The empty-state area is a ScrollView, so it scrolls apart from the recyclerView list.
   */
  @NonNull
  public final ScrollView profileEmptyMomentsView;

  @NonNull
  public final ConstraintLayout profileHeaderSection;

  @NonNull
  public final ImageView profileImageView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * _localFieldCount tells the base class how many observed fields the subclass tracks. The view
   * arguments are stored as given, so the subclass must pass them in exactly this order.
   */
  protected FragmentProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton anonProfileRegisterBtn,
      ConstraintLayout anonymousProfileView,
      TextView childNickname,
      ImageView closeButton,
      ActivationMsgBubbleBinding createVideoTooltipBubble,
      ActivationMsgBubbleBinding editProfileTooltipBubble,
      ImageView editUserProfileIcon,
      MaterialCardView emptyItemCardView,
      SpinKitView feedLoadingIndicator,
      ConstraintLayout headerSection,
      ConstraintLayout profileDetailsSection,
      ScrollView profileEmptyMomentsView,
      ConstraintLayout profileHeaderSection,
      ImageView profileImageView,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.anonProfileRegisterBtn = anonProfileRegisterBtn;
    this.anonymousProfileView = anonymousProfileView;
    this.childNickname = childNickname;
    this.closeButton = closeButton;
    this.createVideoTooltipBubble = createVideoTooltipBubble;
    this.editProfileTooltipBubble = editProfileTooltipBubble;
    this.editUserProfileIcon = editUserProfileIcon;
    this.emptyItemCardView = emptyItemCardView;
    this.feedLoadingIndicator = feedLoadingIndicator;
    this.headerSection = headerSection;
    this.profileDetailsSection = profileDetailsSection;
    this.profileEmptyMomentsView = profileEmptyMomentsView;
    this.profileHeaderSection = profileHeaderSection;
    this.profileImageView = profileImageView;
    this.recyclerView = recyclerView;
  }

  /**
   * Uses the default component held by DataBindingUtil, which is null unless one was set.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true, the new tree is added to root. When it is false, root only supplies
   * layout parameters.
   */
  @NonNull
  @Deprecated
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root gets no container layout parameters until it is added
   * somewhere.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The null parent and false attach flag match the overload above.
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, null, false, component);
  }

  /**
   * Wraps a view of this layout that already exists, instead of inflating a new one.
   */
  @NonNull
  public static FragmentProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general binding, so the result is cast to this type.
    return (FragmentProfileBinding)bind(component, view, R.layout.fragment_profile);
  }
}
