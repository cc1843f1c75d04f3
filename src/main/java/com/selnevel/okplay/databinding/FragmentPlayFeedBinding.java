/*
 * Declares typed references to the views of the play feed layout, plus static factories for the
 * binding. Two of the fields, a bubble and a tab header, are nested bindings rather than views.
 * Overloads without a component use DataBindingUtil's default component and forward to the
 * versions that take one. Those pass the fixed layout id to ViewDataBinding to build the concrete
 * subclass. Fields are final and set once by the constructor.
 */
package com.selnevel.okplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.card.MaterialCardView;
import com.selnevel.okplay.R;

public abstract class FragmentPlayFeedBinding extends ViewDataBinding {
  public final ImageView emailVerificationImage;

  public final TextView emailVerificationLink;

  public final ConstraintLayout emailVerificationSheet;

  public final SpinKitView feedLoadingIndicator;

  public final NestedScrollView nestedScrollView;

  public final RelativeLayout noConnection;

  public final RecyclerView playContentRecyclerView;

  /**
   * playTooltip and tabHeader are nested bindings, not views; their inner views are reached
   * through those bindings' own fields.
   */
  public final ActivationMsgBubbleBinding playTooltip;

  public final FrameLayout playTooltipBg;

  public final MaterialCardView playTooltipCardView;

  public final ImageView playTooltipImageView;

  public final RecyclerView recyclerView;

  public final AppCompatButton resentVerificationEmailButton;

  public final TabHeaderBinding tabHeader;

  public final ConstraintLayout todayMainView;

  /**
   * _localFieldCount is the number of observed objects the subclass tracks. Arguments are assigned
   * in order and several share a type, such as the two RecyclerView and two ConstraintLayout
   * parameters, so swapped arguments still compile but wire the wrong views.
   */
  protected FragmentPlayFeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView emailVerificationImage, TextView emailVerificationLink,
      ConstraintLayout emailVerificationSheet, SpinKitView feedLoadingIndicator, NestedScrollView nestedScrollView,
      RelativeLayout noConnection, RecyclerView playContentRecyclerView,
      ActivationMsgBubbleBinding playTooltip, FrameLayout playTooltipBg,
      MaterialCardView playTooltipCardView, ImageView playTooltipImageView,
      RecyclerView recyclerView, AppCompatButton resentVerificationEmailButton,
      TabHeaderBinding tabHeader, ConstraintLayout todayMainView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailVerificationImage = emailVerificationImage;
    this.emailVerificationLink = emailVerificationLink;
    this.emailVerificationSheet = emailVerificationSheet;
    this.feedLoadingIndicator = feedLoadingIndicator;
    this.nestedScrollView = nestedScrollView;
    this.noConnection = noConnection;
    this.playContentRecyclerView = playContentRecyclerView;
    this.playTooltip = playTooltip;
    this.playTooltipBg = playTooltipBg;
    this.playTooltipCardView = playTooltipCardView;
    this.playTooltipImageView = playTooltipImageView;
    this.recyclerView = recyclerView;
    this.resentVerificationEmailButton = resentVerificationEmailButton;
    this.tabHeader = tabHeader;
    this.todayMainView = todayMainView;
  }

  /**
   * Inflates under root with the default component. attachToRoot decides whether the tree is added
   * to root or root only supplies layout parameters.
   */
  @NonNull
  public static FragmentPlayFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPlayFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component may be null and is forwarded with this layout's fixed id.
    return ViewDataBinding.<FragmentPlayFeedBinding>inflateInternal(inflater, R.layout.fragment_play_feed, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attachment, so the caller adds the returned root to a
   * hierarchy.
   */
  @NonNull
  public static FragmentPlayFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPlayFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPlayFeedBinding>inflateInternal(inflater, R.layout.fragment_play_feed, null, false, component);
  }

  /**
   * Wraps an existing view inflated from this layout, using the default component.
   */
  public static FragmentPlayFeedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPlayFeedBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the base static bind, keyed by this layout's id, and casts the result to this
    // type.
    return (FragmentPlayFeedBinding)bind(component, view, R.layout.fragment_play_feed);
  }
}
