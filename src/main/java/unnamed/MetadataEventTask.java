/*
 * When run, prepares the owner's manager, passes the metadata's do_ value to checkAccess, and then
 * logs the event parcel with its metadata, in that order.
 */
package unnamed;

import com.google.android.gms.measurement.internal.AppMetadata;
import com.google.android.gms.measurement.internal.EventParcel;

final class MetadataEventTask implements Runnable {
    final AppMetadata metadata;
    final EventParcel parcel;
    final MeasurementService2 owner;

	MetadataEventTask(MeasurementService2 owner, AppMetadata metadata, EventParcel parcel) {
		super();
		this.owner = owner;
		this.metadata = metadata;
		this.parcel = parcel;
	}

	@Override
	public final void run() {
		this.owner.manager.prepare();
		this.owner.checkAccess(this.metadata.do_);
		this.owner.manager.logEvent(this.parcel, this.metadata);
	}
}
