package unnamed;

/**
 * Told when a ShowcaseView is dismissed (its button clicked or a touch outside the circle).
 */
public interface ShowcaseEventListener {
    void onShowcaseDismissed(ShowcaseView showcaseView);
}
