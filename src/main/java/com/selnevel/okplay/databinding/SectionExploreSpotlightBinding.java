/*
 * Binds the section_explore_spotlight layout, which pairs an ExoPlayer PlayerView with a thumbnail
 * image inside a card, and exposes all three as final fields. The static factories inflate the
 * layout or wrap an existing view, and they let the data binding library construct the concrete
 * subclass. Nothing here attaches a player to the PlayerView or loads the thumbnail; the binding
 * only holds the views.
 */
package com.selnevel.okplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.card.MaterialCardView;
import com.selnevel.okplay.R;

public abstract class SectionExploreSpotlightBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView itemCardView;

  @NonNull
  public final PlayerView spotlightExploreExoPlayer;

  @NonNull
  public final ImageView thumbnailView;

  /**
   * Views arrive in field order (card, player view, thumbnail), and each is stored once, so a
   * binding never switches to another tree.
   */
  protected SectionExploreSpotlightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView itemCardView, PlayerView spotlightExploreExoPlayer, ImageView thumbnailView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemCardView = itemCardView;
    this.spotlightExploreExoPlayer = spotlightExploreExoPlayer;
    this.thumbnailView = thumbnailView;
  }

  @NonNull
  public static SectionExploreSpotlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil, which is null unless one has been
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SectionExploreSpotlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root. Either way, root supplies
    // the layout params.
    return ViewDataBinding.<SectionExploreSpotlightBinding>inflateInternal(inflater, R.layout.section_explore_spotlight, root, attachToRoot, component);
  }

  @NonNull
  public static SectionExploreSpotlightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SectionExploreSpotlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is supplied, so the returned root view is detached and its layout params are not
    // yet resolved.
    return ViewDataBinding.<SectionExploreSpotlightBinding>inflateInternal(inflater, R.layout.section_explore_spotlight, null, false, component);
  }

  public static SectionExploreSpotlightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SectionExploreSpotlightBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a section_explore_spotlight layout. An existing binding on that
    // view is returned instead of creating a second one.
    return (SectionExploreSpotlightBinding)bind(component, view, R.layout.section_explore_spotlight);
  }
}
