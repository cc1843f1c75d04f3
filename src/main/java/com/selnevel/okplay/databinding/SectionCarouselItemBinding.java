/*
 * Exposes fourteen views of the section_carousel_item layout as public final fields. They range
 * from the ConstraintLayout frame and MaterialCardView to the badge, lock, update, favorite and
 * share elements and the title, subtitle and availability texts. Static factories create the
 * binding by inflating R.layout.section_carousel_item or by binding an existing root. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated ones
 * that do the work. SectionCarouselItemBindingImpl in this package fills the fields by mapping
 * views to numbered slots and calling the protected constructor.
 */
package com.selnevel.okplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.selnevel.okplay.R;

public abstract class SectionCarouselItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView availability;

  @NonNull
  public final MaterialCardView carouselCardView;

  @NonNull
  public final ConstraintLayout carouselItemFrame;

  @NonNull
  public final ImageView favoriteIcon;

  /**
   * favoriteIcon and favoriteImageIcon are two distinct ImageView fields;
   * SectionCarouselItemBindingImpl fills them from different ids, favorite_icon and
   * favorite_image_icon.
   */
  @NonNull
  public final ImageView favoriteImageIcon;

  @NonNull
  public final RelativeLayout iconUpdate;

  @NonNull
  public final ImageView imageView;

  /**
   * The badge text and its CardView are separate fields, so styling or hiding one does not change
   * the other reference.
   */
  @NonNull
  public final TextView itemBadge;

  @NonNull
  public final CardView itemBadgeContainer;

  @NonNull
  public final LinearLayout itemMeta;

  @NonNull
  public final RelativeLayout lockOverlay;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final TextView subtitleLabel;

  @NonNull
  public final TextView titleLabel;

  /**
   * The views arrive in alphabetical field order, which differs from their slot order in
   * SectionCarouselItemBindingImpl; that class reorders its bindings array to fit this list. For
   * example, availability comes first here but sits in slot 8.
   */
  protected SectionCarouselItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView availability, MaterialCardView carouselCardView,
      ConstraintLayout carouselItemFrame, ImageView favoriteIcon, ImageView favoriteImageIcon,
      RelativeLayout iconUpdate, ImageView imageView, TextView itemBadge, CardView itemBadgeContainer,
      LinearLayout itemMeta, RelativeLayout lockOverlay, ImageView shareIcon, TextView subtitleLabel,
      TextView titleLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.availability = availability;
    this.carouselCardView = carouselCardView;
    this.carouselItemFrame = carouselItemFrame;
    this.favoriteIcon = favoriteIcon;
    this.favoriteImageIcon = favoriteImageIcon;
    this.iconUpdate = iconUpdate;
    this.imageView = imageView;
    this.itemBadge = itemBadge;
    this.itemBadgeContainer = itemBadgeContainer;
    this.itemMeta = itemMeta;
    this.lockOverlay = lockOverlay;
    this.shareIcon = shareIcon;
    this.subtitleLabel = subtitleLabel;
    this.titleLabel = titleLabel;
  }

  @NonNull
  public static SectionCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SectionCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated frame is added to root at once; a RecyclerView adapter
    // must pass false, since RecyclerView rejects a child that already has a parent.
    return ViewDataBinding.<SectionCarouselItemBinding>inflateInternal(inflater, R.layout.section_carousel_item, root, attachToRoot, component);
  }

  @NonNull
  public static SectionCarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SectionCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SectionCarouselItemBinding>inflateInternal(inflater, R.layout.section_carousel_item, null, false, component);
  }

  @NonNull
  public static SectionCarouselItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SectionCarouselItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root inflated from section_carousel_item, the same view that ends up in
    // carouselItemFrame.
    return (SectionCarouselItemBinding)bind(component, view, R.layout.section_carousel_item);
  }
}
