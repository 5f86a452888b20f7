package unnamed;

import com.lorsaza.gphone.aDataOnOff.R;

/**
 * The low traffic slider counts tens, as LowTrafficPrefListener shows them.
 */
final class LowTrafficValueListener implements LabelProvider {
	final PrefPageController owner;

	LowTrafficValueListener(PrefPageController owner) {
		this.owner = owner;
	}

	@Override
	public final String getLabel(int position) {
		return owner.getActivity().getString(R.string.pref_low_traffic_desc, position * 10);
	}
}
