/*
 * Answers root questions about the device and runs commands through su. isRooted and
 * isSelinuxEnforcing compute once and keep the answer in static fields, and getSuVersion caches
 * one string per mode, so later device changes go unseen. execSu adds "-cn" context arguments only
 * when supportsSuContext approves, which needs API 21, enforcing SELinux and a qualifying version
 * parsed from getSuVersion(false). requestRoot and runRootCheckOutput both use
 * verifyRootPermission.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Locale;

public final class RootChecker {

	/**
	 * Null until the first isRooted call; after that the stored verdict is returned without
	 * probing.
	 */
	private static Boolean rootCache = null;

	public static synchronized boolean isRooted() {
		if (rootCache == null) {
			boolean is_rooted = false;

			// Checks run in order: build tags, fixed su paths, then shell commands, stopping at
			// the first that reports root.
			if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
				is_rooted = true;
			} else if (hasSuBinary()) {
				is_rooted = true;
			} else {
				ArrayList<String> output = new ShellExecutor().execute(RootCommands.CHECK_SU_BINARY1);
				// Only null from both commands means not rooted; any non-null list, even an empty
				// one, counts as rooted.
				if (output == null) {
					output = new ShellExecutor().execute(RootCommands.CHECK_SU_BINARY2);
				}
				if (output == null) {
					is_rooted = false;
				} else {
					is_rooted = true;
				}
			}
			rootCache = is_rooted;
		}
		return rootCache;
	}

	/**
	 * True at the first listed path that exists; an exception while probing is swallowed and
	 * yields false.
	 */
	private static boolean hasSuBinary() {

		try {
			String[] places = {"/su/bin/su", "/system/bin/su", "/system/xbin/su",
					"/sbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
					"/system/bin/failsafe/su", "/data/local/su", "/system/bin/.ext/su",
					"/system/usr/we-need-root/su", "/data/local/su"};
			for (String path : places) {
				if (new File(path).exists()) {
					return true;
				}
			}
		} catch (Exception e) {
		}
		return false;
	}

	private static Boolean selinuxCache = null;

	public static synchronized boolean isSelinuxEnforcing() {
		if (selinuxCache == null) {
			Boolean se = null;

			// Below API 17 the answer is false; otherwise a first byte of '1' in the enforce file
			// means enforcing.
			if (Build.VERSION.SDK_INT >= 17) {
				if (new File("/sys/fs/selinux/enforce").exists()) {
					InputStream input = null;
					try {
						input = new FileInputStream("/sys/fs/selinux/enforce");
						se = input.read() == '1';
					} catch (Exception ignored) {
					} finally {
						try {
							input.close();
						} catch (Exception ignored) {
						}
					}
				}
				// If the file is missing or unreadable, API 19 and up assume enforcing, while API
				// 17 and 18 end as false.
				if (se == null && Build.VERSION.SDK_INT >= 19) {
					se = true;
				}
			}
			if (se == null) {
				se = false;
			}
			selinuxCache = se;
		}
		return selinuxCache;
	}

	public static synchronized boolean hasBusybox() {
		boolean ret = false;

		try {
			String[] places = {"/system/xbin/busybox"};
			for (String path : places) {
				if (new File(path).exists()) {
					ret = true;
					break;
				}
			}
		} catch (Exception e) {
		}
		return ret;
	}

	public static synchronized String getBusyboxVersion() {
		String ver = "err";

		ArrayList<String> out = new ShellExecutor().execute(RootCommands.BUSYBOX_VERSION);
		if (out != null && !out.isEmpty()) {
			// Takes the second whitespace-separated word of the first line, so "name 1.2 extra"
			// gives "1.2"; "err" means no output, "unknown" fewer than two words.
			final String[] tokens = out.get(0).split("\\s+");
			if (tokens != null && tokens.length >= 2) {
				ver = tokens[1];
			} else {
				ver = "unknown";
			}
		}
		return ver;
	}

	public static synchronized boolean hasToybox() {
		boolean ret = false;

		try {
			String[] places = {"/system/bin/toybox"};
			for (String path : places) {
				if (new File(path).exists()) {
					ret = true;
					break;
				}
			}
		} catch (Exception e) {
		}
		return ret;
	}

	public static synchronized String getToyboxVersion() {
		String ver = "err";

		ArrayList<String> out = new ShellExecutor().execute(RootCommands.TOYBOX_VERSION);
		if (out != null && !out.isEmpty()) {
			ver = out.get(0);
		}
		return ver;
	}

	private static boolean supportsSuContext() {
		// Worked cases: "2.78:SUPERSU" parses to 2, 7800, true and passes; "2.65:SUPERSU" gives
		// minor 6500 and fails; main version 3, no SUPERSU tag, or an unparsable version fails.
		boolean can = Build.VERSION.SDK_INT >= 21 && isSelinuxEnforcing();
		if (can) {
			Object su_version[] = parseSuVersion();
			if (su_version != null) {
				final int main_ver = (Integer) su_version[0];
				final int minor_ver = (Integer) su_version[1];
				final boolean is_supersu = (Boolean) su_version[2];
				// Only SuperSU 2.x from minor version 6700 on qualifies
				if (is_supersu) {
					// Together the two bounds admit only main version 2.
					if (main_ver <= 2 && main_ver > 1) {
						if (main_ver == 2 && minor_ver < 6700) {
							can = false;
						}
					} else {
						can = false;
					}
				} else {
					can = false;
				}
			} else {
				can = false;
			}
		}
		return can;
	}

	public static String getSuContext() {
		return supportsSuContext() ? "u:r:init:s0" : null;
	}

	public static int execSu(String cmd, StringBuilder outputBuffer) {
		int result = -1;
		if (supportsSuContext()) {
			result = execSuWithArgs(new String[]{"-cn", getSuContext()}, cmd, outputBuffer);
		} else {
			result = execSuWithArgs(null, cmd, outputBuffer);
		}
		return result;
	}

	public static int execSuWithArgs(String[] args, String cmd, StringBuilder outputBuffer) {
		int ret = -1;
		BufferedWriter out = null;
		BufferedReader reader = null;
		Process process = null;
		try {
			// Null or empty args start plain "su"; otherwise "su" is prepended, so {"-cn", ctx}
			// runs su -cn ctx.
			if (args == null || args.length == 0) {
				process = new ProcessBuilder("su").redirectErrorStream(true).start();
			} else {
				final String faked_args[] = new String[args.length + 1];
				faked_args[0] = "su";
				int index = 1;
				for (String arg : args) {
					faked_args[index++] = arg;
				}
				process = new ProcessBuilder(faked_args).redirectErrorStream(true).start();
			}

			final StringBuilder sb = new StringBuilder(128);
			// Each non-blank piece of cmd split on "&&" is sent as its own line: "id && echo x"
			// becomes "id\necho x\nexit\n".
			if (cmd.length() > 0) {
				for (String exec : cmd.split("&&")) {
					if (exec != null) {
						String trimmed_exec = exec.trim();
						if (trimmed_exec.length() > 0) {
							sb.append(trimmed_exec).append("\n");
						}
					}
				}
			}
			// The trailing exit ends the su shell so the output read and waitFor below can return.
			sb.append("exit\n");

			out = new BufferedWriter(new OutputStreamWriter(process.getOutputStream()));
			try {
				out.write(sb.toString());
				out.flush();
			} catch (IOException e) {
			}

			// Clears the buffer, then joins every output line with newlines and no trailing one;
			// stderr is included through the redirect.
			if (outputBuffer != null) {
				int count = 0;
				outputBuffer.setLength(0);
				String line;
				reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
				while ((line = reader.readLine()) != null) {
					if (count != 0) {
						outputBuffer.append("\n");
					}
					outputBuffer.append(line);
					count++;
				}
				reader.close();reader = null;
			}

			process.waitFor();
			// The su exit code; it stays -1 when an IOException or InterruptedException is caught
			// and logged.
			ret = process.exitValue();
			process.destroy();
		} catch (IOException | InterruptedException e) {
			Logger.log(BaseApplication.getInstance(), "run root cmd", e);
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (Exception ignored) {
				}
			}
			if (reader != null) {
				try {
					reader.close();
				} catch (Exception ignored) {
				}
			}
			if (process != null) {
				process.destroy();
			}
		}
		return ret;
	}

	public static boolean requestRoot() {
		StringBuilder log = new StringBuilder(128);
		return verifyRootPermission(log);
	}

	public static String runRootCheckOutput() {
		StringBuilder log = new StringBuilder(128);
		// Returns the output of the last probe run, which is the echo probe when id showed no
		// uid=0.
		verifyRootPermission(log);
		return log.toString();
	}

	private static boolean verifyRootPermission(StringBuilder output) {
		boolean granted = true;
		// Root counts as granted when the id output contains "uid=0" in any case, whatever the
		// exit code; otherwise the echo probe must exit 0 and echo -BOC-.
		int ret = execSu("id", output);
		if (false == output.toString().toLowerCase(Locale.US).contains("uid=0")) {
			Logger.log(BaseApplication.getInstance(),
					"failed to get root permission(id), return code:" + ret
							+ ", output:" + output.toString() + "$");
			output.setLength(0);
			ret = execSu("echo -BOC-", output);
			if (ret != 0 || false == output.toString().contains("-BOC-")) {
				Logger.log(BaseApplication.getInstance(),
						"failed to get root permission(echo), return code:" + ret
								+ ", output:" + output.toString() + "$");
				granted = false;
			}
		}
		return granted;
	}

	/**
	 * Slot 0 caches the numeric -V code and slot 1 the -v name; an empty string records that none
	 * was found, so su is not rerun.
	 */
	private static String versionCache[] = {null, null};

	public static synchronized String getSuVersion(boolean only_ver_code) {
		final int cache_index = only_ver_code ? 0 : 1;
		if (versionCache[cache_index] == null) {
			final StringBuilder tmp = new StringBuilder(128);
			execSuWithArgs(new String[]{only_ver_code ? "-V" : "-v"}, "", tmp);
			String ver = null;
			// For a name the first line with a dot wins; for a code, the first line parsing to a
			// positive int.
			for (String line : tmp.toString().split("\n")) {
				if (only_ver_code == false) {
					if (line.contains(".")) {
						ver = line;
						break;
					}
				} else {
					int ver_code = 0;
					try {
						ver_code = Integer.parseInt(line);
						if (ver_code > 0) {
							ver = line;
							break;
						}
					} catch (NumberFormatException e) {
					}
				}
			}
			versionCache[cache_index] = ver == null ? "" : ver;
		}
		return versionCache[cache_index];
	}

	private static Object[] parseSuVersion() {
		Object result[] = null;
		String ver_name = getSuVersion(false);
		if (!TextUtils.isEmpty(ver_name)) {
			// Splits on dots and colons, so "2.78:SUPERSU" yields 2, "78" padded to 7800, and
			// true; a token count other than three gives false, and an unparsable number gives
			// null.
			final String tokens[] = ver_name.split("[\\.:]");
			if (tokens.length >= 2) {
				if (!TextUtils.isEmpty(tokens[0]) && !TextUtils.isEmpty(tokens[1])) {
					int result_pos = 0;
					final Object result_tmp[] = new Object[3];
					try {
						final int main_ver = Integer.parseInt(tokens[0]);
						result_tmp[result_pos++] = main_ver;
						// Pad the minor version to four digits
						final int bigger_ver = tokens[1].length();
						if (bigger_ver < 4) {
							tokens[1] += "0000".substring(0, 4 - bigger_ver);
						}
						final int minor_ver = Integer.parseInt(tokens[1]);
						result_tmp[result_pos++] = minor_ver;
						result_tmp[result_pos++] = tokens.length == 3 && "SUPERSU".equals(tokens[2].toUpperCase(Locale.US));
						result = result_tmp;
					} catch (NumberFormatException e) {
					}
				}
			}
		}
		return result;
	}
}
