// Stand-in for the KengSDK game SDK (zygame) that hosts the modules.
package zygame.listeners;

import zygame.dialog.Alert;

public interface AlertCallListener {
	Boolean onOk(Alert ald);
	Boolean onCannel(Alert ald);
}
