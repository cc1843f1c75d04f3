/*
 * Exposes the single RecyclerView of the section_contents layout as a field, alongside static
 * factories that either inflate the layout or wrap a view already built from it. Every factory
 * routes through the data binding library, which selects the concrete subclass by layout id and
 * fills the field.
 */
package com.selnevel.okplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selnevel.okplay.R;

public abstract class SectionContentsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView sectionRecycleView;

  protected SectionContentsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView sectionRecycleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sectionRecycleView = sectionRecycleView;
  }

  @NonNull
  public static SectionContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers who have no component still reach the same
    // path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SectionContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root, yet the binding still refers to
    // the layout's own top view.
    return ViewDataBinding.<SectionContentsBinding>inflateInternal(inflater, R.layout.section_contents, root, attachToRoot, component);
  }

  @NonNull
  public static SectionContentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SectionContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the top element's layout params are not resolved until the view is
    // placed in a parent.
    return ViewDataBinding.<SectionContentsBinding>inflateInternal(inflater, R.layout.section_contents, null, false, component);
  }

  public static SectionContentsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SectionContentsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a section_content_item layout built from section_contents,
    // otherwise the library rejects it. An already attached binding is returned rather than
    // rebuilt.
    return (SectionContentsBinding)bind(component, view, R.layout.section_contents);
  }
}
