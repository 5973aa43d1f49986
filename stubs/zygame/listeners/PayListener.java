// Stand-in for the KengSDK game SDK (zygame) that hosts the modules.
package zygame.listeners;

public interface PayListener {
	void onPostPay(boolean success, int payCode);
	void onPostError(int code, String message);
}
