/*
 * Declares the binding for the section_carousel layout, whose only exposed view is the ViewPager2
 * held in sectionCarouselView. Static factories inflate the layout or bind a root view inflated
 * from it. The short overloads add DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated ones. SectionCarouselBindingImpl in this package supplies the pager to the protected
 * constructor, taking it from the layout's root slot.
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

public abstract class SectionCarouselBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 sectionCarouselView;

  /**
   * _localFieldCount sizes the set of observed fields the subclass tracks;
   * SectionCarouselBindingImpl passes 0.
   */
  protected SectionCarouselBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 sectionCarouselView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sectionCarouselView = sectionCarouselView;
  }

  @NonNull
  public static SectionCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SectionCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SectionCarouselBinding>inflateInternal(inflater, R.layout.section_carousel, root, attachToRoot, component);
  }

  @NonNull
  public static SectionCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SectionCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SectionCarouselBinding>inflateInternal(inflater, R.layout.section_carousel, null, false, component);
  }

  @NonNull
  public static SectionCarouselBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SectionCarouselBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be a section_carousel root, because bind looks the binding up by that layout id
    // before the cast narrows it.
    return (SectionCarouselBinding)bind(component, view, R.layout.section_carousel);
  }
}
