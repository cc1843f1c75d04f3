/*
 * Exposes five views of R.layout.fragment_parental_review_moment, three ImageViews and two
 * TextViews, as final fields set once by the constructor. Subclasses supply them from a mapped
 * array in the constructor's parameter order. Instances come from the static inflate and bind
 * factories. The shorter overloads add DataBindingUtil's default component and forward to the
 * deprecated ones, which pass the layout id to ViewDataBinding.inflateInternal or bind.
 */
package com.selnevel.okplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnevel.okplay.R;

/**
 * Views of R.layout.fragment_parental_review_moment.
 */
public abstract class FragmentParentalReviewMomentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView momentAction;

  @NonNull
  public final ImageView momentChildImageView;

  @NonNull
  public final TextView momentChildName;

  @NonNull
  public final ImageView momentImageView;

  @NonNull
  public final TextView momentTimestamp;

  /**
   * momentAction, momentChildImageView and momentImageView share the ImageView type, and the two
   * TextViews share theirs, so swapped arguments would still compile and run but fill the wrong
   * views.
   */
  protected FragmentParentalReviewMomentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView momentAction,
      ImageView momentChildImageView,
      TextView momentChildName,
      ImageView momentImageView,
      TextView momentTimestamp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.momentAction = momentAction;
    this.momentChildImageView = momentChildImageView;
    this.momentChildName = momentChildName;
    this.momentImageView = momentImageView;
    this.momentTimestamp = momentTimestamp;
  }

  @NonNull
  public static FragmentParentalReviewMomentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root may be null; when it is set and attachToRoot is false, the view only takes root's
    // layout params and is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentParentalReviewMomentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentParentalReviewMomentBinding>inflateInternal(inflater, R.layout.fragment_parental_review_moment, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentParentalReviewMomentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentParentalReviewMomentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attach, so the returned root is detached.
    return ViewDataBinding.<FragmentParentalReviewMomentBinding>inflateInternal(inflater, R.layout.fragment_parental_review_moment, null, false, component);
  }

  @NonNull
  public static FragmentParentalReviewMomentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentParentalReviewMomentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of R.layout.fragment_parental_review_moment.
    return (FragmentParentalReviewMomentBinding)bind(component, view, R.layout.fragment_parental_review_moment);
  }
}
