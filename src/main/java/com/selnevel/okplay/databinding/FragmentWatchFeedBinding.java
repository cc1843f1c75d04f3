/*
 * Exposes the four views of the watch feed layout that code reads, and offers static factories
 * that build a binding or attach one to an existing view. The constructor only stores the views it
 * is handed; a subclass finds them in the inflated tree and passes them in. Each inflate overload
 * ends in ViewDataBinding.inflateInternal with R.layout.fragment_watch_feed, and each bind
 * overload ends in ViewDataBinding.bind. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.selnevel.okplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.github.ybq.android.spinkit.SpinKitView;
import com.selnevel.okplay.R;

/**
 * Views of R.layout.fragment_watch_feed; tabHeader is the included tab_header.
 */
public abstract class FragmentWatchFeedBinding extends ViewDataBinding {
  @NonNull
  public final SpinKitView loadingIndicator;

  @NonNull
  public final ConstraintLayout momentsTutorial;

  @NonNull
  public final ViewPager2 momentsViewPager;

  @NonNull
  public final TabHeaderBinding tabHeader;

  /**
   * _localFieldCount is passed through to the base class, which sizes its table of observed fields
   * from it; the implementation passes 1, for tabHeader.
   */
  protected FragmentWatchFeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SpinKitView loadingIndicator,
      ConstraintLayout momentsTutorial,
      ViewPager2 momentsViewPager,
      TabHeaderBinding tabHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingIndicator = loadingIndicator;
    this.momentsTutorial = momentsTutorial;
    this.momentsViewPager = momentsViewPager;
    this.tabHeader = tabHeader;
  }

  @NonNull
  public static FragmentWatchFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWatchFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWatchFeedBinding>inflateInternal(inflater, R.layout.fragment_watch_feed, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWatchFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the returned root gets no layout
    // parameters from a container and the caller must add it somewhere itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWatchFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentWatchFeedBinding>inflateInternal(inflater, R.layout.fragment_watch_feed, null, false, component);
  }

  @NonNull
  public static FragmentWatchFeedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWatchFeedBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentWatchFeedBinding)bind(component, view, R.layout.fragment_watch_feed);
  }
}
