// Stand-in for the KengSDK game SDK (zygame) that hosts the modules.
package zygame.anti;

import zygame.utils.ZLog;

public class AddictionUtils {
	public static void authenticate(int age, String name, String idCard) {
		ZLog.log("anti-addiction authenticate, age " + age);
	}
}
