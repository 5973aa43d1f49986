/*
 * Callers append VIDEOID to this fixed prefix to build the placement meta-data key.
 */
package lib.core.libadtopon;

public class SDKInit {

	/**
	 * TopOn广告组件的meta-data前缀，视频广告位为 前缀+VIDEOID
	 */
	public static String getChannelKey() {
		return "TOPON_";
	}

}
