package unnamed;

/**
 * The screen that shows the rate prompt (RateUsPrompt); told when the user chose to rate.
 */
public interface RateListener {
    void openStatusAndClose();
}
