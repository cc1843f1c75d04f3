/*
 * Exposes twenty-six fields of R.layout.fragment_onboarding, set once by the constructor.
 * Twenty-five are views, among them overlays, avatar buttons and a token balance text, and one is
 * the included binding randomizerToolTipBubble. The constructor takes its parameters in
 * alphabetical order of name, so subclasses must cast their mapped array slots in that exact
 * order. Instances come from the static inflate and bind factories. The shorter overloads supply
 * DataBindingUtil's default component and forward to the deprecated ones, which hand
 * R.layout.fragment_onboarding to ViewDataBinding.inflateInternal or bind.
 */
package com.selnevel.okplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.ybq.android.spinkit.SpinKitView;
import com.selnevel.okplay.R;

/**
 * Views of R.layout.fragment_onboarding; randomizerToolTipBubble is the included activation_msg_bubble.
 */
public abstract class FragmentOnboardingBinding extends ViewDataBinding {
  @NonNull
  public final TextView avatarNameHeaderTitle;

  @NonNull
  public final EditText avatarNameInput;

  @NonNull
  public final AppCompatButton createAvatarBtn;

  @NonNull
  public final ConstraintLayout createOverlay;

  @NonNull
  public final FrameLayout editAvatarBottomSection;

  @NonNull
  public final ConstraintLayout editOverlay;

  @NonNull
  public final ImageView imageHeaderLogo;

  @NonNull
  public final ConstraintLayout loadingView;

  @NonNull
  public final AppCompatButton loginBtn;

  @NonNull
  public final ConstraintLayout nameOverlay;

  @NonNull
  public final AppCompatButton okPlayBtn;

  @NonNull
  public final ConstraintLayout onboardingFragment;

  @NonNull
  public final TextView onboardingHeaderTitle;

  @NonNull
  public final CoordinatorLayout onboardingLayout;

  /**
   * A SpinKitView from the com.github.ybq spinkit library, not a platform widget.
   */
  @NonNull
  public final SpinKitView onboardingLoadingIndicator;

  @NonNull
  public final ImageButton randomizeAvatarBtn;

  @NonNull
  public final ImageButton randomizeAvatarNameBtn;

  @NonNull
  public final ActivationMsgBubbleBinding randomizerToolTipBubble;

  @NonNull
  public final ImageView rewardImageView;

  @NonNull
  public final RelativeLayout rewardImageViewContainer;

  @NonNull
  public final ImageButton saveAvatarBtn;

  /**
   * Declared as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View splashView;

  @NonNull
  public final ConstraintLayout tabHeaderContainer;

  @NonNull
  public final TextView tokenBalance;

  @NonNull
  public final ImageButton undoAvatarChangeBtn;

  @NonNull
  public final FrameLayout unityFrame;

  /**
   * All twenty-six parameters are stored without checks. Several share a type, such as the four
   * ConstraintLayout and five ImageButton fields, so passing them out of order would compile and
   * run while wiring views to the wrong fields.
   */
  protected FragmentOnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView avatarNameHeaderTitle,
      EditText avatarNameInput,
      AppCompatButton createAvatarBtn,
      ConstraintLayout createOverlay,
      FrameLayout editAvatarBottomSection,
      ConstraintLayout editOverlay,
      ImageView imageHeaderLogo,
      ConstraintLayout loadingView,
      AppCompatButton loginBtn,
      ConstraintLayout nameOverlay,
      AppCompatButton okPlayBtn,
      ConstraintLayout onboardingFragment,
      TextView onboardingHeaderTitle,
      CoordinatorLayout onboardingLayout,
      SpinKitView onboardingLoadingIndicator,
      ImageButton randomizeAvatarBtn,
      ImageButton randomizeAvatarNameBtn,
      ActivationMsgBubbleBinding randomizerToolTipBubble,
      ImageView rewardImageView,
      RelativeLayout rewardImageViewContainer,
      ImageButton saveAvatarBtn,
      View splashView,
      ConstraintLayout tabHeaderContainer,
      TextView tokenBalance,
      ImageButton undoAvatarChangeBtn,
      FrameLayout unityFrame) {
    // _localFieldCount sizes the observer slots kept by ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarNameHeaderTitle = avatarNameHeaderTitle;
    this.avatarNameInput = avatarNameInput;
    this.createAvatarBtn = createAvatarBtn;
    this.createOverlay = createOverlay;
    this.editAvatarBottomSection = editAvatarBottomSection;
    this.editOverlay = editOverlay;
    this.imageHeaderLogo = imageHeaderLogo;
    this.loadingView = loadingView;
    this.loginBtn = loginBtn;
    this.nameOverlay = nameOverlay;
    this.okPlayBtn = okPlayBtn;
    this.onboardingFragment = onboardingFragment;
    this.onboardingHeaderTitle = onboardingHeaderTitle;
    this.onboardingLayout = onboardingLayout;
    this.onboardingLoadingIndicator = onboardingLoadingIndicator;
    this.randomizeAvatarBtn = randomizeAvatarBtn;
    this.randomizeAvatarNameBtn = randomizeAvatarNameBtn;
    this.randomizerToolTipBubble = randomizerToolTipBubble;
    this.rewardImageView = rewardImageView;
    this.rewardImageViewContainer = rewardImageViewContainer;
    this.saveAvatarBtn = saveAvatarBtn;
    this.splashView = splashView;
    this.tabHeaderContainer = tabHeaderContainer;
    this.tokenBalance = tokenBalance;
    this.undoAvatarChangeBtn = undoAvatarChangeBtn;
    this.unityFrame = unityFrame;
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root may be null; when it is set and attachToRoot is false, the inflated view only takes
    // root's layout params and is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOnboardingBinding>inflateInternal(inflater, R.layout.fragment_onboarding, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller adds the returned root where it is
    // needed.
    return ViewDataBinding.<FragmentOnboardingBinding>inflateInternal(inflater, R.layout.fragment_onboarding, null, false, component);
  }

  @NonNull
  public static FragmentOnboardingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnboardingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of R.layout.fragment_onboarding; bind selects the binding
    // by layout id, not by the view's class.
    return (FragmentOnboardingBinding)bind(component, view, R.layout.fragment_onboarding);
  }
}
