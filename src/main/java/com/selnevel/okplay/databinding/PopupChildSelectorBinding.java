package com.selnevel.okplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selnevel.okplay.R;

/**
 * Holds one final reference per id'd view in popup_child_selector, filled once by the concrete
 * subclass from the bindings array and never reassigned.
 */
@SuppressWarnings("unchecked")
public abstract class PopupChildSelectorBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout childCloseFooter;

  @NonNull
  public final ConstraintLayout childSelectorHeader;

  @NonNull
  public final RecyclerView childrenSelectorView;

  @NonNull
  public final ConstraintLayout popup;

  @NonNull
  public final View popupBg;

  @NonNull
  public final CoordinatorLayout popupContainer;

  @NonNull
  public final View topSeparator;

  /**
   * Parameter order must match the positional casts in PopupChildSelectorBindingImpl; swapping two
   * views of the same type would compile but wire the wrong view.
   */
  protected PopupChildSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout childCloseFooter, ConstraintLayout childSelectorHeader,
      RecyclerView childrenSelectorView, ConstraintLayout popup, View popupBg,
      CoordinatorLayout popupContainer, View topSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.childCloseFooter = childCloseFooter;
    this.childSelectorHeader = childSelectorHeader;
    this.childrenSelectorView = childrenSelectorView;
    this.popup = popup;
    this.popupBg = popupBg;
    this.popupContainer = popupContainer;
    this.topSeparator = topSeparator;
  }

  @NonNull
  public static PopupChildSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, so callers that never set one still get the
    // layout's binding adapters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent to avoid causing linking error to Data Binding runtime library, when
   * Data Binding is disabled. A sample of error may look like:
   *
   * java.lang.NoClassDefFoundError: Failed resolution of: Landroidx/databinding/DataBinderMapper;
   *
   * PopupChildSelectorBinding.bind(View view, Object component) can be called with a
   * component object of type DataBindingComponent, as defined in data binding adapters.
   */
  @Deprecated
  @NonNull
  public static PopupChildSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params for the inflated root and is the parent only when attachToRoot
    // is true.
    return ViewDataBinding.<PopupChildSelectorBinding>inflateInternal(inflater, R.layout.popup_child_selector, root, attachToRoot, component);
  }

  @NonNull
  public static PopupChildSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent to avoid causing linking error to Data Binding runtime library, when
   * Data Binding is disabled. A sample of error may look like:
   *
   * java.lang.NoClassDefFoundError: Failed resolution of: Landroidx/databinding/DataBinderMapper;
   *
   * PopupChildSelectorBinding.bind(View view, Object component) can be called with a
   * component object of type DataBindingComponent, as defined in data binding adapters.
   */
  @Deprecated
  @NonNull
  public static PopupChildSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the returned root is detached and its XML layout params
    // are not applied until it is added somewhere.
    return ViewDataBinding.<PopupChildSelectorBinding>inflateInternal(inflater, R.layout.popup_child_selector, null, false, component);
  }

  @NonNull
  public static PopupChildSelectorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent to avoid causing linking error to Data Binding runtime library, when
   * Data Binding is disabled. A sample of error may look like:
   *
   * java.lang.NoClassDefFoundError: Failed resolution of: Landroidx/databinding/DataBinderMapper;
   *
   * PopupChildSelectorBinding.bind(View view, Object component) can be called with a
   * component object of type DataBindingComponent, as defined in data binding adapters.
   */
  @Deprecated
  @NonNull
  public static PopupChildSelectorBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated popup_child_selector layout, or the result is not this
    // binding type.
    return (PopupChildSelectorBinding)bind(component, view, R.layout.popup_child_selector);
  }
}
