package com.selnevel.okplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnevel.okplay.R;

public abstract class FragmentExploreHeaderFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView featuredExploreImage;

  protected FragmentExploreHeaderFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView featuredExploreImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.featuredExploreImage = featuredExploreImage;
  }

  @NonNull
  public static FragmentExploreHeaderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExploreHeaderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentExploreHeaderFragmentBinding>inflateInternal(inflater, R.layout.fragment_explore_header_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentExploreHeaderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExploreHeaderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentExploreHeaderFragmentBinding>inflateInternal(inflater, R.layout.fragment_explore_header_fragment, null, false, component);
  }

  @NonNull
  public static FragmentExploreHeaderFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExploreHeaderFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentExploreHeaderFragmentBinding)bind(component, view, R.layout.fragment_explore_header_fragment);
  }
}
