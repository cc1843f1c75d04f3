/*
 * Gives typed access to the single ViewPager2 of the rewards_section_carousel layout. Static
 * factories inflate the layout or bind a root view already inflated from it. In each pair of
 * overloads, the short one fetches DataBindingUtil.getDefaultComponent() and forwards to the
 * deprecated one taking an explicit component, which does the inflate or bind.
 */
package com.selnevel.okplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.selnevel.okplay.R;

public abstract class RewardsSectionCarouselBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The subclass locates viewPager in the inflated tree and passes it in; this constructor only
   * stores it.
   */
  protected RewardsSectionCarouselBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
  }

  @NonNull
  public static RewardsSectionCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RewardsSectionCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated root is added to root, and the returned binding still
    // refers to the inflated layout rather than to root.
    return ViewDataBinding.<RewardsSectionCarouselBinding>inflateInternal(inflater, R.layout.rewards_section_carousel, root, attachToRoot, component);
  }

  @NonNull
  public static RewardsSectionCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RewardsSectionCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RewardsSectionCarouselBinding>inflateInternal(inflater, R.layout.rewards_section_carousel, null, false, component);
  }

  @NonNull
  public static RewardsSectionCarouselBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RewardsSectionCarouselBinding bind(@NonNull View view, @Nullable Object component) {
    return (RewardsSectionCarouselBinding)bind(component, view, R.layout.rewards_section_carousel);
  }
}
