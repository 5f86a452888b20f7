/*
 * Runnable that records an owner together with a job type and start and end times, all fixed at
 * construction.
 */
package unnamed;

final class ScheduledTimedTask implements Runnable {
	final ScheduledTarget owner;
	final int type;
	final long startTime;
	final long endTime;
	
	public final void run() {
	}
	
	ScheduledTimedTask(ScheduledTarget owner, int jobType, long jobStart, long jobEnd) {
		this.owner = owner;
		type = jobType;
		startTime = jobStart;
		endTime = jobEnd;
	}
}
