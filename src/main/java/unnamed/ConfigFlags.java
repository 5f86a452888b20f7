/*
 * Holds four boolean settings fixed at construction; constructor arguments are assigned to the
 * fields in declared order, so argument position decides which flag each value sets.
 */
package unnamed;

public  final  class ConfigFlags {
		 public final boolean adpUseHsdpa;
		 public final boolean mIfCopyVowifiTimerToApn;
		 public final boolean mIfDeactiveOnDmcOff;
		 public final boolean autoSyncPPosChange;

		 public ConfigFlags(boolean hsdpa, boolean copy, boolean deactiveDmcOff, boolean syncPowerPositionChange) {
			adpUseHsdpa = hsdpa;
			mIfCopyVowifiTimerToApn = copy;
			mIfDeactiveOnDmcOff = deactiveDmcOff;
			autoSyncPPosChange = syncPowerPositionChange;
		}
	}
