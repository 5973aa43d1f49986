// Stand-in for the KengSDK game SDK (zygame) that hosts the modules.
package zygame.core;

import zygame.listeners.PayListener;

public class KengSDKEvents {
	public static PayListener payListener; // set by the host

	public static PayListener _getPayListener() { return payListener; }
}
