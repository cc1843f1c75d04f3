package com.selnevel.okplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.selnevel.okplay.R;

/**
 * Holds one final reference per id'd view in popup_collection. placeholder is the host of the
 * included offline_content_placeholder, whose own binding lives only in the Impl.
 */
@SuppressWarnings("unchecked")
public abstract class PopupCollectionBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ImageView headerClose;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final ImageView headerSort;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final SpinKitView loadingIndicator;

  @NonNull
  public final ConstraintLayout moduleDetailsPopup;

  @NonNull
  public final RecyclerView modulesRecyclerview;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RelativeLayout placeholder;

  @NonNull
  public final View popupBg;

  @NonNull
  public final CoordinatorLayout popupContainer;

  @NonNull
  public final TextView popupDescription;

  /**
   * Parameter order must match the positional casts in PopupCollectionBindingImpl. Several
   * parameters share a type, such as three ConstraintLayouts and two TextViews, so a swap would
   * compile silently.
   */
  protected PopupCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout header, ImageView headerClose, View headerDivider, ImageView headerSort,
      TextView headerTitle, SpinKitView loadingIndicator, ConstraintLayout moduleDetailsPopup,
      RecyclerView modulesRecyclerview, NestedScrollView nestedScrollView, RelativeLayout placeholder,
      View popupBg, CoordinatorLayout popupContainer, TextView popupDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.headerClose = headerClose;
    this.headerDivider = headerDivider;
    this.headerSort = headerSort;
    this.headerTitle = headerTitle;
    this.loadingIndicator = loadingIndicator;
    this.moduleDetailsPopup = moduleDetailsPopup;
    this.modulesRecyclerview = modulesRecyclerview;
    this.nestedScrollView = nestedScrollView;
    this.placeholder = placeholder;
    this.popupBg = popupBg;
    this.popupContainer = popupContainer;
    this.popupDescription = popupDescription;
  }

  @NonNull
  public static PopupCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component when the caller supplies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent to avoid causing linking error to Data Binding runtime library, when
   * Data Binding is disabled. A sample of error may look like:
   *
   * java.lang.NoClassDefFoundError: Failed resolution of: Landroidx/databinding/DataBinderMapper;
   *
   * PopupCollectionBinding.bind(View view, Object component) can be called with a
   * component object of type DataBindingComponent, as defined in data binding adapters.
   */
  @Deprecated
  @NonNull
  public static PopupCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root is only a parent when attachToRoot is true; otherwise it just shapes the root's layout
    // params.
    return ViewDataBinding.<PopupCollectionBinding>inflateInternal(inflater, R.layout.popup_collection, root, attachToRoot, component);
  }

  @NonNull
  public static PopupCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent to avoid causing linking error to Data Binding runtime library, when
   * Data Binding is disabled. A sample of error may look like:
   *
   * java.lang.NoClassDefFoundError: Failed resolution of: Landroidx/databinding/DataBinderMapper;
   *
   * PopupCollectionBinding.bind(View view, Object component) can be called with a
   * component object of type DataBindingComponent, as defined in data binding adapters.
   */
  @Deprecated
  @NonNull
  public static PopupCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's XML layout params are not applied until it is attached.
    return ViewDataBinding.<PopupCollectionBinding>inflateInternal(inflater, R.layout.popup_collection, null, false, component);
  }

  @NonNull
  public static PopupCollectionBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent to avoid causing linking error to Data Binding runtime library, when
   * Data Binding is disabled. A sample of error may look like:
   *
   * java.lang.NoClassDefFoundError: Failed resolution of: Landroidx/databinding/DataBinderMapper;
   *
   * PopupCollectionBinding.bind(View view, Object component) can be called with a
   * component object of type DataBindingComponent, as defined in data binding adapters.
   */
  @Deprecated
  @NonNull
  public static PopupCollectionBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a popup_collection inflation, otherwise the result is not this
    // binding type.
    return (PopupCollectionBinding)bind(component, view, R.layout.popup_collection);
  }
}
