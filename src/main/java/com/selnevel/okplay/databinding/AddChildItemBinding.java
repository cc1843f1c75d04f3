/*
 * Holds typed references to the views of the add_child_item layout and builds them through the
 * data binding library. Each inflate overload inflates that layout, and each bind overload
 * attaches to a view that was already inflated from it. Both paths end in ViewDataBinding calls
 * that create the concrete subclass. Overloads without a component pass DataBindingUtil's default
 * component, so callers that never set one get whatever that default is.
 */
package com.selnevel.okplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnevel.okplay.R;

public abstract class AddChildItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView addChildInfoTitle;

  @NonNull
  public final EditText inputChildBirthday;

  @NonNull
  public final EditText inputChildName;

  @NonNull
  public final ConstraintLayout inputChildNameContainer;

  @NonNull
  public final EditText inputChildRelationship;

  @NonNull
  public final TextView nicknameDisclaimer;

  /**
   * Stores the six view references that the concrete subclass passes in after locating them. The
   * base constructor receives the binding component, the root view and the number of observed
   * fields the binding tracks.
   */
  protected AddChildItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addChildInfoTitle, EditText inputChildBirthday, EditText inputChildName,
      ConstraintLayout inputChildNameContainer, EditText inputChildRelationship,
      TextView nicknameDisclaimer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addChildInfoTitle = addChildInfoTitle;
    this.inputChildBirthday = inputChildBirthday;
    this.inputChildName = inputChildName;
    this.inputChildNameContainer = inputChildNameContainer;
    this.inputChildRelationship = inputChildRelationship;
    this.nicknameDisclaimer = nicknameDisclaimer;
  }

  @NonNull
  public static AddChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component. When attachToRoot is
    // false, the inflated view is not added to root; root only supplies its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AddChildItemBinding>inflateInternal(inflater, R.layout.add_child_item, root, attachToRoot, component);
  }

  @NonNull
  public static AddChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned binding's root is detached and gets no layout
    // parameters from a parent.
    return ViewDataBinding.<AddChildItemBinding>inflateInternal(inflater, R.layout.add_child_item, null, false, component);
  }

  @NonNull
  public static AddChildItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddChildItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from add_child_item, so that the binding created for
    // it is of this type.
    return (AddChildItemBinding)bind(component, view, R.layout.add_child_item);
  }
}
