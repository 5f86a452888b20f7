package unnamed;

/**
 * Shows what the battery usage curve's cursor points at: the day of the month and the text that
 * the curve's layers give for the selected time.
 */
public interface SummaryListener {
	void setInfoText(String text);

	void setDayOfMonth(long time);
}
