/*
 * Checks SDKPay, SDKVideo and Start4399 against the stub SDKs, one behaviour per test. Each test
 * judges a module by the pay calls, video calls and ZLog lines it produces. Every test starts from
 * Example.host(), so meta-data is rebuilt, and a test must change it before onInit for the change
 * to count. Reflection reaches private state, such as the ad's listener and the module's
 * OperateCenter.
 */
package lib.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.KeyEvent;
import android.widget.ImageView;

import cn.m4399.operate.OperateCenter;
import com.anythink.core.api.ATAdInfo;
import com.anythink.rewardvideo.api.ATRewardVideoListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

import lib.core.libadtopon.SDKInit;
import lib.core.libadtopon.SDKVideo;
import lib.core.libpay4399.SDKPay;
import lib.core.libpay4399.Start4399;
import zygame.core.KengSDK;
import zygame.listeners.AdStatisticsListener;
import zygame.listeners.PayListener;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {
	private final List<String> calls = new ArrayList<>();
	private final SDKPay pay = new SDKPay();
	private final SDKVideo video = new SDKVideo();
	/** Each video listener call, with whether the video was loaded at that moment. */
	private final List<String> videoCalls = new ArrayList<String>() {
		@Override
		public boolean add(String call) { return super.add(call + video.isLoaded()); }
	};
	private Activity activity;
	private final OperateCenter center = OperateCenter.getInstance();

	@Before
	public void setUp() {
		activity = Example.host(Example.listener(PayListener.class, calls));
		// OperateCenter and KengSDK are singletons that outlive each test, so setUp logs the
		// center out and turns test pay off before any module runs.
		center.destroy();
		KengSDK.getInstance().testPay = false;
	}

	private static Field field(Class<?> type, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	private static long logged(String msg) {
		// Counts ZLog lines whose text equals msg exactly, so a test can require a message exactly
		// once.
		return ShadowLog.getLogsForTag("ZLog").stream().filter(log -> log.msg.equals(msg)).count();
	}

	@Test
	public void videoInitLoads() {
		video.onInit(Example.listener(AdStatisticsListener.class, videoCalls));
		Example.idle();
		// Init asks for an ad once. The load completes only inside idle(), and isLoaded is true
		// after it.
		assertEquals(Arrays.asList("onDataResuestfalse"), videoCalls);
		assertTrue(video.isLoaded());
	}

	@Test
	public void videoShowRewardsAndClicks() throws Exception {
		video.onInit(Example.listener(AdStatisticsListener.class, videoCalls));
		Example.idle();
		video.onShow();
		// Every entry ends in false because the ad stub clears its ready flag before firing the
		// play callbacks.
		assertEquals(Arrays.asList("onDataResuestfalse", "onShowfalse", "onDataResuestfalse", "onRewardfalse"), videoCalls);
		// The ad stub reports network firm 8, which SDKVideo logs as gdt.
		assertEquals(1, logged("plugin videoShowEvent[gdt, b5f1example, 1]"));
		// the preload, loaded after the close, shows next
		Example.idle();
		assertTrue(video.isLoaded());
		Object ad = field(SDKVideo.class, "mRewardVideoAd").get(video);
		((ATRewardVideoListener) field(ad.getClass(), "listener").get(ad)).onRewardedVideoAdPlayClicked(new ATAdInfo(29, "s1"));
		assertEquals("onClicktrue", videoCalls.get(4));
		assertEquals(1, logged("plugin videoClickEvent[sigmob, s1]"));
		assertEquals("null", video.getPlatformName(new ATAdInfo(99, "s1")));
	}

	@Test
	public void videoWithoutPlacementFailsAndShowOnlyLoads() {
		// With no placement id, the stub's load fails. Showing an unloaded ad only asks for
		// another one, so two requests give two 404 errors once idled.
		Example.meta.remove(SDKInit.getChannelKey() + "VIDEOID");
		video.onInit(Example.listener(AdStatisticsListener.class, videoCalls));
		video.onShow();
		Example.idle();
		String error = "onError[404, no placement id]false";
		assertEquals(Arrays.asList("onDataResuestfalse", "onDataResuestfalse", error, error), videoCalls);
	}

	@Test
	public void payInitLogsInOnce() {
		pay.onInit(null);
		// Game_Key lets the stub log in, and login passes age 18 to anti-addiction exactly once.
		assertTrue(center.isLogin());
		assertTrue(pay.onLogin());
		assertEquals(1, logged("anti-addiction authenticate, age 18"));
	}

	@Test
	public void loginRefusedAlertRetries() {
		// Without Game_Key the stub refuses login, so an alert appears. Its OK button tries again,
		// which fails and shows a new alert.
		Example.meta.remove("Game_Key");
		pay.onInit(null);
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("温馨提示", shadowOf(alert).getTitle());
		alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Example.idle();
		assertNotSame(alert, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void logoutAndSwitchLogInAgain() throws Exception {
		pay.onInit(null);
		// After a logout or an account switch reaches this listener, the module logs in again.
		OperateCenter.OnInitGloabListener listener = (OperateCenter.OnInitGloabListener) field(OperateCenter.class, "initListener").get(center);
		center.destroy();
		listener.onUserAccountLogout(true, 0);
		assertTrue(center.isLogin());
		center.destroy();
		listener.onSwitchUserAccountFinished(true, null);
		assertTrue(center.isLogin());
	}

	@Test
	public void payChargesTruncatedPriceUnpaid() {
		pay.onInit(null);
		pay.pay(1);
		// The price 6.5 reaches recharge as 6. The stub answers unpaid, giving a failed onPostPay
		// and then onPostError with code 6001.
		assertEquals(1, logged("输出支付金额：6"));
		assertEquals("onPostPay[false, 1]", calls.get(0));
		assertTrue(calls.get(1).startsWith("onPostError[6001, 4399支付失败，失败原因：unpaid: 6 yuan for 100金币"));
	}

	@Test
	public void payWithoutLoginOrProductChargesNothingAndTestPayChargesOne() {
		pay.onInit(null);
		center.destroy();
		// While logged out, pay only logs in again and charges nothing. Unpriced code 3 just logs
		// a failure, and neither pay calls the listener.
		pay.pay(1);
		assertTrue(center.isLogin());
		pay.pay(3);
		assertEquals(1, logged("计费点信息获取失败，暂无法支付！"));
		assertEquals(0, calls.size());
		// With test pay on, the module charges 1 and shows a toast saying 0.01 is not allowed and
		// 1 is the minimum.
		KengSDK.getInstance().testPay = true;
		pay.pay(2);
		assertEquals(1, logged("输出支付金额：1"));
		assertEquals("4399支付金额不允许修改为0.01，金额最小修改为1", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void paidAnswerReportsSuccess() throws Exception {
		// Swaps the module's center for one that is logged in and answers paid with code 9000,
		// giving a single successful onPostPay.
		field(SDKPay.class, "mOpeCenter").set(pay, new OperateCenter() {
			@Override
			public boolean isLogin() { return true; }

			@Override
			public void recharge(Context context, int amount, String orderId, String name, OnRechargeFinishedListener listener) {
				listener.onRechargeFinished(true, 9000, "paid");
			}
		});
		pay.pay(1);
		assertEquals(Arrays.asList("onPostPay[true, 1]"), calls);
	}

	@Test
	public void exitClosesGameAndDestroyLogsOut() {
		pay.onInit(null);
		// The stub always confirms quitting, so onExit returns true and finishes the activity;
		// onDestroy then logs the center out.
		assertTrue(pay.onExit());
		assertTrue(activity.isFinishing());
		assertFalse(pay.onOpenMoreGame());
		pay.onDestroy();
		assertFalse(center.isLogin());
	}

	@Test
	public void splashShowsImageSwallowsBackAndFinishes() throws InterruptedException {
		Start4399 splash = Robolectric.buildActivity(Start4399.class).setup().get();
		assertNotNull(((ImageView) splash.findViewById(com.ipeaksoft.libpay4399.R.id.imageView1)).getDrawable());
		// Back is swallowed while the splash shows. After a real 3.2-second wait the splash has
		// finished.
		assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, null));
		Thread.sleep(3200);
		assertTrue(splash.isFinishing());
	}
}
