/*
 * Binds the five views of the rewards_section_item layout to public final fields: a card, an
 * image, two labels and a ribbon container. Such bindings are created either by inflating the
 * layout or from an existing root view. Each public factory adds the default binding component and
 * delegates to a deprecated overload that names R.layout.rewards_section_item, so every path
 * resolves the same layout. The protected constructor receives the views from a subclass and only
 * stores them.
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

public abstract class RewardsSectionItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView label;

  @NonNull
  public final ConstraintLayout ribbon;

  @NonNull
  public final TextView ribbonLabel;

  /**
   * ribbon and ribbonLabel are separate fields, so changing the visibility of the ribbon container
   * and setting its text go through different references.
   */
  protected RewardsSectionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ImageView imageView, TextView label, ConstraintLayout ribbon,
      TextView ribbonLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.imageView = imageView;
    this.label = label;
    this.ribbon = ribbon;
    this.ribbonLabel = ribbonLabel;
  }

  @NonNull
  public static RewardsSectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RewardsSectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given, it supplies layout params for the inflated root even if attachToRoot is
    // false.
    return ViewDataBinding.<RewardsSectionItemBinding>inflateInternal(inflater, R.layout.rewards_section_item, root, attachToRoot, component);
  }

  @NonNull
  public static RewardsSectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RewardsSectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RewardsSectionItemBinding>inflateInternal(inflater, R.layout.rewards_section_item, null, false, component);
  }

  @NonNull
  public static RewardsSectionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RewardsSectionItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of a rewards_section_item inflation, since the lookup is keyed
    // on that layout id.
    return (RewardsSectionItemBinding)bind(component, view, R.layout.rewards_section_item);
  }
}
