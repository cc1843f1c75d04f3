/*
 * Holds typed references to the eight views of the module_detail_header layout: the root
 * ConstraintLayout, a card with an image, a lock overlay, an update icon holder, a badge container
 * with its text, and a favorite icon. The inflate overloads create that tree from the layout
 * resource, and the bind overloads attach to a tree that is already inflated. Overloads that lack
 * a component argument fill it in from DataBindingUtil.getDefaultComponent() and forward to the
 * matching overload that takes one. ViewDataBinding then creates the concrete subclass, which maps
 * the views and passes them to the protected constructor in a fixed order.
 */
package com.selnevel.okplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public abstract class ModuleDetailHeaderBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView favoriteModuleIcon;

  @NonNull
  public final RelativeLayout iconUpdate;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView itemBadge;

  @NonNull
  public final CardView itemBadgeContainer;

  @NonNull
  public final RelativeLayout lockOverlay;

  @NonNull
  public final ConstraintLayout moduleHeader;

  /**
   * The eight view arguments must arrive in this exact order, because the subclass passes them by
   * position from its mapped array; swapping two arguments of the same type, such as the two
   * ImageViews or the two RelativeLayouts, would compile but point the fields at the wrong views.
   */
  protected ModuleDetailHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardView, ImageView favoriteModuleIcon, RelativeLayout iconUpdate,
      ImageView imageView, TextView itemBadge, CardView itemBadgeContainer,
      RelativeLayout lockOverlay, ConstraintLayout moduleHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.favoriteModuleIcon = favoriteModuleIcon;
    this.iconUpdate = iconUpdate;
    this.imageView = imageView;
    this.itemBadge = itemBadge;
    this.itemBadgeContainer = itemBadgeContainer;
    this.lockOverlay = lockOverlay;
    this.moduleHeader = moduleHeader;
  }

  /**
   * When attachToRoot is true, the header is added to root; otherwise root only supplies layout
   * parameters for the new tree.
   */
  @NonNull
  public static ModuleDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.module_detail_header, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ModuleDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.module_detail_header through ViewDataBinding and returns the binding that
    // belongs to its root.
    return ViewDataBinding.<ModuleDetailHeaderBinding>inflateInternal(inflater, R.layout.module_detail_header, root, attachToRoot, component);
  }

  /**
   * Uses a null parent and no attachment, so the caller must add the returned root to a container
   * before it can be shown.
   */
  @NonNull
  public static ModuleDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.module_detail_header, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ModuleDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ModuleDetailHeaderBinding>inflateInternal(inflater, R.layout.module_detail_header, null, false, component);
  }

  /**
   * Binds to a view that already exists and was inflated from module_detail_header, without
   * inflating it again.
   */
  public static ModuleDetailHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ModuleDetailHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's general binding type to this class for a view from
    // module_detail_header.
    return (ModuleDetailHeaderBinding)bind(component, view, R.layout.module_detail_header);
  }
}
