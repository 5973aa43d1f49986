/*
 * Wraps the ad SDK's rewarded video behind the framework's VideoAd module. onInit stores the
 * listener and calls onLoad, which creates the current ad and passes it to onVideoLoad to attach
 * callbacks and start loading. When an ad starts playing, a second ad is created and preloaded
 * into mNextRewardVideoAd, and when the ad closes that preloaded ad becomes mRewardVideoAd, so the
 * next show can use a fresh ad. onShow plays the current ad if it is ready and otherwise starts a
 * new load. Ad events are forwarded to the statistics listener and, for shows and clicks, to the
 * plugin.
 */
package lib.core.libadtopon;

import android.app.Activity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;

import zygame.core.KengSDK;
import zygame.listeners.AdStatisticsListener;
import zygame.listeners.VideoAdListener;
import zygame.modules.VideoAd;
import zygame.utils.Utils;
import zygame.utils.ZLog;

public class SDKVideo extends VideoAd {

	/**
	 * 视频广告组件
	 */
	private ATRewardVideoAd mRewardVideoAd;
	private ATRewardVideoAd mNextRewardVideoAd;

	/**
	 * 视频广告监听层
	 */
	private AdStatisticsListener mVideoAdListener;

	/**
	 * 初始化视频广告
	 * @param videoAdListener  callback监听
	 */
	@Override
	public void onInit(VideoAdListener videoAdListener) {

		ZLog.log("Topon视频广告开始初始化");

		// The cast requires the passed listener to be an AdStatisticsListener, or a
		// ClassCastException is thrown here.
		mVideoAdListener = (AdStatisticsListener) videoAdListener;
		mRewardVideoAd = null;
		mNextRewardVideoAd = null;
		onLoad();
	}

	public void onVideoLoad(ATRewardVideoAd ad){

		ad.setAdListener(new ATRewardVideoListener() {

			@Override
			public void onRewardedVideoAdLoaded() {
				ZLog.log("Topon视频广告--广告加载成功回调");
				// A loaded ad that is not the current one is the preloaded replacement, so it is
				// recorded as the next ad; the current ad needs no bookkeeping.
				if(mRewardVideoAd != ad)
				{
					mNextRewardVideoAd = ad;
				}
			}

			@Override
			public void onRewardedVideoAdFailed(AdError adError) {
				ZLog.log("Topon视频广告--广告加载失败回调，错误信息："+adError.printStackTrace());
				// 广告加载失败回调
				mVideoAdListener.onError(404, adError.printStackTrace());
			}

			@Override
			public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
				ZLog.log("Topon视频广告--广告开始播放回调，输出参数："+entity);
				mVideoAdListener.onShow();
				KengSDK.getInstance().getPlugin().call("videoShowEvent",getPlatformName(entity),entity.getAdsourceId(), "1");
				// The replacement is created and loaded while the current ad plays, so it can be
				// ready by the time this one closes.
				mNextRewardVideoAd = new ATRewardVideoAd((Activity) Utils.getContext(),Utils.getMetaDataKey(SDKInit.getChannelKey()+"VIDEOID"));
				onVideoLoad(mNextRewardVideoAd);
			}

			@Override
			public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
				ZLog.log("Topon视频广告--广告播放结束回调，输出参数："+entity);
			}

			@Override
			public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {
				ZLog.log("Topon视频广告--广告播放失败回调，错误信息："+adError.printStackTrace()+"，输出参数："+entity);
				mVideoAdListener.onError(404, adError.printStackTrace());
			}

			@Override
			public void onRewardedVideoAdClosed(ATAdInfo entity) {
				ZLog.log("Topon视频广告--广告关闭回调，输出参数："+entity);

				// The swap happens only when a different preloaded ad exists; otherwise the
				// current ad object is kept.
				if(mNextRewardVideoAd != null && mRewardVideoAd != mNextRewardVideoAd) {
					mRewardVideoAd = mNextRewardVideoAd;
					mNextRewardVideoAd = null;
					ZLog.log("Topon视频广告--秒同步新视频");
				}

			}

			@Override
			public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
				ZLog.log("Topon视频广告--广告点击，输出参数："+entity);
				KengSDK.getInstance().getPlugin().call("videoClickEvent", getPlatformName(entity), entity.getAdsourceId());
				mVideoAdListener.onClick();
			}

			@Override
			public void onReward(ATAdInfo entity) {
				ZLog.log("Topon视频广告--下发激励，输出参数："+entity);
				// 视频播放完成，激励发放的回调。
				mVideoAdListener.onReward();
			}
		});
		ad.load();
		// Reported right after load() is called, before its success or failure is known.
		mVideoAdListener.onDataResuest();
	}

	/**
	 * 视频广告是否已加载
	 */
	@Override
	public Boolean isLoaded() {
		// Requires onLoad to have run, since that is what sets mRewardVideoAd.
		return mRewardVideoAd.isAdReady();
	}

	@Override
	public void onLoad() {
		ZLog.log("Topon视频广告开始加载");
		if(mRewardVideoAd != null) {
			mRewardVideoAd = null;
		}
		// The ad unit ID comes from app metadata under the channel key followed by "VIDEOID".
		mRewardVideoAd = new ATRewardVideoAd((Activity) Utils.getContext(),Utils.getMetaDataKey(SDKInit.getChannelKey()+"VIDEOID"));
		onVideoLoad(mRewardVideoAd);
	}


	/**
	 * Maps the serving network's ID to the short name sent in plugin events, e.g. 15 gives "csj";
	 * unlisted IDs give the string "null".
	 */
	public String getPlatformName(ATAdInfo adInfo){
		switch (adInfo.getNetworkFirmId()) {
			case 29:
				return "sigmob";
			case 6:
				return "mintegral";
			case 8:
				return "gdt";
			case 15:
				return "csj";
			case 28:
				return "ks";
			case 22:
				return "bqt";
			case 13:
				return "vungle";
			case 17:
				return "oneway";
		}
		return "null";
	}

	/**
	 * 广告播放
	 */
	@Override
	public void onShow() {
		ZLog.log("Topon视频广告主动展示");
		// When the ad is not ready, nothing is shown; a new load starts, and a later onShow call
		// is needed to play it.
		if(this.isLoaded()) {
			mRewardVideoAd.show((Activity) Utils.getContext());
		} else {
			onLoad();
		}
	}

}
