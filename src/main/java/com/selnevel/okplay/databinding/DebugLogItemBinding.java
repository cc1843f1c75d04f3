/*
 * Binds the debug_log_item layout and exposes its two text views, logMsg and logSubMsg, as fields.
 * inflate creates the views and the binding together, while bind attaches to a view inflated
 * earlier from the same layout. Every path passes R.layout.debug_log_item to ViewDataBinding with
 * either the default component or one the caller supplies.
 */
package com.selnevel.okplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnevel.okplay.R;

public abstract class DebugLogItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView logMsg;

  @NonNull
  public final TextView logSubMsg;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass will register.
   */
  protected DebugLogItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView logMsg, TextView logSubMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logMsg = logMsg;
    this.logSubMsg = logSubMsg;
  }

  @NonNull
  public static DebugLogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DebugLogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DebugLogItemBinding>inflateInternal(inflater, R.layout.debug_log_item, root, attachToRoot, component);
  }

  @NonNull
  public static DebugLogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DebugLogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached view tree, because no parent is given and nothing is attached.
    return ViewDataBinding.<DebugLogItemBinding>inflateInternal(inflater, R.layout.debug_log_item, null, false, component);
  }

  @NonNull
  public static DebugLogItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DebugLogItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view already inflated from debug_log_item; the cast assumes that layout.
    return (DebugLogItemBinding)bind(component, view, R.layout.debug_log_item);
  }
}
