package unnamed;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Runs a command as the app's own user and collects what it prints.
 */
final class ShellExecutor {
	/**
	 * The lines it prints on stdout; null when the command can't be run or prints nothing.
	 */
	ArrayList<String> execute(String[] command) {
		ArrayList<String> lines = new ArrayList<String>();
		Process process = null;
		try {
			process = new ProcessBuilder(command).start();
			BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
			try {
				String line;
				while ((line = reader.readLine()) != null) {
					lines.add(line);
				}
			} finally {
				reader.close();
			}
			process.waitFor();
		} catch (Exception e) {
			return null;
		} finally {
			if (process != null) {
				process.destroy();
			}
		}
		return lines.isEmpty() ? null : lines;
	}
}
