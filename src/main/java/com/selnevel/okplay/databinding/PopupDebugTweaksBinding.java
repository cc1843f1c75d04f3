package com.selnevel.okplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selnevel.okplay.R;

/**
 * Holds one final reference per id'd view in popup_debug_tweaks. Unlike the other popups here, it
 * has no popupContainer field.
 */
@SuppressWarnings("unchecked")
public abstract class PopupDebugTweaksBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ImageView headerClose;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ConstraintLayout popup;

  @NonNull
  public final View popupBg;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Argument order must match how the concrete binding passes its views. header and popup are both
   * ConstraintLayouts, so swapping them would still compile.
   */
  protected PopupDebugTweaksBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout header, ImageView headerClose, TextView headerTitle,
      ConstraintLayout popup, View popupBg, RecyclerView recyclerView, NestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.headerClose = headerClose;
    this.headerTitle = headerTitle;
    this.popup = popup;
    this.popupBg = popupBg;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
  }

  @NonNull
  public static PopupDebugTweaksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component when none is given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent to avoid causing linking error to Data Binding runtime library, when
   * Data Binding is disabled. A sample of error may look like:
   *
   * java.lang.NoClassDefFoundError: Failed resolution of: Landroidx/databinding/DataBinderMapper;
   *
   * PopupDebugTweaksBinding.bind(View view, Object component) can be called with a
   * component object of type DataBindingComponent, as defined in data binding adapters.
   */
  @Deprecated
  @NonNull
  public static PopupDebugTweaksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root is the parent only when attachToRoot is true.
    return ViewDataBinding.<PopupDebugTweaksBinding>inflateInternal(inflater, R.layout.popup_debug_tweaks, root, attachToRoot, component);
  }

  @NonNull
  public static PopupDebugTweaksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent to avoid causing linking error to Data Binding runtime library, when
   * Data Binding is disabled. A sample of error may look like:
   *
   * java.lang.NoClassDefFoundError: Failed resolution of: Landroidx/databinding/DataBinderMapper;
   *
   * PopupDebugTweaksBinding.bind(View view, Object component) can be called with a
   * component object of type DataBindingComponent, as defined in data binding adapters.
   */
  @Deprecated
  @NonNull
  public static PopupDebugTweaksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root's XML layout params are not applied until it is attached.
    return ViewDataBinding.<PopupDebugTweaksBinding>inflateInternal(inflater, R.layout.popup_debug_tweaks, null, false, component);
  }

  @NonNull
  public static PopupDebugTweaksBinding bind(@NonNull View view) {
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
   * PopupDebugTweaksBinding.bind(View view, Object component) can be called with a
   * component object of type DataBindingComponent, as defined in data binding adapters.
   */
  @Deprecated
  @NonNull
  public static PopupDebugTweaksBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a popup_debug_tweaks inflation.
    return (PopupDebugTweaksBinding)bind(component, view, R.layout.popup_debug_tweaks);
  }
}
