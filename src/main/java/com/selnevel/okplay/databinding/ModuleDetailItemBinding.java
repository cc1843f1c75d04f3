/*
 * Wraps the module_detail_item layout, a section made of a title, a body text and a tags
 * RecyclerView inside a container, and exposes those four views as final fields. The inflate
 * overloads create the tree from the layout resource, and the bind overloads reuse a tree that is
 * already inflated. Each overload without a component argument takes DataBindingUtil's default and
 * forwards to the overload that accepts one, and that overload calls into ViewDataBinding. The
 * library supplies the concrete subclass, which collects the views and passes them to the
 * protected constructor.
 */
package com.selnevel.okplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selnevel.okplay.R;

public abstract class ModuleDetailItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView body;

  @NonNull
  public final RecyclerView tags;

  @NonNull
  public final LinearLayout tagsContainer;

  @NonNull
  public final TextView title;

  /**
   * Stores the supplied views once; the tags RecyclerView is only referenced here, and its adapter
   * and layout manager are left to the caller.
   */
  protected ModuleDetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView body, RecyclerView tags, LinearLayout tagsContainer, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.body = body;
    this.tags = tags;
    this.tagsContainer = tagsContainer;
    this.title = title;
  }

  /**
   * If attachToRoot is false, root supplies only layout parameters; if true, the section is also
   * added as a child.
   */
  @NonNull
  public static ModuleDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.module_detail_item, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ModuleDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.module_detail_item and returns the binding created for its root.
    return ViewDataBinding.<ModuleDetailItemBinding>inflateInternal(inflater, R.layout.module_detail_item, root, attachToRoot, component);
  }

  /**
   * With no parent given, the new root has no layout parameters from a container until the caller
   * adds it to one.
   */
  @NonNull
  public static ModuleDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.module_detail_item, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ModuleDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ModuleDetailItemBinding>inflateInternal(inflater, R.layout.module_detail_item, null, false, component);
  }

  /**
   * Use this for a view already inflated from module_detail_item; its children are found in place.
   */
  public static ModuleDetailItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ModuleDetailItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ModuleDetailItemBinding)bind(component, view, R.layout.module_detail_item);
  }
}
