// Stand-in for the KengSDK game SDK (zygame) that hosts the modules.
package zygame.handler;

import java.util.UUID;

public class PayOrderIDHandler {
	public static String getOrderID() { return UUID.randomUUID().toString().replace("-", ""); }
}
