/*
 * Holds typed references for the fragment_explore_feed layout: an empty-state label, a featured
 * area made of a ViewPager2 with a dots indicator, a recycler view, a SpinKitView loading
 * indicator, a no-connection container, and a nested binding for an included header. Instances
 * come from the static inflate overloads, which inflate the layout, or from the bind overloads,
 * which wrap an existing view. Each path ends in a ViewDataBinding call that creates the concrete
 * subclass. The overloads without a component supply DataBindingUtil's default component.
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
import androidx.viewpager2.widget.ViewPager2;

import com.github.ybq.android.spinkit.SpinKitView;
import com.selnevel.okplay.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public abstract class FragmentExploreFeedBinding extends ViewDataBinding {
  @NonNull
  public final TextView exploreEmpty;

  @NonNull
  public final RelativeLayout exploreFeaturedContainer;

  @NonNull
  public final DotsIndicator exploreFeaturedDotsIndicator;

  @NonNull
  public final ViewPager2 exploreFeaturedViewpager;

  @NonNull
  public final ConstraintLayout exploreMainView;

  /**
   * Typed as a plain View, so callers get no widget-specific methods for this header.
   */
  @NonNull
  public final View featuredSectionsHeader;

  @NonNull
  public final SpinKitView feedLoadingIndicator;

  @NonNull
  public final RelativeLayout noConnection;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A nested binding rather than a view, which gives access to the views of the included header
   * layout through its own fields.
   */
  @NonNull
  public final TabHeaderBinding tabHeader;

  /**
   * Stores the views and the nested header binding that the subclass located. The subclass also
   * passes the observed-field count it tracks.
   */
  protected FragmentExploreFeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView exploreEmpty, RelativeLayout exploreFeaturedContainer,
      DotsIndicator exploreFeaturedDotsIndicator, ViewPager2 exploreFeaturedViewpager,
      ConstraintLayout exploreMainView, View featuredSectionsHeader,
      SpinKitView feedLoadingIndicator, RelativeLayout noConnection, RecyclerView recyclerView,
      TabHeaderBinding tabHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.exploreEmpty = exploreEmpty;
    this.exploreFeaturedContainer = exploreFeaturedContainer;
    this.exploreFeaturedDotsIndicator = exploreFeaturedDotsIndicator;
    this.exploreFeaturedViewpager = exploreFeaturedViewpager;
    this.exploreMainView = exploreMainView;
    this.featuredSectionsHeader = featuredSectionsHeader;
    this.feedLoadingIndicator = feedLoadingIndicator;
    this.noConnection = noConnection;
    this.recyclerView = recyclerView;
    this.tabHeader = tabHeader;
  }

  @NonNull
  public static FragmentExploreFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and hands the call on to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExploreFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentExploreFeedBinding>inflateInternal(inflater, R.layout.fragment_explore_feed, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentExploreFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExploreFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is unattached and lacks layout parameters from
    // a parent.
    return ViewDataBinding.<FragmentExploreFeedBinding>inflateInternal(inflater, R.layout.fragment_explore_feed, null, false, component);
  }

  @NonNull
  public static FragmentExploreFeedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExploreFeedBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever ViewDataBinding.bind returns for the fragment_explore_feed layout id.
    return (FragmentExploreFeedBinding)bind(component, view, R.layout.fragment_explore_feed);
  }
}
