/*
 * Runs network and device diagnostic commands and appends each command's output to one timestamped
 * log file under the app's cache directory. The constructor fixes the log path once, so every
 * command run through an instance writes to the same file, and execAll runs all six commands in
 * order against one host.
 */
package com.nearme.feedback.nettools;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.util.Calendar;

public class NetTools {
	private String logPath;
	private String cacheDir;
	private Context mContext;
	
	public NetTools(Context context) {
		this.mContext = context;
		// mkdir creates only the logs folder itself; a failure is only logged, and later writes
		// then fail inside exec.
		cacheDir = mContext.getCacheDir().getAbsolutePath() + "/logs/";
		File f = new File(cacheDir);
		if (!f.exists()) {
			boolean isSuccess = f.mkdir();
			Log.i("feedback", "make cache dir " + isSuccess);
		}
		// The file name is a second-resolution timestamp, so instances created within the same
		// second share one file.
		logPath = cacheDir + getTime();
	}
	
	public static String getTime() {
		Calendar c = Calendar.getInstance();
		// Calendar.MONTH is zero-based, hence the +1; the year stays unpadded while every other
		// field is padded to two digits.
		String time = c.get(Calendar.YEAR) + addZero(c.get(Calendar.MONTH) + 1) +
				addZero(c.get(Calendar.DAY_OF_MONTH)) + addZero(c.get(Calendar.HOUR_OF_DAY)) +
				addZero(c.get(Calendar.MINUTE)) + addZero(c.get(Calendar.SECOND));
		return time;
	}
	
	public static String addZero(int v) {
		String result;
		if (v < 10) {
			// For example, 7 becomes "07" and 12 stays "12".
			result = "0" + v;
		} else {
			result = "" + v;
		}
		return result;
	}
	
	private void exec(String title, String commands) {
		try {
			String cmd = commands;
			File logFile = new File(logPath);
			// Runtime.exec splits the string on whitespace without a shell, so pipes, redirects
			// and quotes are not interpreted.
			Process p = Runtime.getRuntime().exec(cmd);
			BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
			char[] buf = new char[4096];
			int len = -1;
			StringBuffer s = new StringBuffer();
			// Only stdout is read, until end of stream, so error output is absent from the log.
			while((len = in.read(buf)) > 0) {
				s.append(buf, 0, len);
			}
			in.close();
			// Append mode lets each section add to the shared log instead of replacing it.
			FileWriter writer = new FileWriter(logFile, true);
			writer.write(">>>>>>>>>>>>>   " + title + " start  >>>>>>>>>>>>>" + "\n");
			writer.write("\n");
			writer.write(s.toString());
			writer.write("\n");
			writer.write(">>>>>>>>>>>>>   " + title + " end   >>>>>>>>>>>>>>" + "\n");
			writer.write("\n");
			writer.write("\n");
			writer.flush();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void ping(String url) {
		String title = "ping";
		// The -c 6 limit makes ping stop after six requests so the read loop can end.
		String cmd = "ping -c 6 " + url;
		exec(title, cmd);
	}
	
	public void netStat() {
		String title = "netstat -an";
		String cmd = "netstat -an";
		exec(title, cmd);
	}
	
	public void traceroute(String url) {
		String title = "traceroute";
		String cmd = "traceroute " + url;
		exec(title, cmd);
	}
	
	public void nslookup(String url) {
		String title = "nslookup";
		String cmd = "nslookup " + url;
		exec(title, cmd);
	}
	
	public void getProp() {
		String title = "getprop";
		String cmd = "getprop";
		exec(title, cmd);
	}
	
	public void ifconfig() {
		String title = "ifconfig";
		String cmd = "ifconfig";
		exec(title, cmd);
	}
	
	/**
	 * The commands run one after another on the calling thread, which blocks for their combined
	 * duration.
	 */
	public void execAll(String url) {
		ping(url);
		netStat();
		traceroute(url);
		nslookup(url);
		getProp();
		ifconfig();
	}

}
