// Stand-in for the KengSDK game SDK (zygame) that hosts the modules.
package zygame.core;

import java.util.Arrays;

import zygame.utils.ZLog;

public class KengSDK {
	private static final KengSDK instance = new KengSDK();
	private final Plugin plugin = new Plugin();
	public boolean testPay; // set by the host

	public static KengSDK getInstance() { return instance; }

	public Plugin getPlugin() { return plugin; }

	public boolean isTestPay() { return testPay; }

	public static class Plugin {
		public void call(String event, Object... args) { ZLog.log("plugin " + event + Arrays.toString(args)); }
	}
}
