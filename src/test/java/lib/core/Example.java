/*
 * Plays the host for a Robolectric run. host() sets the activity, meta-data, pay listener and
 * prices that the modules read through zygame statics. run() then drives SDKPay, SDKVideo and the
 * Start4399 splash and prints each call. Meta-data must be set before any onInit, and the main
 * looper must be idled before a show.
 */
package lib.core;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ImageView;

import com.ipeaksoft.libpay4399.R;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import lib.core.libadtopon.SDKInit;
import lib.core.libadtopon.SDKVideo;
import lib.core.libpay4399.SDKPay;
import lib.core.libpay4399.Start4399;
import zygame.core.KengSDKEvents;
import zygame.data.ProductData;
import zygame.handler.PayHandler;
import zygame.listeners.AdStatisticsListener;
import zygame.listeners.PayListener;
import zygame.utils.Utils;

/** The start: does the host's part (`mvn -q test -Dtest=Example`) and prints what the modules do. */
@RunWith(RobolectricTestRunner.class)
public class Example {
	/**
	 * Kept static so JobsTest can remove keys from this same Bundle after host() and before a
	 * module's onInit reads it.
	 */
	static Bundle meta; // the game's meta-data

	/** Sets what the host provides: the current activity, meta-data, pay listener and products. */
	static Activity host(PayListener payListener) {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Utils.context = activity;
		meta = new Bundle();
		meta.putString("Game_Key", "example-game-key");
		meta.putString(SDKInit.getChannelKey() + "VIDEOID", "b5f1example");
		meta.putString("APP_ID", "10001");
		// Utils.getMetaDataKey reads applicationInfo.metaData through the package manager, so the
		// Bundle goes into the shadowed package info.
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData = meta;
		KengSDKEvents.payListener = payListener;
		// Only codes 1 and 2 are priced, so pay(3) finds no product.
		PayHandler.getInstance().payCodes.put(1, new ProductData("100金币", 6.5f));
		PayHandler.getInstance().payCodes.put(2, new ProductData("月卡", 30f));
		return activity;
	}

	/** A listener that prints each call it gets and adds it to calls. */
	static <T> T listener(Class<T> type, List<String> calls) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
			// A method without parameters gets null args, which gives entries such as onShow next
			// to onPostPay[false, 1].
			String call = method.getName() + (args == null ? "" : Arrays.toString(args));
			System.out.println(type.getSimpleName() + "." + call);
			calls.add(call);
			// Returning null only suits void methods, as all of PayListener's and
			// AdStatisticsListener's are; a primitive return type would throw.
			return null;
		}));
	}

	/** Runs the main looper. */
	static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

	@Test
	public void run() throws InterruptedException {
		ShadowLog.stream = System.out;
		List<String> calls = new ArrayList<>();
		Activity activity = host(listener(PayListener.class, calls));
		SDKPay pay = new SDKPay();
		pay.onInit(KengSDKEvents.payListener);
		pay.pay(1);
		pay.pay(2);
		pay.pay(3);
		SDKVideo video = new SDKVideo();
		video.onInit(listener(AdStatisticsListener.class, calls));
		// The ad stub only posts its load to the main looper, so without this idle the first show
		// would find no ad ready.
		idle();
		video.onShow();
		// Lets the load requested during the first show finish, so the second show has an ad to
		// play.
		idle();
		video.onShow();
		System.out.println("onExit: " + pay.onExit() + ", game closed: " + activity.isFinishing());
		Start4399 splash = Robolectric.buildActivity(Start4399.class).setup().get();
		System.out.println("splash image set: " + (((ImageView) splash.findViewById(R.id.imageView1)).getDrawable() != null));
		// A real wait, not idle(); JobsTest finds the splash finishing after 3200 ms.
		Thread.sleep(3500);
		System.out.println("splash finished: " + splash.isFinishing());
	}
}
