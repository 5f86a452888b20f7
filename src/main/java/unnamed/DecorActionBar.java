/*
 * Drives a window's action bar through decor views found under a decor view: a toolbar wrapper, a
 * context bar, a bar container and an overlay layout. initDecor must succeed first, because every
 * other method uses decorToolbar and most also use actionBarContainer or overlayLayout. Showing
 * and hiding combine hidden, hiddenOverride and actionModeShowing in shouldShow; updateVisibility
 * then either runs a slide kept in currentAnimator or moves the views at once and calls the
 * listener directly. Tab selection, navigation mode and tab placement share tabContainer,
 * selectedTab and savedTabPosition, and action modes swap the toolbar for contextView.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.ActionBarContainer;
import android.support.v7.widget.ActionBarContextView;
import android.support.v7.widget.ActionBarOverlayLayout;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.SpinnerAdapter;

import java.util.ArrayList;

public class DecorActionBar extends ActionBarBase implements OverlayVisibilityCallback {
   /**
    * Animated show and hide require SDK 14 or newer; on older versions updateVisibility always
    * moves the views at once.
    */
   private static final boolean isIcsOrNewer = Build.VERSION.SDK_INT >= 14;
   private ArrayList tabs = new ArrayList();
   /**
    * Tab position remembered while tabs mode is not active, with -1 meaning none.
    * setCustomViewResource restores it when mode 2 is set again.
    */
   private int savedTabPosition = -1;
   private ArrayList menuVisibilityListeners = new ArrayList();
   private Context themedContext;
   WindowToolbar decorToolbar;
   ActionBarContextView contextView;
   ActionBarContainer actionBarContainer;
   ActionBarOverlayLayout overlayLayout;
   private boolean homeAsUpSet;
   private boolean menuVisible;
   /**
    * The show or hide animation in flight. updateVisibility cancels it before starting a new
    * change, and cancelCurrentAnimation cancels and clears it.
    */
   ViewAnimationBuilder currentAnimator;
   /**
    * Slides together with the bar when animateContentView is set. It stays null for the Dialog
    * constructor and when the Activity constructor is told to skip it.
    */
   View contentView;
   private Activity activity;
   private Dialog dialog;
   Context context;
   TabStripView tabContainer;
   /**
    * When true, tabContainer sits inside the toolbar; when false, it sits in actionBarContainer.
    */
   private boolean hasEmbeddedTabs;
   ActionModeCallback2 actionModeBar;
   ActionModeCallback actionModeCallback;
   boolean hideOnContentScroll;
   private ActionTabImpl selectedTab;
   ActionModeImpl actionMode;
   private boolean actionModeShowing;
   boolean hidden;
   boolean hiddenOverride;
   private static final Interpolator decelerateInterpolator = new DecelerateInterpolator();
   private static final Interpolator accelerateInterpolator = new AccelerateInterpolator();
   private boolean hideAnimated;
   /**
    * Only 0 allows animated show and hide; any other value makes updateVisibility move the views
    * at once.
    */
   private int animationMode = 0;
   boolean animateContentView = true;
   /**
    * Whether the bar is currently shown. It is kept apart from the requested state so that
    * updateVisibility acts only on a change.
    */
   private boolean shown = true;
   final ViewCallback hideListener = new HideAnimationListener(this);
   final ViewCallback showListener = new ShowAnimationListener(this);
   final CompletionListener updateListener = new AnimationUpdateListener(this);

   /**
    * With skipContentView true, contentView stays null and only the bar moves during show and
    * hide.
    */
   public DecorActionBar(Activity activity, boolean skipContentView) {
      this.activity = activity;
      View decorView = activity.getWindow().getDecorView();
      this.initDecor(decorView);
      if (!skipContentView) {
         this.contentView = decorView.findViewById(android.R.id.content);
      }

   }

   public DecorActionBar(Dialog dialog) {
      this.dialog = dialog;
      this.initDecor(dialog.getWindow().getDecorView());
   }

   /**
    * Throws IllegalStateException if action_bar is neither a WindowToolbar nor a Toolbar, or if
    * the toolbar, context bar or container is missing. It then reads the initial home-as-up bit
    * and the tab placement, and applies the style's scroll-hide and elevation settings.
    */
   private void initDecor(View view) {
      this.overlayLayout = (ActionBarOverlayLayout)view.findViewById(ResId.decor_content_parent);
      if(this.overlayLayout != null) {
         this.overlayLayout.setActionBarVisibilityCallback(this);
      }

      View actionBarView = view.findViewById(ResId.action_bar);
      if(actionBarView instanceof WindowToolbar) {
         this.decorToolbar = (WindowToolbar)actionBarView;
      } else {
         if(!(actionBarView instanceof Toolbar)) {
            throw new IllegalStateException("Can\'t make a decor toolbar out of " + (actionBarView != null?actionBarView.getClass().getSimpleName():"null"));
         }

         this.decorToolbar = ((Toolbar)actionBarView).getWrapper();
      }

      this.contextView = (ActionBarContextView)view.findViewById(ResId.action_context_bar);
      this.actionBarContainer = (ActionBarContainer)view.findViewById(ResId.action_bar_container);
      if(this.decorToolbar == null || this.contextView == null || this.actionBarContainer == null) {
         throw new IllegalStateException(this.getClass().getSimpleName() + " can only be used " + "with a compatible window decor layout");
      } else {
         this.context = this.decorToolbar.getContext();
         boolean homeAsUp;
         // Display option 4 marks the home button as "up".
         if((this.decorToolbar.getDisplayOptions() & 4) != 0) {
            homeAsUp = true;
         } else {
            homeAsUp = false;
         }

         if(homeAsUp) {
            this.homeAsUpSet = true;
         }

         ActionBarConfig config = ActionBarConfig.of(this.context);
         int targetSdkVersion = config.context.getApplicationInfo().targetSdkVersion;
         this.setHasEmbeddedTabs2(config.hasEmbeddedTabs());
         TypedArray array = this.context.obtainStyledAttributes(null, LayoutResources.ActionBar, ResAttr.actionBarStyle, 0);
         // Hide-on-content-scroll is accepted only when the check on overlayLayout passes;
         // otherwise it throws IllegalStateException.
         if(array.getBoolean(LayoutResources.ActionBar_hideOnContentScroll, false)) {
            if(!this.overlayLayout.齰) {
               throw new IllegalStateException("Action bar must be in overlay mode (Window.FEATURE_OVERLAY_ACTION_BAR) to enable hide on content scroll");
            }

            this.hideOnContentScroll = true;
            this.overlayLayout.setHideOnContentScrollEnabled(true);
         }

         // Only a non-zero elevation is passed on to the container.
         int elevation = array.getDimensionPixelSize(LayoutResources.ActionBar_elevation, 0);
         if(elevation != 0) {
            aan.瓕(this.actionBarContainer, (float)elevation);
         }

         // The TypedArray is recycled after the last read and must not be used after this point.
         array.recycle();
      }
   }

   /**
    * Re-reads the tab placement from ActionBarConfig on each configuration change and moves the
    * tab strip to match.
    */
   @Override
   public final void onConfigurationChanged(Configuration configuration) {
      this.setHasEmbeddedTabs2(ActionBarConfig.of(this.context).hasEmbeddedTabs());
   }

   /**
    * Moves tabContainer between the toolbar and the container. getDisplayOptions here returns the
    * toolbar's navigation mode, and 2 means tabs. For example, non-embedded tabs in mode 2 make
    * the toolbar collapsible and call setHasNonEmbeddedTabs(true); every other combination passes
    * false.
    */
   private void setHasEmbeddedTabs2(boolean embedded) {
      boolean nonEmbeddedTabs = true;
      this.hasEmbeddedTabs = embedded;
      if(!this.hasEmbeddedTabs) {
         this.decorToolbar.setEmbeddedTabView((TabStripView)null);
         this.actionBarContainer.setTabContainer(this.tabContainer);
      } else {
         this.actionBarContainer.setTabContainer((TabStripView)null);
         this.decorToolbar.setEmbeddedTabView(this.tabContainer);
      }

      boolean tabsMode = this.getDisplayOptions() == 2;
      if(this.tabContainer != null) {
         if(tabsMode) {
            this.tabContainer.setVisibility(0);
            if(this.overlayLayout != null) {
               aan.鱨(this.overlayLayout);
            }
         } else {
            this.tabContainer.setVisibility(8);
         }
      }

      this.decorToolbar.setCollapsible(!this.hasEmbeddedTabs && tabsMode);
      if(this.hasEmbeddedTabs || !tabsMode) {
         nonEmbeddedTabs = false;
      }

      this.overlayLayout.setHasNonEmbeddedTabs(nonEmbeddedTabs);
   }

   /**
    * Collapses an expanded action view and returns true only if there was one to collapse.
    */
   @Override
   public final boolean hasLogo() {
      boolean collapsed = false;
      if(this.decorToolbar != null && this.decorToolbar.hasExpandedActionView()) {
         this.decorToolbar.collapseActionView();
         collapsed = true;
      }

      return collapsed;
   }

   @Override
   public final void setAnimationMode(int mode) {
      this.animationMode = mode;
   }

   /**
    * Stores hideAnimated. Turning it off cancels the running animation but leaves currentAnimator
    * set.
    */
   @Override
   public final void setHomeButtonEnabled(boolean enabled) {
      this.hideAnimated = enabled;
      if(!enabled && this.currentAnimator != null) {
         this.currentAnimator.cancel();
      }

   }

   /**
    * Acts only when the value changes, so repeated calls with the same value do nothing.
    */
   @Override
   public final void setTitleVisible(boolean visible) {
      if(visible != this.menuVisible) {
         this.menuVisible = visible;
         int count = this.menuVisibilityListeners.size();

         for(int i = 0; i < count; ++i) {
            this.menuVisibilityListeners.get(i);
         }
      }

   }

   /**
    * Sets display bit 16 under mask 16; hideTitle below clears bit 8 under mask 8. Other bits are
    * unchanged in both cases.
    */
   @Override
   public final void invalidateOptionsMenu() {
      this.updateDisplayOptions(16, 16);
   }

   @Override
   public final void hideTitle() {
      this.updateDisplayOptions(0, 8);
   }

   @Override
   public final void setListNavigationCallbacks(SpinnerAdapter adapter, NavigationCallback callback) {
      this.decorToolbar.setDropdownParams(adapter, new NavigationCallbackWrapper(callback));
   }

   /**
    * In mode 1 the position goes to the dropdown. In mode 2 it must be a valid index into tabs.
    * Any other mode throws.
    */
   @Override
   public final void setSelectedNavigationItem(int position) {
      switch(this.decorToolbar.getNavigationMode()) {
      case 1:
         this.decorToolbar.setDropdownSelectedPosition(position);
         return;
      case 2:
         this.selectTab((ActionTab)this.tabs.get(position));
         return;
      default:
         throw new IllegalStateException("setSelectedNavigationIndex not valid for current navigation mode");
      }
   }

   /**
    * Leaving mode 2 saves the selected tab's position (or -1), clears the selection and hides the
    * strip; the inner switch still sees mode 2 at that point. Entering mode 2 creates the strip on
    * first use, places it according to hasEmbeddedTabs, and restores a saved position once.
    */
   @Override
   public final void setCustomViewResource(int mode) {
      boolean nonEmbeddedTabs = true;
      int oldMode = this.decorToolbar.getNavigationMode();
      int selectedPosition;
      switch(oldMode) {
      case 2:
         switch(this.decorToolbar.getNavigationMode()) {
         case 1:
            selectedPosition = this.decorToolbar.getDropdownSelectedPosition();
            break;
         case 2:
            if(this.selectedTab != null) {
               selectedPosition = this.selectedTab.position;
            } else {
               selectedPosition = -1;
            }
            break;
         default:
            selectedPosition = -1;
         }

         this.savedTabPosition = selectedPosition;
         this.selectTab((ActionTab)null);
         this.tabContainer.setVisibility(8);
      // There is no break above, so leaving mode 2 continues into the shared path that applies the
      // new mode.
      default:
         if(oldMode != mode && !this.hasEmbeddedTabs && this.overlayLayout != null) {
            aan.鱨(this.overlayLayout);
         }

         this.decorToolbar.setNavigationMode(mode);
         switch(mode) {
         case 2:
            if(this.tabContainer == null) {
               TabStripView tabStrip = new TabStripView(this.context);
               if(this.hasEmbeddedTabs) {
                  tabStrip.setVisibility(0);
                  this.decorToolbar.setEmbeddedTabView(tabStrip);
               } else {
                  if(this.getDisplayOptions() == 2) {
                     tabStrip.setVisibility(0);
                     if(this.overlayLayout != null) {
                        aan.鱨(this.overlayLayout);
                     }
                  } else {
                     tabStrip.setVisibility(8);
                  }

                  this.actionBarContainer.setTabContainer(tabStrip);
               }

               this.tabContainer = tabStrip;
            }

            this.tabContainer.setVisibility(0);
            // setSelectedNavigationItem now sees mode 2 and selects tabs.get(savedTabPosition).
            // The position is then reset to -1 so it is restored only once.
            if(this.savedTabPosition != -1) {
               this.setSelectedNavigationItem(this.savedTabPosition);
               this.savedTabPosition = -1;
            }
         // Case 2 also continues into this shared tail, which every mode reaches.
         default:
            // Only mode 2 with non-embedded tabs makes the toolbar collapsible and reports
            // non-embedded tabs to the overlay.
            this.decorToolbar.setCollapsible(mode == 2 && !this.hasEmbeddedTabs);
            ActionBarOverlayLayout layout = this.overlayLayout;
            if(mode != 2 || this.hasEmbeddedTabs) {
               nonEmbeddedTabs = false;
            }

            layout.setHasNonEmbeddedTabs(nonEmbeddedTabs);
         }
      }
   }

   /**
    * Inflates with the themed context, using the toolbar's group only for layout parameters (false
    * means it is not attached), and then hands the view to setCustomView.
    */
   @Override
   public final void setNavigationMode(int layoutResId) {
      View customView = LayoutInflater.from(this.getThemedContext()).inflate(layoutResId, this.decorToolbar.getViewGroup(), false);
      this.decorToolbar.setCustomView(customView);
   }

   /**
    * Returns the toolbar's display options, while getDisplayOptions returns its navigation mode.
    * Callers that compare getDisplayOptions() with 2 rely on this.
    */
   @Override
   public final int getNavigationMode() {
      return this.decorToolbar.getDisplayOptions();
   }

   @Override
   public final void setWindowTitle(CharSequence title) {
      this.decorToolbar.setWindowTitle(title);
   }

   /**
    * Requests focus for the toolbar's group when it has none. Returns true only if a request was
    * made; it returns false when there is no group or the group already has focus.
    */
   @Override
   public final boolean isSplitActionBarEnabled() {
      ViewGroup group = this.decorToolbar.getViewGroup();
      boolean focusRequested = false;
      if(group != null) {
         boolean hasFocus = group.hasFocus();
         focusRequested = false;
         if(!hasFocus) {
            group.requestFocus();
            focusRequested = true;
         }
      }

      return focusRequested;
   }

   // Replaces the bits selected by mask with those of options.
   private void updateDisplayOptions(int options, int mask) {
      int current = this.decorToolbar.getDisplayOptions();
      // Any update whose mask covers bit 4 marks home-as-up as set, after which setDisplayHomeAsUp
      // stops having an effect.
      if((mask & 4) != 0) {
         this.homeAsUpSet = true;
      }

      // For example, options 0, mask 8 and current 13 give 0 | (13 & ~8) = 5.
      this.decorToolbar.setDisplayOptions(options & mask | current & ~mask);
   }

   @Override
   public final int getDisplayOptions() {
      return this.decorToolbar.getNavigationMode();
   }

   @Override
   public final void setContentAnimations(boolean enabled) {
      this.animateContentView = enabled;
   }

   @Override
   public final void setIcon(Drawable drawable) {
      this.actionBarContainer.setPrimaryBackground(drawable);
   }

   @Override
   public final void setSplitBackground(Drawable drawable) {
      this.decorToolbar.setNavigationIcon(drawable);
   }

   @Override
   public final void setStackedBackground(Drawable drawable) {
      this.actionBarContainer.setStackedBackground(drawable);
   }

   @Override
   public final View getCustomView() {
      return this.decorToolbar.getCustomView();
   }

   @Override
   public final void setSplitHeight(int resId) {
      this.decorToolbar.setNavigationContentDescription(resId);
   }

   /**
    * Acts only on a change of hidden. Passing true allows animation even when hideAnimated is off,
    * and adds the bar's window offset to the slide.
    */
   @Override
   public final void show() {
      if(this.hidden) {
         this.hidden = false;
         this.updateVisibility(true);
      }

   }

   @Override
   public final void cancelCurrentAnimation() {
      if(this.currentAnimator != null) {
         this.currentAnimator.cancel();
         this.currentAnimator = null;
      }

   }

   @Override
   public final void hide() {
      if(!this.hidden) {
         this.hidden = true;
         this.updateVisibility(true);
      }

   }

   /**
    * An action mode forces showing; otherwise the override hides the bar; otherwise the result is
    * the inverse of hidden. For example, hidden with an action mode showing still returns true.
    */
   static boolean shouldShow(boolean hiddenOverride, boolean hidden, boolean actionModeShowing) {
      return actionModeShowing?true:(hiddenOverride?false:!hidden);
   }

   /**
    * Changes the views only when shouldShow differs from shown. Animation needs animationMode 0,
    * SDK 14 or newer, and either hideAnimated or fromSystem.
    */
   private void updateVisibility(boolean fromSystem) {
      if(shouldShow(this.hiddenOverride, this.hidden, this.actionModeShowing)) {
         if(!this.shown) {
            this.shown = true;
            if(this.currentAnimator != null) {
               this.currentAnimator.cancel();
            }

            this.actionBarContainer.setVisibility(0);
            if(this.animationMode == 0 && isIcsOrNewer && (this.hideAnimated || fromSystem)) {
               aan.齰(this.actionBarContainer, 0.0F);
               // The slide starts one bar height above the bar's place, minus the bar's window y
               // when fromSystem. For example, height 56 at y 24 starts at -80.
               float startY = (float)(-this.actionBarContainer.getHeight());
               if(fromSystem) {
                  int[] location = new int[]{0, 0};
                  this.actionBarContainer.getLocationInWindow(location);
                  startY -= (float)location[1];
               }

               aan.齰(this.actionBarContainer, startY);
               ViewAnimationBuilder builder = new ViewAnimationBuilder();
               // Only the container's animation carries updateListener. If the content view is
               // moved, it slides from the same offset.
               ViewAnimation containerAnimation = aan.ゴ(this.actionBarContainer).translationY(0.0F);
               containerAnimation.setUpdateListener(this.updateListener);
               builder.add(containerAnimation);
               if(this.animateContentView && this.contentView != null) {
                  aan.齰(this.contentView, startY);
                  builder.add(aan.ゴ(this.contentView).translationY(0.0F));
               }

               builder.setInterpolator(decelerateInterpolator);
               builder.useDefaultDuration();
               builder.setListener(this.showListener);
               // Kept so that a later show, hide or cancelCurrentAnimation can cancel it.
               this.currentAnimator = builder;
               builder.start();
            } else {
               // Without animation the translations are reset to 0 and showListener runs at once
               // with a null view, so the same completion code runs either way.
               aan.瓛(this.actionBarContainer, 1.0F);
               aan.齰(this.actionBarContainer, 0.0F);
               if(this.animateContentView && this.contentView != null) {
                  aan.齰(this.contentView, 0.0F);
               }

               this.showListener.onAnimationEnd((View)null);
            }

            if(this.overlayLayout != null) {
               aan.鱨(this.overlayLayout);
            }
         }
      } else if(this.shown) {
         this.shown = false;
         if(this.currentAnimator != null) {
            this.currentAnimator.cancel();
         }

         if(this.animationMode == 0 && isIcsOrNewer && (this.hideAnimated || fromSystem)) {
            aan.瓛(this.actionBarContainer, 1.0F);
            // The container is marked as transitioning before it slides out.
            this.actionBarContainer.setTransitioning(true);
            ViewAnimationBuilder builder = new ViewAnimationBuilder();
            // The end offset mirrors the start offset of a show, for example -80 for height 56 at
            // window y 24.
            float endY = (float)(-this.actionBarContainer.getHeight());
            if(fromSystem) {
               int[] location = new int[]{0, 0};
               this.actionBarContainer.getLocationInWindow(location);
               endY -= (float)location[1];
            }

            ViewAnimation containerAnimation = aan.ゴ(this.actionBarContainer).translationY(endY);
            containerAnimation.setUpdateListener(this.updateListener);
            builder.add(containerAnimation);
            if(this.animateContentView && this.contentView != null) {
               builder.add(aan.ゴ(this.contentView).translationY(endY));
            }

            builder.setInterpolator(accelerateInterpolator);
            builder.useDefaultDuration();
            builder.setListener(this.hideListener);
            this.currentAnimator = builder;
            builder.start();
         } else {
            // The hide completes at once through the same listener, called with a null view.
            this.hideListener.onAnimationEnd((View)null);
         }
      }

   }

   /**
    * True when shown and the overlay's hide offset is below the bar height. A height of 0 counts
    * as showing.
    */
   @Override
   public final boolean isShowing() {
      int height = this.actionBarContainer.getHeight();
      return this.shown && (height == 0 || this.overlayLayout.getActionBarHideOffset() < height);
   }

   /**
    * Finishes any current action mode, turns off hide-on-scroll and clears the context bar. If
    * dispatchOnCreate returns false, null is returned and the bar is not switched.
    */
   @Override
   public final ActionModeCallback2 startActionMode(final ActionModeCallback modeCallback) {
      if(this.actionMode != null) {
         this.actionMode.finish();
      }

      this.overlayLayout.setHideOnContentScrollEnabled(false);
      this.contextView.killMode();
      ActionModeImpl mode = new ActionModeImpl(this, this.contextView.getContext(), modeCallback);
      if(mode.dispatchOnCreate()) {
         this.actionMode = mode;
         mode.invalidate();
         this.contextView.initForMode(mode);
         // Marking the bar as showing for an action mode forces it visible through shouldShow and
         // swaps the toolbar for the context bar.
         this.setShowingForActionMode(true);
         this.contextView.sendAccessibilityEvent(32);
         return mode;
      } else {
         return null;
      }
   }

   /**
    * Outside tabs mode the position is only remembered. In tabs mode a fragment transaction is
    * opened for a FragmentHostActivity that is not in edit mode, and it is committed only if it is
    * not empty. Reselecting the same tab animates the strip to it, and a null tab maps to -1.
    */
   public final void selectTab(ActionTab tab) {
      int noPosition = -1;
      if(this.getDisplayOptions() != 2) {
         this.savedTabPosition = tab != null ? tab.getPosition() : -1;
      } else {
         TabTransaction transaction;
         if(this.activity instanceof FragmentHostActivity && !this.decorToolbar.getViewGroup().isInEditMode()) {
            transaction = ((FragmentHostActivity)this.activity).getFragmentController().beginTransaction().disallowAddToBackStack();
         } else {
            transaction = null;
         }

         if(this.selectedTab == tab) {
            if(this.selectedTab != null) {
               this.tabContainer.animateToTab(tab.getPosition());
            }
         } else {
            this.tabContainer.setTabSelected(tab != null ? tab.getPosition() : noPosition);
            // The cast requires any tab selected here to be an ActionTabImpl.
            this.selectedTab = (ActionTabImpl)tab;
         }

         if(transaction != null && !transaction.isEmpty()) {
            transaction.commit();
         }
      }

   }

   /**
    * A flag change updates the overlay and the visibility with fromSystem false. When the aan.鐿
    * check passes, the outgoing view fades over 100 ms and the incoming one over 200 ms; otherwise
    * the visibility is switched directly.
    */
   public final void setShowingForActionMode(boolean showing) {
      if(showing) {
         if(!this.actionModeShowing) {
            this.actionModeShowing = true;
            if(this.overlayLayout != null) {
               this.overlayLayout.setShowingForActionMode(true);
            }

            this.updateVisibility(false);
         }
      } else if(this.actionModeShowing) {
         this.actionModeShowing = false;
         if(this.overlayLayout != null) {
            this.overlayLayout.setShowingForActionMode(false);
         }

         this.updateVisibility(false);
      }

      if(aan.鐿(this.actionBarContainer)) {
         ViewAnimation fadeOut;
         ViewAnimation fadeIn;
         if(showing) {
            fadeOut = this.decorToolbar.animateToVisibility(4, 100L);
            fadeIn = this.contextView.setupAnimatorToVisibility(0, 200L);
         } else {
            fadeIn = this.decorToolbar.animateToVisibility(0, 200L);
            fadeOut = this.contextView.setupAnimatorToVisibility(8, 100L);
         }

         ViewAnimationBuilder builder = new ViewAnimationBuilder();
         builder.animators.add(fadeOut);
         View fadeOutView = (View)fadeOut.viewRef.get();
         long startDelay;
         if(fadeOutView != null) {
            // When viewRef no longer yields a view, the fade-in starts without delay.
            startDelay = ViewAnimation.impl.getDuration(fadeOutView);
         } else {
            startDelay = 0L;
         }

         // The fade-in starts once the fade-out has finished.
         fadeIn.setStartDelay(startDelay);
         builder.animators.add(fadeIn);
         builder.start();
      } else if(showing) {
         this.decorToolbar.setVisibility(4);
         this.contextView.setVisibility(0);
      } else {
         this.decorToolbar.setVisibility(0);
         this.contextView.setVisibility(8);
      }

   }

   /**
    * Resolves actionBarWidgetTheme once and caches the result. Without a theme resource it reuses
    * context.
    */
   @Override
   public final Context getThemedContext() {
      if(this.themedContext == null) {
         TypedValue value = new TypedValue();
         this.context.getTheme().resolveAttribute(ResAttr.actionBarWidgetTheme, value, true);
         int resourceId = value.resourceId;
         if(resourceId != 0) {
            this.themedContext = new ContextThemeWrapper(this.context, resourceId);
         } else {
            this.themedContext = this.context;
         }
      }

      return this.themedContext;
   }

   /**
    * Applies only while homeAsUpSet is false. The first applied call sets it through
    * updateDisplayOptions, and so does a bit 4 found in initDecor, so later calls do nothing.
    */
   @Override
   public final void setDisplayHomeAsUp(boolean z) {
      if(!this.homeAsUpSet) {
         this.setHasEmbeddedTabs(z);
      }

   }

   /**
    * Sets or clears only display bit 4 and leaves every other bit as it was.
    */
   @Override
   public final void setHasEmbeddedTabs(boolean enabled) {
      this.updateDisplayOptions(enabled?4:0, 4);
   }
}
