/*
 * Exposes typed views for the module_detail_spotlight layout: a card with a still image, and a
 * frame that holds an ExoPlayer PlayerView plus a card showing a video-length label. The inflate
 * overloads build the tree from the layout resource, and the bind overloads wrap a tree that
 * already exists. Overloads without a component argument use DataBindingUtil.getDefaultComponent()
 * and delegate to the version that takes a component, which reaches ViewDataBinding. The concrete
 * subclass chosen by the library hands the views to the protected constructor in the order of its
 * parameters.
 */
package com.selnevel.okplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.card.MaterialCardView;
import com.selnevel.okplay.R;

public abstract class ModuleDetailSpotlightBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final PlayerView spotlightHeaderExoPlayer;

  @NonNull
  public final FrameLayout spotlightVideoFrame;

  @NonNull
  public final TextView spotlightVideoTime;

  @NonNull
  public final CardView videoLengthSection;

  /**
   * Keeps one final reference per view; the PlayerView is only exposed here, so attaching a player
   * and releasing it stay with the caller.
   */
  protected ModuleDetailSpotlightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardView, ImageView imageView, PlayerView spotlightHeaderExoPlayer,
      FrameLayout spotlightVideoFrame, TextView spotlightVideoTime, CardView videoLengthSection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.imageView = imageView;
    this.spotlightHeaderExoPlayer = spotlightHeaderExoPlayer;
    this.spotlightVideoFrame = spotlightVideoFrame;
    this.spotlightVideoTime = spotlightVideoTime;
    this.videoLengthSection = videoLengthSection;
  }

  /**
   * attachToRoot decides whether the inflated spotlight is added to root or only takes layout
   * parameters from it.
   */
  @NonNull
  public static ModuleDetailSpotlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.module_detail_spotlight, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ModuleDetailSpotlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.module_detail_spotlight and returns the binding that belongs to its root
    // view.
    return ViewDataBinding.<ModuleDetailSpotlightBinding>inflateInternal(inflater, R.layout.module_detail_spotlight, root, attachToRoot, component);
  }

  /**
   * Inflates the spotlight without a parent; the caller must add the root to a container before it
   * can be shown.
   */
  @NonNull
  public static ModuleDetailSpotlightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.module_detail_spotlight, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ModuleDetailSpotlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ModuleDetailSpotlightBinding>inflateInternal(inflater, R.layout.module_detail_spotlight, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from module_detail_spotlight instead of creating new
   * views.
   */
  public static ModuleDetailSpotlightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ModuleDetailSpotlightBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the library's result to this class for the spotlight layout.
    return (ModuleDetailSpotlightBinding)bind(component, view, R.layout.module_detail_spotlight);
  }
}
