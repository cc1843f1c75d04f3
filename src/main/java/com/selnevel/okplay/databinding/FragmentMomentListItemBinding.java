/*
 * Gives typed references to each view in the moment list item layout, including four nested bubble
 * bindings, and the static methods that create the binding. The inflate and bind overloads without
 * a component argument get the default component from DataBindingUtil and forward to the overloads
 * that take one. Those pass the fixed layout id to ViewDataBinding, which builds the concrete
 * subclass. Callers receive this abstract type. Every field is final and set once in the
 * constructor, so an instance stays tied to the one view tree it was made from.
 */
package com.selnevel.okplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.ybq.android.spinkit.SpinKitView;
import com.selnevel.okplay.R;
import com.selnevel.okplay.ui.home.tabs.moments.MomentProgressBar;

public abstract class FragmentMomentListItemBinding extends ViewDataBinding {
  public final ConstraintLayout actionButton;

  public final LinearLayout buttons;

  public final ImageView closeButton;

  public final ConstraintLayout downloadButton;

  public final TextView headerTitle;

  public final ImageView iconOfficial;

  public final SpinKitView loadingIndicator;

  public final ConstraintLayout moduleButton;

  public final ImageView moduleImageView;

  public final ImageView momentAction;

  public final TextView momentCaption;

  public final CardView momentCardView;

  public final ImageView momentChildImageView;

  public final TextView momentChildName;

  public final ConstraintLayout momentHeaderContainer;

  public final ImageView momentImageView;

  public final LinearLayout momentInfo;

  public final ConstraintLayout momentOverlay;

  public final MomentProgressBar momentProgressBar;

  public final ImageView momentSave;

  public final View momentTap;

  public final TextView momentTimestamp;

  public final FrameLayout momentVideoViewContainer;

  public final ImageButton playBtn;

  public final RelativeLayout playTypeIcon;

  public final ImageView playTypeImageView;

  public final ProgressBar progressBar;

  public final RelativeLayout progressBarContainer;

  public final ImageButton progressRetry;

  /**
   * The four tooltip fields hold child bindings for included bubble layouts, not plain views. The
   * implementing subclass registers each one as a contained binding, so invalidation, the
   * lifecycle owner and pending-binding checks are forwarded to them.
   */
  public final ActivationMsgBubbleBinding tooltipAction;

  public final ActivationMsgBubbleBinding tooltipMakeYourOwn;

  public final ActivationMsgBubbleBinding tooltipModule;

  public final ActivationMsgBubbleBinding tooltipSave;

  /**
   * _localFieldCount tells the base class how many observed objects the subclass tracks; the
   * implementing subclass passes 4, one per tooltip binding. Arguments are assigned strictly in
   * order, and many share a type (there are eleven ImageView parameters, for example), so swapping
   * two of them still compiles but wires the wrong views.
   */
  protected FragmentMomentListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout actionButton, LinearLayout buttons, ImageView closeButton,
      ConstraintLayout downloadButton, TextView headerTitle, ImageView iconOfficial,
      SpinKitView loadingIndicator, ConstraintLayout moduleButton, ImageView moduleImageView,
      ImageView momentAction, TextView momentCaption, CardView momentCardView,
      ImageView momentChildImageView, TextView momentChildName,
      ConstraintLayout momentHeaderContainer, ImageView momentImageView, LinearLayout momentInfo,
      ConstraintLayout momentOverlay, MomentProgressBar momentProgressBar, ImageView momentSave,
      View momentTap, TextView momentTimestamp, FrameLayout momentVideoViewContainer,
      ImageButton playBtn, RelativeLayout playTypeIcon, ImageView playTypeImageView,
      ProgressBar progressBar, RelativeLayout progressBarContainer, ImageButton progressRetry,
      ActivationMsgBubbleBinding tooltipAction, ActivationMsgBubbleBinding tooltipMakeYourOwn,
      ActivationMsgBubbleBinding tooltipModule, ActivationMsgBubbleBinding tooltipSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.buttons = buttons;
    this.closeButton = closeButton;
    this.downloadButton = downloadButton;
    this.headerTitle = headerTitle;
    this.iconOfficial = iconOfficial;
    this.loadingIndicator = loadingIndicator;
    this.moduleButton = moduleButton;
    this.moduleImageView = moduleImageView;
    this.momentAction = momentAction;
    this.momentCaption = momentCaption;
    this.momentCardView = momentCardView;
    this.momentChildImageView = momentChildImageView;
    this.momentChildName = momentChildName;
    this.momentHeaderContainer = momentHeaderContainer;
    this.momentImageView = momentImageView;
    this.momentInfo = momentInfo;
    this.momentOverlay = momentOverlay;
    this.momentProgressBar = momentProgressBar;
    this.momentSave = momentSave;
    this.momentTap = momentTap;
    this.momentTimestamp = momentTimestamp;
    this.momentVideoViewContainer = momentVideoViewContainer;
    this.playBtn = playBtn;
    this.playTypeIcon = playTypeIcon;
    this.playTypeImageView = playTypeImageView;
    this.progressBar = progressBar;
    this.progressBarContainer = progressBarContainer;
    this.progressRetry = progressRetry;
    this.tooltipAction = tooltipAction;
    this.tooltipMakeYourOwn = tooltipMakeYourOwn;
    this.tooltipModule = tooltipModule;
    this.tooltipSave = tooltipSave;
  }

  /**
   * Inflates the layout under root with the default component. When attachToRoot is true the new
   * tree is added to root; when false, root only supplies layout parameters.
   */
  @NonNull
  public static FragmentMomentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMomentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated overload: the component may be null and is forwarded as given, together with this
    // layout's fixed id.
    return ViewDataBinding.<FragmentMomentListItemBinding>inflateInternal(inflater, R.layout.fragment_moment_list_item, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attachment, using the default component, so the caller must
   * add the returned root view to a hierarchy itself.
   */
  @NonNull
  public static FragmentMomentListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMomentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMomentListItemBinding>inflateInternal(inflater, R.layout.fragment_moment_list_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout with the default component, instead of
   * inflating a new tree.
   */
  public static FragmentMomentListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMomentListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the base static bind, keyed by this layout's id, and casts the result to this
    // type.
    return (FragmentMomentListItemBinding)bind(component, view, R.layout.fragment_moment_list_item);
  }
}
