// Stand-in for the KengSDK game SDK (zygame) that hosts the modules.
package zygame.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.Toast;

public class Utils {
	public static Context context; // set by the host

	public static Context getContext() { return context; }

	public static String getMetaDataKey(String key) {
		try {
			Bundle data = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			Object value = data == null ? null : data.get(key);
			return value == null ? null : value.toString();
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static boolean getIsLandScape() {
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	public static void showLongToast(String msg) { Toast.makeText(context, msg, Toast.LENGTH_LONG).show(); }

	public static void close() { ((Activity) context).finish(); }

	public static String getAppID() { return getMetaDataKey("APP_ID"); }
}
