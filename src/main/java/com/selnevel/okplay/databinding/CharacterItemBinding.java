/*
 * Gives typed access to the single image view of the character_item layout. The inflate overloads
 * create the layout and the bind overloads wrap a view that is already inflated; the shorter forms
 * fill in DataBindingUtil's default component.
 */
package com.selnevel.okplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnevel.okplay.R;

public abstract class CharacterItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  /**
   * Keeps the located image view and passes the observed field count straight to ViewDataBinding.
   */
  protected CharacterItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }

  @NonNull
  public static CharacterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component on. When root is given, it supplies layout parameters even if
    // attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CharacterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CharacterItemBinding>inflateInternal(inflater, R.layout.character_item, root, attachToRoot, component);
  }

  @NonNull
  public static CharacterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CharacterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used here, so the root view comes back unattached.
    return ViewDataBinding.<CharacterItemBinding>inflateInternal(inflater, R.layout.character_item, null, false, component);
  }

  @NonNull
  public static CharacterItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CharacterItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with the character_item layout id and casts the result to
    // this type.
    return (CharacterItemBinding)bind(component, view, R.layout.character_item);
  }
}
