// Stand-in for the KengSDK game SDK (zygame) that hosts the modules.
package zygame.listeners;

public interface VideoAdListener {
	void onError(int code, String message);
	void onShow();
	void onClick();
	void onReward();
}
