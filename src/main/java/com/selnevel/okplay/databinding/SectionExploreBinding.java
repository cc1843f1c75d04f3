/*
 * Exposes typed references to the explore section's views, plus factory methods that inflate
 * R.layout.section_explore or attach to an existing view. Every inflate and bind path ends in
 * ViewDataBinding, which produces the concrete subclass that assigns these final fields once
 * through the protected constructor. The overloads without a component fill in DataBindingUtil's
 * default component.
 */
package com.selnevel.okplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.selnevel.okplay.R;

public abstract class SectionExploreBinding extends ViewDataBinding {
  /**
   * Root of the layout; the subclass supplies slot 0 for it.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout exploreExpandSection;

  @NonNull
  public final ConstraintLayout exploreSectionDetails;

  @NonNull
  public final ImageView exploreSectionHeaderImage;

  @NonNull
  public final MaterialCardView exploreSectionImageContainer;

  @NonNull
  public final TextView exploreSectionSubTitle;

  @NonNull
  public final TextView exploreSectionTitle;

  /**
   * Only the reference is held. The caller sets the adapter and layout manager.
   */
  @NonNull
  public final RecyclerView sectionExploreRecyclerview;

  /**
   * Same-typed parameters, such as the two ConstraintLayouts and the two TextViews, can be swapped
   * without a compile error. The subclass must therefore pass views in exactly this order.
   */
  protected SectionExploreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, FrameLayout exploreExpandSection,
      ConstraintLayout exploreSectionDetails, ImageView exploreSectionHeaderImage,
      MaterialCardView exploreSectionImageContainer, TextView exploreSectionSubTitle,
      TextView exploreSectionTitle, RecyclerView sectionExploreRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.exploreExpandSection = exploreExpandSection;
    this.exploreSectionDetails = exploreSectionDetails;
    this.exploreSectionHeaderImage = exploreSectionHeaderImage;
    this.exploreSectionImageContainer = exploreSectionImageContainer;
    this.exploreSectionSubTitle = exploreSectionSubTitle;
    this.exploreSectionTitle = exploreSectionTitle;
    this.sectionExploreRecyclerview = sectionExploreRecyclerview;
  }

  /**
   * attachToRoot decides whether the inflated view is added to root. With a null root, nothing is
   * attached and no parent layout parameters apply.
   */
  @NonNull
  public static SectionExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SectionExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SectionExploreBinding>inflateInternal(inflater, R.layout.section_explore, root, attachToRoot, component);
  }

  @NonNull
  public static SectionExploreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SectionExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: no parent and no attaching, matching the single-argument inflate.
    return ViewDataBinding.<SectionExploreBinding>inflateInternal(inflater, R.layout.section_explore, null, false, component);
  }

  /**
   * Wraps a view already inflated from section_explore rather than creating a new one.
   */
  public static SectionExploreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SectionExploreBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the section_explore layout id selects this class's subclass.
    return (SectionExploreBinding)bind(component, view, R.layout.section_explore);
  }
}
