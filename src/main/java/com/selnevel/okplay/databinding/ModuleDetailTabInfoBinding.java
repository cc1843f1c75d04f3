/*
 * Holds typed views for the module_detail_tab_info layout: a RecyclerView and a bottom bar with
 * two card buttons, favorite and share, each having a border card, an icon and a tooltip layout.
 * The inflate overloads build that tree from the layout resource, and the bind overloads wrap one
 * that already exists. Each overload without a component argument takes DataBindingUtil's default
 * component and delegates to the one that accepts it, which calls ViewDataBinding. The library
 * creates the concrete subclass, and that subclass passes the ten views to the protected
 * constructor.
 */
package com.selnevel.okplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.selnevel.okplay.R;

public abstract class ModuleDetailTabInfoBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView favoriteBorder;

  @NonNull
  public final MaterialCardView favoriteButton;

  @NonNull
  public final ImageView favoriteIcon;

  @NonNull
  public final RelativeLayout favoriteTooltip;

  @NonNull
  public final ConstraintLayout infoBottomBar;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final MaterialCardView shareModuleBorder;

  @NonNull
  public final MaterialCardView shareModuleButton;

  @NonNull
  public final ImageView shareModuleIcon;

  @NonNull
  public final RelativeLayout shareModuleTooltip;

  /**
   * Ten view arguments of repeated types, four MaterialCardViews and two each of ImageView and
   * RelativeLayout, are matched only by position, so a swap would compile yet point a field at the
   * wrong view.
   */
  protected ModuleDetailTabInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView favoriteBorder, MaterialCardView favoriteButton, ImageView favoriteIcon,
      RelativeLayout favoriteTooltip, ConstraintLayout infoBottomBar, RecyclerView recycleView,
      MaterialCardView shareModuleBorder, MaterialCardView shareModuleButton,
      ImageView shareModuleIcon, RelativeLayout shareModuleTooltip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.favoriteBorder = favoriteBorder;
    this.favoriteButton = favoriteButton;
    this.favoriteIcon = favoriteIcon;
    this.favoriteTooltip = favoriteTooltip;
    this.infoBottomBar = infoBottomBar;
    this.recycleView = recycleView;
    this.shareModuleBorder = shareModuleBorder;
    this.shareModuleButton = shareModuleButton;
    this.shareModuleIcon = shareModuleIcon;
    this.shareModuleTooltip = shareModuleTooltip;
  }

  /**
   * When attachToRoot is false, root only shapes the layout parameters; when true, the tab is
   * added to it.
   */
  @NonNull
  public static ModuleDetailTabInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.module_detail_tab_info, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ModuleDetailTabInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.module_detail_tab_info and returns the binding tied to its root view.
    return ViewDataBinding.<ModuleDetailTabInfoBinding>inflateInternal(inflater, R.layout.module_detail_tab_info, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must add the detached root to a container.
   */
  @NonNull
  public static ModuleDetailTabInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.module_detail_tab_info, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ModuleDetailTabInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ModuleDetailTabInfoBinding>inflateInternal(inflater, R.layout.module_detail_tab_info, null, false, component);
  }

  /**
   * Binds a view already inflated from module_detail_tab_info, locating the favorite and share
   * views in that tree.
   */
  public static ModuleDetailTabInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ModuleDetailTabInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the library's general binding to this class for the info tab layout.
    return (ModuleDetailTabInfoBinding)bind(component, view, R.layout.module_detail_tab_info);
  }
}
