/*
 * Runnable that hands a captured failure, with its time and thread, to the owning handler's static
 * reporter, unless that handler's crashing flag is already set.
 */
package unnamed;

import java.util.Date;

public final class CrashReportTask implements Runnable
{
	final CrashHandler 	owner;
	final Throwable 	error;
	final Date 			date;
	final Thread 		thread;
	
	public CrashReportTask(final CrashHandler owner, final Date date, final Thread th, final Throwable err)
	{
		super();
		this.owner = owner;
		this.date = date;
		this.thread = th;
		this.error = err;
	}
	
	@Override
	public final void run()
	{
		if (!this.owner.crashing.get())
	    {
	    	CrashHandler.reportCrash(this.owner, this.date, this.thread, this.error);
	    }
	}
}
