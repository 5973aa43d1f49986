// Stand-in for the KengSDK game SDK (zygame) that hosts the modules.
package zygame.modules;

import zygame.listeners.PayListener;

public abstract class ExtendPay {
	public abstract void onInit(PayListener payListener);
	public abstract void pay(int payCode);
	public abstract Boolean onExit();
	public abstract Boolean onLogin();
	public abstract Boolean onOpenMoreGame();
}
