// Stand-in for the KengSDK game SDK (zygame) that hosts the modules.
package zygame.interfaces;

import android.content.Intent;

public interface ActivityLifeCycle {
	void onDestroy();
	void onPause();
	void onResume();
	void onStart();
	void onStop();
	void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
	void onActivityResult(int requestCode, int resultCode, Intent data);
	void onNewIntent(Intent intent);
	void onRestart();
}
