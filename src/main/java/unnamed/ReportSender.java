package unnamed;

import android.content.Context;

import com.lorsaza.gphone.aDataOnOff.history.HistoryWnd;

import java.io.File;

/**
 * Builds the diagnostic report of HistoryWnd and hands it to an email app: the report text in the
 * body and the detailed log as an attachment (in the body when the file can't be written).
 */
public final class ReportSender {
	private ReportSender() {
	}

	public static void sendReport(Context context) {
		final StringBuilder sb = new StringBuilder(8192);
		final File attachment = HistoryWnd.getReportFile(context, sb);
		HistoryWnd.sendEmail(context, sb.toString(), attachment);
	}
}
