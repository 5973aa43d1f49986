// Stand-in for the KengSDK game SDK (zygame) that hosts the modules.
package zygame.handler;

import java.util.HashMap;

import zygame.data.ProductData;

public class PayHandler {
	private static final PayHandler instance = new PayHandler();
	public final PayCodes payCodes = new PayCodes();

	public static PayHandler getInstance() { return instance; }

	public static class PayCodes extends HashMap<Integer, ProductData> {
		public ProductData getProductData(int payCode) { return get(payCode); }
	}
}
