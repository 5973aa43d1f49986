// Stand-in for the KengSDK game SDK (zygame) that hosts the modules.
package zygame.dialog;

import android.app.AlertDialog;

import zygame.listeners.AlertCallListener;
import zygame.utils.Utils;

public class Alert {
	public static void show(String title, String message, String ok, String cancel, AlertCallListener listener) {
		Alert alert = new Alert();
		AlertDialog.Builder builder = new AlertDialog.Builder(Utils.getContext()).setTitle(title).setMessage(message)
				.setPositiveButton(ok, (dialog, which) -> listener.onOk(alert));
		if (cancel != null)
			builder.setNegativeButton(cancel, (dialog, which) -> listener.onCannel(alert));
		builder.show();
	}
}
