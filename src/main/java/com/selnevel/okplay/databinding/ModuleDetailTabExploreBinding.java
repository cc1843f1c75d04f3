/*
 * Provides typed access to the module_detail_tab_explore layout: a RecyclerView of items, a text
 * shown when the list is empty, a SpinKitView loading indicator, a no-connection area, and a
 * bottom bar holding a card button with its label. The inflate overloads create the tree from the
 * layout resource, and the bind overloads attach to a tree that is already inflated. Overloads
 * with no component argument fill in DataBindingUtil's default component and forward to their
 * counterparts, which call into ViewDataBinding. The library constructs the concrete subclass,
 * which collects these seven views and passes them to the protected constructor.
 */
package com.selnevel.okplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.card.MaterialCardView;
import com.selnevel.okplay.R;

public abstract class ModuleDetailTabExploreBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyExploreMoments;

  @NonNull
  public final ConstraintLayout exploreBottomBar;

  @NonNull
  public final SpinKitView loadingIndicator;

  @NonNull
  public final MaterialCardView makeYourOwnButton;

  @NonNull
  public final TextView makeYourOwnButtonText;

  @NonNull
  public final RelativeLayout noConnection;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The seven view arguments are positional; the subclass fills them from fixed array slots, so
   * the order here must match that mapping.
   */
  protected ModuleDetailTabExploreBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView emptyExploreMoments, ConstraintLayout exploreBottomBar,
      SpinKitView loadingIndicator, MaterialCardView makeYourOwnButton,
      TextView makeYourOwnButtonText, RelativeLayout noConnection, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyExploreMoments = emptyExploreMoments;
    this.exploreBottomBar = exploreBottomBar;
    this.loadingIndicator = loadingIndicator;
    this.makeYourOwnButton = makeYourOwnButton;
    this.makeYourOwnButtonText = makeYourOwnButtonText;
    this.noConnection = noConnection;
    this.recyclerView = recyclerView;
  }

  /**
   * Adds the inflated tab to root only when attachToRoot is true; otherwise root just supplies
   * layout parameters.
   */
  @NonNull
  public static ModuleDetailTabExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.module_detail_tab_explore, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ModuleDetailTabExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.module_detail_tab_explore and returns the binding for its root.
    return ViewDataBinding.<ModuleDetailTabExploreBinding>inflateInternal(inflater, R.layout.module_detail_tab_explore, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent, so the tab's root is left detached until the caller places it.
   */
  @NonNull
  public static ModuleDetailTabExploreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.module_detail_tab_explore, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ModuleDetailTabExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ModuleDetailTabExploreBinding>inflateInternal(inflater, R.layout.module_detail_tab_explore, null, false, component);
  }

  /**
   * Reuses a tree already inflated from module_detail_tab_explore and looks up its views in place.
   */
  public static ModuleDetailTabExploreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ModuleDetailTabExploreBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast gives the caller this binding type for the explore tab view.
    return (ModuleDetailTabExploreBinding)bind(component, view, R.layout.module_detail_tab_explore);
  }
}
