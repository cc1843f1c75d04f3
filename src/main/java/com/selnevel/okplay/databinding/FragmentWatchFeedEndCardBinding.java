/*
 * Exposes the one view of the watch feed end card layout that code reads, makeYourOwnButton, and
 * supplies static factories for building a binding. The constructor stores the view handed to it
 * by a subclass that located it in the inflated tree. The inflate overloads all reach
 * ViewDataBinding.inflateInternal with R.layout.fragment_watch_feed_end_card, and the bind
 * overloads reach ViewDataBinding.bind and cast the result. Overloads missing a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.selnevel.okplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.selnevel.okplay.R;

/**
 * Views of R.layout.fragment_watch_feed_end_card.
 */
public abstract class FragmentWatchFeedEndCardBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView makeYourOwnButton;

  protected FragmentWatchFeedEndCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView makeYourOwnButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.makeYourOwnButton = makeYourOwnButton;
  }

  @NonNull
  public static FragmentWatchFeedEndCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWatchFeedEndCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWatchFeedEndCardBinding>inflateInternal(inflater, R.layout.fragment_watch_feed_end_card, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWatchFeedEndCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWatchFeedEndCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<FragmentWatchFeedEndCardBinding>inflateInternal(inflater, R.layout.fragment_watch_feed_end_card, null, false, component);
  }

  @NonNull
  public static FragmentWatchFeedEndCardBinding bind(@NonNull View view) {
    // Takes two steps: it supplies the default component, then the deprecated overload does the
    // binding and the cast.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWatchFeedEndCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentWatchFeedEndCardBinding)bind(component, view, R.layout.fragment_watch_feed_end_card);
  }
}
