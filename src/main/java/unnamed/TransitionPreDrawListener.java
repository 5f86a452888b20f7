/*
 * Waits for the next pre-draw pass of sceneRoot, then wires up its captured transitions in one
 * step. Each non-null transition among the enter, shared-element and exit transitions gets its own
 * view list added as targets. The enter and shared-element transitions also get
 * TransitionUtils.setTargets calls against the other two lists. Transition names from namedViews
 * are then applied, and the excluded views and nonSharedRoot are removed from excludeTransition's
 * exclusions. It must be registered on sceneRoot's ViewTreeObserver, and excludeTransition,
 * namedViews and excludedViews must be non-null.
 */
package unnamed;

import android.transition.Transition;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

final class TransitionPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final View sceneRoot;
    final Transition enterTransition;
    final ArrayList enteringViews;
    final Transition sharedElementTransition;
    final ArrayList sharedElementEnteringViews;
    final Transition exitTransition;
    final ArrayList exitingViews;
    final Map namedViews;
    final ArrayList excludedViews;
    final Transition excludeTransition;
    final View nonSharedRoot;

    TransitionPreDrawListener(View sceneRoot, Transition enterTransition, ArrayList enteringViews, Transition sharedElementTransition,
                              ArrayList sharedElementEnteringViews, Transition exitTransition, ArrayList exitingViews,
                              Map namedViews, ArrayList excludedViews, Transition excludeTransition, View nonSharedRoot) {
        this.sceneRoot = sceneRoot;
        this.enterTransition = enterTransition;
        this.enteringViews = enteringViews;
        this.sharedElementTransition = sharedElementTransition;
        this.sharedElementEnteringViews = sharedElementEnteringViews;
        this.exitTransition = exitTransition;
        this.exitingViews = exitingViews;
        this.namedViews = namedViews;
        this.excludedViews = excludedViews;
        this.excludeTransition = excludeTransition;
        this.nonSharedRoot = nonSharedRoot;
    }

    @Override
    public final boolean onPreDraw() {
        // Removing itself first makes the listener run only once, even though later frames fire
        // pre-draw again.
        sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
        if (enterTransition != null) {
            TransitionUtils.addTargets(enterTransition, enteringViews);
            TransitionUtils.setTargets(enterTransition, sharedElementTransition, sharedElementEnteringViews, false);
            TransitionUtils.setTargets(enterTransition, exitTransition, exitingViews, false);
        }
        if (sharedElementTransition != null) {
            TransitionUtils.addTargets(sharedElementTransition, sharedElementEnteringViews);
            TransitionUtils.setTargets(sharedElementTransition, enterTransition, enteringViews, false);
            TransitionUtils.setTargets(sharedElementTransition, exitTransition, exitingViews, false);
        }
        if (exitTransition != null) TransitionUtils.addTargets(exitTransition, exitingViews);
        // Each view is given its map key as its transition name.
        for (Map.Entry entry : (Set<Map.Entry>) namedViews.entrySet()) {
            View view = (View) entry.getValue();
            view.setTransitionName((String) entry.getKey());
        }
        int count = excludedViews.size();
        // Passing false to excludeTarget removes the view from the transition's exclusion list
        // instead of adding it.
        for (int i = 0; i < count; i++) excludeTransition.excludeTarget((View) excludedViews.get(i), false);
        excludeTransition.excludeTarget(nonSharedRoot, false);
        // Returning true lets the current frame draw.
        return true;
    }
}
