/*
 * Holds typed references to nine views of the rewards_section_carousel_item layout: one image, two
 * cards, two labels plus a button text, and three ConstraintLayout groups. It also provides static
 * inflate and bind factories for that layout. The overloads without a component forward to the
 * deprecated ones with DataBindingUtil.getDefaultComponent(). Those in turn call
 * ViewDataBinding.inflateInternal or bind with R.layout.rewards_section_carousel_item. Each
 * binding wraps one inflation, so each inflated item view gets its own binding.
 */
package com.selnevel.okplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnevel.okplay.R;

public abstract class RewardsSectionCarouselItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backgroundImageView;

  @NonNull
  public final CardView button;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ConstraintLayout meta;

  @NonNull
  public final TextView subtitleLabel;

  @NonNull
  public final TextView titleLabel;

  /**
   * button and cardView are both CardView, and container, layout and meta are all
   * ConstraintLayout. Only parameter order decides which view lands in which field, so swapped
   * arguments of the same type still compile.
   */
  protected RewardsSectionCarouselItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backgroundImageView, CardView button, TextView buttonText,
      CardView cardView, ConstraintLayout container, ConstraintLayout layout,
      ConstraintLayout meta, TextView subtitleLabel, TextView titleLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImageView = backgroundImageView;
    this.button = button;
    this.buttonText = buttonText;
    this.cardView = cardView;
    this.container = container;
    this.layout = layout;
    this.meta = meta;
    this.subtitleLabel = subtitleLabel;
    this.titleLabel = titleLabel;
  }

  @NonNull
  public static RewardsSectionCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RewardsSectionCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RewardsSectionCarouselItemBinding>inflateInternal(inflater, R.layout.rewards_section_carousel_item, root, attachToRoot, component);
  }

  @NonNull
  public static RewardsSectionCarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RewardsSectionCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the item root comes back unattached, and the caller
    // adds it to a container later.
    return ViewDataBinding.<RewardsSectionCarouselItemBinding>inflateInternal(inflater, R.layout.rewards_section_carousel_item, null, false, component);
  }

  @NonNull
  public static RewardsSectionCarouselItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RewardsSectionCarouselItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view has to be the root inflated from rewards_section_carousel_item for this lookup to yield
    // this type.
    return (RewardsSectionCarouselItemBinding)bind(component, view, R.layout.rewards_section_carousel_item);
  }
}
