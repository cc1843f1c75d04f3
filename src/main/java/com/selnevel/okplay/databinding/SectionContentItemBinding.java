/*
 * Holds typed references to the named views of the section_content_item layout so callers reach
 * them as fields instead of looking each one up by id. The static inflate methods build the
 * layout, and the bind methods wrap a view already built from it. Both paths end in the data
 * binding library, which creates the concrete subclass and hands every view to the constructor.
 * The fields are final and set once there, so a binding always points at the views of the one tree
 * it was created for.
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

public abstract class SectionContentItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView badge;

  @NonNull
  public final CardView badgeContainer;

  @NonNull
  public final ImageView favoritesIcon;

  @NonNull
  public final RelativeLayout iconUpdate;

  @NonNull
  public final View itemAnchor;

  @NonNull
  public final MaterialCardView itemCardView;

  @NonNull
  public final ConstraintLayout itemConstraintLayout;

  /**
   * In the concrete subclass this receives the layout's root view (slot 0), while every other
   * field comes from a view found by id.
   */
  @NonNull
  public final ConstraintLayout itemConstraintLayoutContainer;

  @NonNull
  public final ImageView itemImageView;

  @NonNull
  public final LinearLayout itemInfo;

  @NonNull
  public final TextView itemMeta;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final RelativeLayout lockOverlay;

  @NonNull
  public final RelativeLayout updateToPlay;

  /**
   * _localFieldCount tells the base class how many observable objects it tracks, and the subclass
   * shown passes 0. The view arguments come in alphabetical field order rather than layout order,
   * so a subclass must line its casts up with this list.
   */
  protected SectionContentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView badge, CardView badgeContainer, ImageView favoritesIcon,
      RelativeLayout iconUpdate, View itemAnchor, MaterialCardView itemCardView,
      ConstraintLayout itemConstraintLayout, ConstraintLayout itemConstraintLayoutContainer,
      ImageView itemImageView, LinearLayout itemInfo, TextView itemMeta, TextView itemTitle,
      RelativeLayout lockOverlay, RelativeLayout updateToPlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badge = badge;
    this.badgeContainer = badgeContainer;
    this.favoritesIcon = favoritesIcon;
    this.iconUpdate = iconUpdate;
    this.itemAnchor = itemAnchor;
    this.itemCardView = itemCardView;
    this.itemConstraintLayout = itemConstraintLayout;
    this.itemConstraintLayoutContainer = itemConstraintLayoutContainer;
    this.itemImageView = itemImageView;
    this.itemInfo = itemInfo;
    this.itemMeta = itemMeta;
    this.itemTitle = itemTitle;
    this.lockOverlay = lockOverlay;
    this.updateToPlay = updateToPlay;
  }

  @NonNull
  public static SectionContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the process-wide default component from DataBindingUtil, which is null when
    // none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SectionContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the returned binding's root
    // view stays detached. With attachToRoot true, the view is added to root.
    return ViewDataBinding.<SectionContentItemBinding>inflateInternal(inflater, R.layout.section_content_item, root, attachToRoot, component);
  }

  @NonNull
  public static SectionContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SectionContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout_ attributes on the top element have no parent to build params
    // from until the view is added somewhere.
    return ViewDataBinding.<SectionContentItemBinding>inflateInternal(inflater, R.layout.section_content_item, null, false, component);
  }

  public static SectionContentItemBinding bind(@NonNull View view) {
    // The view must be the root of a section_content_item layout. If a binding is already attached
    // to it, that binding is returned instead of a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SectionContentItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the library selects the binding class from the layout id passed here.
    return (SectionContentItemBinding)bind(component, view, R.layout.section_content_item);
  }
}
