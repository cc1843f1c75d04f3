/*
 * Gives typed, final references to the views of the reward prompt popup: a title and subtitle, an
 * image inside an avatar card, a RecyclerView, an action button, and the cards and layouts around
 * them. Static methods inflate R.layout.popup_reward_prompt or wrap an existing view.
 * Component-free overloads look up the default component and delegate, and the component-taking
 * ones call ViewDataBinding. The protected constructor receives every view once from a subclass.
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
import androidx.recyclerview.widget.RecyclerView;

import com.selnevel.okplay.R;

/**
 * Abstract; a subclass chosen by the library for this layout supplies the located views.
 */
public abstract class PopupRewardPromptBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final CardView avatarCardView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout popup;

  @NonNull
  public final View popupBg;

  @NonNull
  public final CoordinatorLayout popupContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView subtitleLabel;

  @NonNull
  public final TextView titleLabel;

  /**
   * Parameters follow alphabetical field order; _localFieldCount is passed through to
   * ViewDataBinding.
   */
  protected PopupRewardPromptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton actionButton, CardView avatarCardView, CardView cardView,
      ConstraintLayout container, ImageView imageView, ConstraintLayout popup, View popupBg,
      CoordinatorLayout popupContainer, RecyclerView recyclerView, TextView subtitleLabel,
      TextView titleLabel) {
    // The superclass must be built first, then each final field is assigned once.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.avatarCardView = avatarCardView;
    this.cardView = cardView;
    this.container = container;
    this.imageView = imageView;
    this.popup = popup;
    this.popupBg = popupBg;
    this.popupContainer = popupContainer;
    this.recyclerView = recyclerView;
    this.subtitleLabel = subtitleLabel;
    this.titleLabel = titleLabel;
  }

  @NonNull
  public static PopupRewardPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot true adds the inflated prompt to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.popup_reward_prompt, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static PopupRewardPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed popup_reward_prompt id through inflateInternal and returns its binding.
    return ViewDataBinding.<PopupRewardPromptBinding>inflateInternal(inflater, R.layout.popup_reward_prompt, root, attachToRoot, component);
  }

  @NonNull
  public static PopupRewardPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation via the overload that passes no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.popup_reward_prompt, null, false, component)
   */
  @NonNull
  @Deprecated
  public static PopupRewardPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With null and false, the root view has no parent until the caller attaches it.
    return ViewDataBinding.<PopupRewardPromptBinding>inflateInternal(inflater, R.layout.popup_reward_prompt, null, false, component);
  }

  public static PopupRewardPromptBinding bind(@NonNull View view) {
    // Wraps an already inflated popup_reward_prompt view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static PopupRewardPromptBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to create for view; the general result is cast
    // to this class.
    return (PopupRewardPromptBinding)bind(component, view, R.layout.popup_reward_prompt);
  }
}
