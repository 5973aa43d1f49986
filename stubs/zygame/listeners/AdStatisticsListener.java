// Stand-in for the KengSDK game SDK (zygame) that hosts the modules.
package zygame.listeners;

public interface AdStatisticsListener extends VideoAdListener {
	void onDataResuest();
}
