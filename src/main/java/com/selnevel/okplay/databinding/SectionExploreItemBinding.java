/*
 * Gives typed access to the four named views of section_explore_item: a card, two image views and
 * a badge image. The factories either inflate the layout or attach to an existing view. Each
 * passes the data binding component through to the library, which builds the concrete subclass and
 * fills these final fields.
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

import com.google.android.material.card.MaterialCardView;
import com.selnevel.okplay.R;

public abstract class SectionExploreItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView exploreFeaturedBadge;

  /**
   * Same type as the imported MaterialCardView; writing the fully qualified name changes nothing.
   */
  @NonNull
  public final com.google.android.material.card.MaterialCardView itemCardView;

  @NonNull
  public final ImageView momentChildImageView;

  @NonNull
  public final ImageView momentImageView;

  /**
   * The arguments follow alphabetical field order, and a subclass must pass its views in that same
   * order or fields receive the wrong view.
   */
  protected SectionExploreItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView exploreFeaturedBadge, MaterialCardView itemCardView,
      ImageView momentChildImageView, ImageView momentImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.exploreFeaturedBadge = exploreFeaturedBadge;
    this.itemCardView = itemCardView;
    this.momentChildImageView = momentChildImageView;
    this.momentImageView = momentImageView;
  }

  @NonNull
  public static SectionExploreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which may be null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SectionExploreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root is used only for layout params and the returned view is not
    // added to it.
    return ViewDataBinding.<SectionExploreItemBinding>inflateInternal(inflater, R.layout.section_explore_item, root, attachToRoot, component);
  }

  @NonNull
  public static SectionExploreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SectionExploreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent at all, so the caller must add the root view to a container itself.
    return ViewDataBinding.<SectionExploreItemBinding>inflateInternal(inflater, R.layout.section_explore_item, null, false, component);
  }

  public static SectionExploreItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SectionExploreItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library choosing the binding class from section_explore_item, so the
    // view has to come from that layout.
    return (SectionExploreItemBinding)bind(component, view, R.layout.section_explore_item);
  }
}
