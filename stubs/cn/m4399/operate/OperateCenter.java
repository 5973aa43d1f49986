// Stand-in for the 4399 SDK (cn.m4399.operate).
package cn.m4399.operate;

import android.app.Activity;
import android.content.Context;

/** Logs in only with a game key; recharge answers unpaid; quitting is confirmed. */
public class OperateCenter {
	private static final OperateCenter instance = new OperateCenter();
	private OperateCenterConfig config;
	private OnInitGloabListener initListener;
	private User user;

	public interface OnInitGloabListener {
		void onUserAccountLogout(boolean isInitialized, int resultCode);
		void onSwitchUserAccountFinished(boolean isInitialized, User user);
		void onInitFinished(boolean isInitialized, User user);
	}

	public interface OnLoginFinishedListener {
		void onLoginFinished(boolean isLogined, int result, User user);
	}

	public interface OnRechargeFinishedListener {
		void onRechargeFinished(boolean isFinished, int resultCode, String resultMessage);
	}

	public interface OnQuitGameListener {
		void onQuitGame(boolean shouldQuit);
	}

	public static OperateCenter getInstance() { return instance; }

	public void setConfig(OperateCenterConfig config) { this.config = config; }

	public void init(Activity activity, OnInitGloabListener listener) {
		initListener = listener;
		listener.onInitFinished(true, user);
	}

	public boolean isLogin() { return user != null; }

	/**
	 * Succeeds at once for any non-empty game key, with no account screen as the 4399 SDK shows.
	 */
	public void login(Context context, OnLoginFinishedListener listener) {
		if (config != null && config.gameKey != null && !config.gameKey.isEmpty()) {
			user = new User();
			listener.onLoginFinished(true, 0, user);
		} else {
			listener.onLoginFinished(false, -1, null);
		}
	}

	/**
	 * Answers unpaid with 6001 at once, whereas the SDK takes payment from the user first.
	 */
	public void recharge(Context context, int amount, String orderId, String name, OnRechargeFinishedListener listener) {
		listener.onRechargeFinished(false, 6001, "unpaid: " + amount + " yuan for " + name + ", order " + orderId);
	}

	public void shouldQuitGame(Activity activity, OnQuitGameListener listener) { listener.onQuitGame(true); }

	public void destroy() { user = null; }
}
