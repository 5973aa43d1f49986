// Stand-in for the TopOn ad SDK (com.anythink).
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

/** Fills a non-empty placement on the main looper, from network firm 8; show plays to the end. */
public class ATRewardVideoAd {
	private final String placementId;
	private ATRewardVideoListener listener;
	private boolean ready;

	public ATRewardVideoAd(Activity activity, String placementId) { this.placementId = placementId; }

	public void setAdListener(ATRewardVideoListener listener) { this.listener = listener; }

	public void load() {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (placementId == null || placementId.isEmpty()) {
				listener.onRewardedVideoAdFailed(new AdError("no placement id"));
				return;
			}
			ready = true;
			listener.onRewardedVideoAdLoaded();
		});
	}

	public boolean isAdReady() { return ready; }

	/**
	 * Fires every playback callback at once inside show, whereas the SDK calls them as the video
	 * plays.
	 */
	public void show(Activity activity) {
		if (!ready) return;
		ready = false;
		ATAdInfo info = new ATAdInfo(8, placementId);
		listener.onRewardedVideoAdPlayStart(info);
		listener.onReward(info);
		listener.onRewardedVideoAdPlayEnd(info);
		listener.onRewardedVideoAdClosed(info);
	}
}
