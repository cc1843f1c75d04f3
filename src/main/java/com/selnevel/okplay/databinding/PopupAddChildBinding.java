/*
 * Wraps the popup_add_child layout as typed view references, so callers reach its views without
 * looking them up by id. A caller gets an instance from one of the static inflate methods, which
 * build the view tree from the layout, or from bind, which wraps a tree that is already inflated.
 * Either way a concrete subclass finds the views and passes them to the protected constructor,
 * which keeps each one in a final field for the life of the binding.
 */
package com.selnevel.okplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.selnevel.okplay.R;

public abstract class PopupAddChildBinding extends ViewDataBinding {
  /**
   * Like every view field below, this is set once by the constructor and cannot be repointed
   * afterwards because it is final.
   */
  @NonNull
  public final MaterialCardView addChildBtn;

  @NonNull
  public final ConstraintLayout addChildPopup;

  @NonNull
  public final RecyclerView addChildRv;

  @NonNull
  public final NestedScrollView addChildSv;

  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final View bottomBarBorder;

  @NonNull
  public final TextView btnSignInText;

  @NonNull
  public final MaterialButton buttonSubmit;

  /**
   * container and addChildPopup are both ConstraintLayout, so the compiler cannot tell them apart
   * if they are swapped.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final SpinKitView loadingIndicator;

  @NonNull
  public final RelativeLayout loadingOverlay;

  @NonNull
  public final View popupBg;

  @NonNull
  public final TextView textCreateChildProfileWelcomeLineOne;

  @NonNull
  public final Toolbar toolbarTop;

  /**
   * The first three arguments go straight to the base class, and the views follow in field order.
   * Several views share a type, such as two ConstraintLayouts, two RelativeLayouts and two
   * TextViews. A subclass that passes those in the wrong order compiles without error but stores a
   * view in the wrong field.
   */
  protected PopupAddChildBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView addChildBtn, ConstraintLayout addChildPopup, RecyclerView addChildRv,
      NestedScrollView addChildSv, RelativeLayout bottomBar, View bottomBarBorder,
      TextView btnSignInText, MaterialButton buttonSubmit, ConstraintLayout container,
      CoordinatorLayout coordinator, SpinKitView loadingIndicator, RelativeLayout loadingOverlay,
      View popupBg, TextView textCreateChildProfileWelcomeLineOne, Toolbar toolbarTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addChildBtn = addChildBtn;
    this.addChildPopup = addChildPopup;
    this.addChildRv = addChildRv;
    this.addChildSv = addChildSv;
    this.bottomBar = bottomBar;
    this.bottomBarBorder = bottomBarBorder;
    this.btnSignInText = btnSignInText;
    this.buttonSubmit = buttonSubmit;
    this.container = container;
    this.coordinator = coordinator;
    this.loadingIndicator = loadingIndicator;
    this.loadingOverlay = loadingOverlay;
    this.popupBg = popupBg;
    this.textCreateChildProfileWelcomeLineOne = textCreateChildProfileWelcomeLineOne;
    this.toolbarTop = toolbarTop;
  }

  /**
   * Uses the default binding component from DataBindingUtil. A non-null root supplies layout
   * params for the new tree, and attachToRoot true also adds the tree to root.
   */
  @NonNull
  public static PopupAddChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupAddChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.popup_add_child through DataBindingUtil and returns the
    // binding typed as this class.
    return ViewDataBinding.<PopupAddChildBinding>inflateInternal(inflater, R.layout.popup_add_child, root, attachToRoot, component);
  }

  /**
   * Passes no parent, so the returned root is left detached and the caller must attach it.
   */
  @NonNull
  public static PopupAddChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupAddChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument form with root set to null and attachToRoot set to false.
    return ViewDataBinding.<PopupAddChildBinding>inflateInternal(inflater, R.layout.popup_add_child, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from popup_add_child, for example one a screen set from
   * that layout id.
   */
  public static PopupAddChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupAddChildBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having come from popup_add_child, the layout id passed here.
    return (PopupAddChildBinding)bind(component, view, R.layout.popup_add_child);
  }
}
