/*
 * Gives typed access to the views of the programs popup: a header with a background image, titles
 * and a close icon, a RecyclerView for the list, and a SpinKitView loading indicator. Static
 * inflate and bind overloads either build R.layout.popup_programs or wrap an existing view. The
 * shorter overloads fill in the default component and delegate to the longer ones, which call
 * ViewDataBinding. Every view reference is final and set once by the subclass constructor.
 */
package com.selnevel.okplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.selnevel.okplay.R;

/**
 * Abstract; the subclass that finds the views is picked by the library for this layout.
 */
public abstract class PopupProgramsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ImageView headerClose;

  @NonNull
  public final View headerOverlay;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final TextView headerTopTitle;

  @NonNull
  public final View popupBg;

  @NonNull
  public final CoordinatorLayout popupContainer;

  @NonNull
  public final ImageView programHeaderBgImageView;

  @NonNull
  public final SpinKitView programLoadingIndicator;

  @NonNull
  public final RecyclerView programRecyclerView;

  @NonNull
  public final ConstraintLayout programsPopup;

  @NonNull
  public final View topSpacer;

  /**
   * Parameters follow the alphabetical order of the fields; _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  protected PopupProgramsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout header, ImageView headerClose, View headerOverlay, TextView headerTitle,
      TextView headerTopTitle, View popupBg, CoordinatorLayout popupContainer,
      ImageView programHeaderBgImageView, SpinKitView programLoadingIndicator,
      RecyclerView programRecyclerView, ConstraintLayout programsPopup, View topSpacer) {
    // After super, each final field is assigned exactly once from its matching parameter.
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.headerClose = headerClose;
    this.headerOverlay = headerOverlay;
    this.headerTitle = headerTitle;
    this.headerTopTitle = headerTopTitle;
    this.popupBg = popupBg;
    this.popupContainer = popupContainer;
    this.programHeaderBgImageView = programHeaderBgImageView;
    this.programLoadingIndicator = programLoadingIndicator;
    this.programRecyclerView = programRecyclerView;
    this.programsPopup = programsPopup;
    this.topSpacer = topSpacer;
  }

  /**
   * Delegates with the default component; attachToRoot true adds the inflated popup to root.
   */
  @NonNull
  public static PopupProgramsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.popup_programs, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static PopupProgramsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed popup_programs layout and returns its binding; root may be null when
    // attachToRoot is false.
    return ViewDataBinding.<PopupProgramsBinding>inflateInternal(inflater, R.layout.popup_programs, root, attachToRoot, component);
  }

  @NonNull
  public static PopupProgramsBinding inflate(@NonNull LayoutInflater inflater) {
    // Always inflates with no parent, through the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.popup_programs, null, false, component)
   */
  @NonNull
  @Deprecated
  public static PopupProgramsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means the returned root view has no parent and gets no layout params
    // from one.
    return ViewDataBinding.<PopupProgramsBinding>inflateInternal(inflater, R.layout.popup_programs, null, false, component);
  }

  /**
   * Wraps a view already inflated from popup_programs, using the default component.
   */
  public static PopupProgramsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static PopupProgramsBinding bind(@NonNull View view, @Nullable Object component) {
    // The library builds the binding for this layout id over view, and the general result is cast
    // to this class.
    return (PopupProgramsBinding)bind(component, view, R.layout.popup_programs);
  }
}
