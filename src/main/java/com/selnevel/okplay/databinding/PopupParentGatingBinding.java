/*
 * Gives typed access to the 26 views of the popup_parent_gating layout. These are ten
 * AppCompatButtons numbered 0 to 9, an ImageButton named buttonBack, a LinearLayout numPad, a
 * LinearLayout year and four TextViews year1 to year4. There are also a header ConstraintLayout,
 * close and lock images, title and footer labels, a CardView, and the popup container, popup and
 * background views. The static inflate and bind methods all resolve to
 * R.layout.popup_parent_gating and use the default binding component unless one is supplied.
 */
package com.selnevel.okplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnevel.okplay.R;

public abstract class PopupParentGatingBinding extends ViewDataBinding {
  /**
   * Each digit button keeps its digit in the field name; nothing in this class attaches listeners,
   * so reacting to presses is up to the code holding the binding.
   */
  @NonNull
  public final AppCompatButton button0;

  @NonNull
  public final AppCompatButton button1;

  @NonNull
  public final AppCompatButton button2;

  @NonNull
  public final AppCompatButton button3;

  @NonNull
  public final AppCompatButton button4;

  @NonNull
  public final AppCompatButton button5;

  @NonNull
  public final AppCompatButton button6;

  @NonNull
  public final AppCompatButton button7;

  @NonNull
  public final AppCompatButton button8;

  @NonNull
  public final AppCompatButton button9;

  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView footer;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ImageView lockImage;

  @NonNull
  public final LinearLayout numPad;

  @NonNull
  public final ConstraintLayout popup;

  @NonNull
  public final View popupBg;

  @NonNull
  public final CoordinatorLayout popupContainer;

  @NonNull
  public final TextView titleLabel;

  /**
   * year is a LinearLayout while year1 to year4 are separate TextViews, so each of the four can be
   * set on its own.
   */
  @NonNull
  public final LinearLayout year;

  @NonNull
  public final TextView year1;

  @NonNull
  public final TextView year2;

  @NonNull
  public final TextView year3;

  @NonNull
  public final TextView year4;

  /**
   * Takes the 26 views in the same order as the fields; long runs of parameters share a type, ten
   * AppCompatButtons and several TextViews, so a misordered call still compiles but wires the
   * wrong view.
   */
  protected PopupParentGatingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton button0, AppCompatButton button1, AppCompatButton button2,
      AppCompatButton button3, AppCompatButton button4, AppCompatButton button5,
      AppCompatButton button6, AppCompatButton button7, AppCompatButton button8,
      AppCompatButton button9, ImageButton buttonBack, CardView cardView, ImageView closeButton,
      TextView footer, ConstraintLayout header, ImageView lockImage, LinearLayout numPad,
      ConstraintLayout popup, View popupBg, CoordinatorLayout popupContainer, TextView titleLabel,
      LinearLayout year, TextView year1, TextView year2, TextView year3, TextView year4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button0 = button0;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.button5 = button5;
    this.button6 = button6;
    this.button7 = button7;
    this.button8 = button8;
    this.button9 = button9;
    this.buttonBack = buttonBack;
    this.cardView = cardView;
    this.closeButton = closeButton;
    this.footer = footer;
    this.header = header;
    this.lockImage = lockImage;
    this.numPad = numPad;
    this.popup = popup;
    this.popupBg = popupBg;
    this.popupContainer = popupContainer;
    this.titleLabel = titleLabel;
    this.year = year;
    this.year1 = year1;
    this.year2 = year2;
    this.year3 = year3;
    this.year4 = year4;
  }

  @NonNull
  public static PopupParentGatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupParentGatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root, when not null, supplies layout parameters for the inflated tree; attachToRoot decides
    // whether the tree is also added to it.
    return ViewDataBinding.<PopupParentGatingBinding>inflateInternal(inflater, R.layout.popup_parent_gating, root, attachToRoot, component);
  }

  @NonNull
  public static PopupParentGatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupParentGatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Builds the tree with no parent and does not attach it anywhere.
    return ViewDataBinding.<PopupParentGatingBinding>inflateInternal(inflater, R.layout.popup_parent_gating, null, false, component);
  }

  public static PopupParentGatingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupParentGatingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from popup_parent_gating, since that layout id picks the binding that the
    // result is cast to.
    return (PopupParentGatingBinding)bind(component, view, R.layout.popup_parent_gating);
  }
}
