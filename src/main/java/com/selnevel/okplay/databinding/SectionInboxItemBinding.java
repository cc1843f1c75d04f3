/*
 * Exposes the views of the section_inbox_item layout as typed final fields: a header with avatar,
 * title and right icon; a detail area with a description and a single moment image; and a content
 * area holding either a RecyclerView or a single card image. The static inflate methods create the
 * layout and the bind methods wrap an existing one. Both go through the data binding library,
 * which builds the concrete subclass and passes every view to the constructor. Fields are set
 * once, so one binding always refers to a single inflated tree.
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

public abstract class SectionInboxItemBinding extends ViewDataBinding {
  /**
   * Receives the layout's root view in the concrete subclass; every other field is a view found by
   * id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView inboxAvatarImage;

  @NonNull
  public final ConstraintLayout inboxContentSection;

  @NonNull
  public final ConstraintLayout inboxHeaderSection;

  /**
   * A nested list inside the item; its adapter and layout manager are not set anywhere in this
   * binding.
   */
  @NonNull
  public final RecyclerView inboxMomentRecyclerview;

  @NonNull
  public final ImageView inboxRightIcon;

  @NonNull
  public final FrameLayout inboxRightIconSection;

  @NonNull
  public final TextView inboxSectionDesc;

  @NonNull
  public final ConstraintLayout inboxSectionDetails;

  @NonNull
  public final TextView inboxSectionTitle;

  @NonNull
  public final ImageView inboxSingleCardImage;

  /**
   * A card whose single image sits in inboxSingleCardImage, exposed separately from the moment
   * list above it.
   */
  @NonNull
  public final MaterialCardView inboxSingleCardSection;

  @NonNull
  public final ImageView inboxSingleMomentImage;

  /**
   * A card wrapping inboxSingleMomentImage, so the image and its frame are reachable separately.
   */
  @NonNull
  public final MaterialCardView inboxSingleMomentImageContainer;

  /**
   * _localFieldCount goes to the base class as the number of observed objects. The view arguments
   * follow alphabetical field order, and a subclass has to match its casts to this list.
   */
  protected SectionInboxItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, ImageView inboxAvatarImage, ConstraintLayout inboxContentSection,
      ConstraintLayout inboxHeaderSection, RecyclerView inboxMomentRecyclerview,
      ImageView inboxRightIcon, FrameLayout inboxRightIconSection, TextView inboxSectionDesc,
      ConstraintLayout inboxSectionDetails, TextView inboxSectionTitle,
      ImageView inboxSingleCardImage, MaterialCardView inboxSingleCardSection,
      ImageView inboxSingleMomentImage, MaterialCardView inboxSingleMomentImageContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.inboxAvatarImage = inboxAvatarImage;
    this.inboxContentSection = inboxContentSection;
    this.inboxHeaderSection = inboxHeaderSection;
    this.inboxMomentRecyclerview = inboxMomentRecyclerview;
    this.inboxRightIcon = inboxRightIcon;
    this.inboxRightIconSection = inboxRightIconSection;
    this.inboxSectionDesc = inboxSectionDesc;
    this.inboxSectionDetails = inboxSectionDetails;
    this.inboxSectionTitle = inboxSectionTitle;
    this.inboxSingleCardImage = inboxSingleCardImage;
    this.inboxSingleCardSection = inboxSingleCardSection;
    this.inboxSingleMomentImage = inboxSingleMomentImage;
    this.inboxSingleMomentImageContainer = inboxSingleMomentImageContainer;
  }

  @NonNull
  public static SectionInboxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one has been registered through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SectionInboxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the item view is added to root. Otherwise root only supplies its
    // layout params.
    return ViewDataBinding.<SectionInboxItemBinding>inflateInternal(inflater, R.layout.section_inbox_item, root, attachToRoot, component);
  }

  @NonNull
  public static SectionInboxItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SectionInboxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned item view is detached and its layout params stay unresolved
    // until it is added to a container.
    return ViewDataBinding.<SectionInboxItemBinding>inflateInternal(inflater, R.layout.section_inbox_item, null, false, component);
  }

  public static SectionInboxItemBinding bind(@NonNull View view) {
    // Wraps a view that already holds this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SectionInboxItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a section_inbox_item layout. An already attached binding is
    // returned rather than a new one.
    return (SectionInboxItemBinding)bind(component, view, R.layout.section_inbox_item);
  }
}
