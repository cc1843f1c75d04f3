/*
 * Holds typed references to the views of the parental review popup layout and offers static entry
 * points that either inflate that layout or attach to an already inflated view tree. Each entry
 * point without a component argument looks up the default binding component and forwards to its
 * component-taking twin. That twin hands the layout id to the data binding runtime, which builds
 * the concrete subclass. The subclass then fills every final field through the protected
 * constructor, so callers only ever see fully populated references.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.card.MaterialCardView;
import com.selnevel.okplay.R;

public abstract class PopupParentalReviewBinding extends ViewDataBinding {
  /**
   * Tapped to approve the item currently shown in the pager; its icon is the separate approveIcon
   * field.
   */
  @NonNull
  public final MaterialCardView approveButton;

  @NonNull
  public final ImageView approveIcon;

  @NonNull
  public final View footerSeparator;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ImageView headerClose;

  @NonNull
  public final ImageView headerPolicy;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final SpinKitView loadingIndicator;

  /**
   * Hosts the included no-connection placeholder; the concrete subclass keeps that include's own
   * binding privately, so the placeholder's inner views are not reachable from this class.
   */
  @NonNull
  public final RelativeLayout noConnection;

  @NonNull
  public final RelativeLayout noVideosToReviewSection;

  /**
   * Pager for the items under review, shown alongside the footer with reject and approve controls.
   */
  @NonNull
  public final ViewPager2 parentalModerationViewpager;

  @NonNull
  public final ConstraintLayout parentalReviewFooterSection;

  @NonNull
  public final ConstraintLayout popup;

  @NonNull
  public final View popupBg;

  @NonNull
  public final CoordinatorLayout popupContainer;

  @NonNull
  public final MaterialCardView rejectButton;

  @NonNull
  public final ImageView rejectIcon;

  /**
   * _localFieldCount is the number of observable fields the binding tracks. The view arguments
   * follow the same alphabetical order as the fields, so adding or reordering a view means
   * changing the fields, this parameter list and the subclass call together.
   */
  protected PopupParentalReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView approveButton, ImageView approveIcon, View footerSeparator,
      ConstraintLayout header, ImageView headerClose, ImageView headerPolicy, TextView headerTitle,
      SpinKitView loadingIndicator, RelativeLayout noConnection,
      RelativeLayout noVideosToReviewSection, ViewPager2 parentalModerationViewpager,
      ConstraintLayout parentalReviewFooterSection, ConstraintLayout popup, View popupBg,
      CoordinatorLayout popupContainer, MaterialCardView rejectButton, ImageView rejectIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.approveButton = approveButton;
    this.approveIcon = approveIcon;
    this.footerSeparator = footerSeparator;
    this.header = header;
    this.headerClose = headerClose;
    this.headerPolicy = headerPolicy;
    this.headerTitle = headerTitle;
    this.loadingIndicator = loadingIndicator;
    this.noConnection = noConnection;
    this.noVideosToReviewSection = noVideosToReviewSection;
    this.parentalModerationViewpager = parentalModerationViewpager;
    this.parentalReviewFooterSection = parentalReviewFooterSection;
    this.popup = popup;
    this.popupBg = popupBg;
    this.popupContainer = popupContainer;
    this.rejectButton = rejectButton;
    this.rejectIcon = rejectIcon;
  }

  /**
   * When attachToRoot is true the inflated popup is added to root. With a non-null root, root also
   * supplies the layout params of the outermost view even when it is not attached.
   */
  @NonNull
  public static PopupParentalReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupParentalReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The runtime inflates popup_parental_review and returns the binding created for it, with
    // component passed through unchanged.
    return ViewDataBinding.<PopupParentalReviewBinding>inflateInternal(inflater, R.layout.popup_parental_review, root, attachToRoot, component);
  }

  /**
   * Passes no parent, so the inflater ignores the layout_ attributes of the outermost view and the
   * caller must size or attach it.
   */
  @NonNull
  public static PopupParentalReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupParentalReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopupParentalReviewBinding>inflateInternal(inflater, R.layout.popup_parental_review, null, false, component);
  }

  /**
   * Expects the outermost view of a popup_parental_review tree inflated by the data binding
   * runtime. The result is cast to this type, so a view from another layout does not produce a
   * usable binding.
   */
  public static PopupParentalReviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupParentalReviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopupParentalReviewBinding)bind(component, view, R.layout.popup_parental_review);
  }
}
