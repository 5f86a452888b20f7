package unnamed;

/**
 * An {@link LabelProvider} which uses {@link PrefPageController#formatSeekValue} as data source.
 */
final class SeekLabelFormatter implements LabelProvider {
	final PrefPageController owner;
	SeekLabelFormatter(PrefPageController controller) {
		owner = controller;
	}

	@Override
	public final String getLabel(int index) {
		// Each index step is half a unit, so index 5 is formatted as 2.5.
		return PrefPageController.formatTemperature(owner.getActivity(), (index / 2f));
	}
}
