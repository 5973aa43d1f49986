// Stand-in for the KengSDK game SDK (zygame) that hosts the modules.
package zygame.modules;

import zygame.listeners.VideoAdListener;

public abstract class VideoAd {
	public abstract void onInit(VideoAdListener videoAdListener);
	public abstract Boolean isLoaded();
	public abstract void onLoad();
	public abstract void onShow();
}
