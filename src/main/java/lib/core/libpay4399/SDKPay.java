/*
 * Connects the framework's pay module to the 4399 operate center. onInit builds the center's
 * config from screen orientation and the Game_Key metadata, registers account callbacks that run
 * login again, and then starts a login. pay stores the pay code, requires a logged-in user, looks
 * up the product and calls recharge, whose result is reported through the KengSDKEvents pay
 * listener together with the stored code. onLogin keeps prompting until the user logs in, then
 * reports the user to the anti-addiction utilities as age 18. Of the lifecycle methods, only
 * onDestroy does any work.
 */
package lib.core.libpay4399;

import android.app.Activity;
import android.content.Intent;

import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.OperateCenterConfig;
import cn.m4399.operate.User;

import zygame.anti.AddictionUtils;
import zygame.core.KengSDK;
import zygame.core.KengSDKEvents;
import zygame.data.ProductData;
import zygame.dialog.Alert;
import zygame.handler.PayHandler;
import zygame.handler.PayOrderIDHandler;
import zygame.interfaces.ActivityLifeCycle;
import zygame.listeners.AlertCallListener;
import zygame.listeners.PayListener;
import zygame.modules.ExtendPay;
import zygame.utils.Utils;
import zygame.utils.ZLog;

public class SDKPay extends ExtendPay implements ActivityLifeCycle {

	private OperateCenter mOpeCenter;
	private int _payCode;
					
	
	@Override
	public void onInit(PayListener payListener) {
		ZLog.log("4399支付开始初始化，当前Game_Key:" + Utils.getMetaDataKey("Game_Key"));
		
		mOpeCenter = OperateCenter.getInstance();
		// 横屏时为0，竖屏时为1
		int orientation = Utils.getIsLandScape() ? 1 : 0;
		// orientation is 1 for landscape, and setOrientation(1 ^ orientation) flips it, so
		// landscape passes 0 and portrait passes 1, as the note above says.
		OperateCenterConfig config = new OperateCenterConfig.Builder(Utils.getContext())
				.setDebugEnabled(false)
				.setOrientation(1 ^ orientation) 
				.setPopLogoStyle(OperateCenterConfig.PopLogoStyle.POPLOGOSTYLE_ONE)
				.setPopWinPosition(OperateCenterConfig.PopWinPosition.POS_LEFT)
				.setSupportExcess(false)
				.setGameKey(Utils.getMetaDataKey("Game_Key"))
				.build();
		// The config is set before init so that init uses it.
		mOpeCenter.setConfig(config); 
		
		mOpeCenter.init((Activity) Utils.getContext(), new OperateCenter.OnInitGloabListener() {
			
			@Override
			public void onUserAccountLogout(boolean isInitialized, int resultCode) {
				ZLog.log("4399支付--注销帐号的回调");
				// 注销帐号后的事务处理
				onLogin();
			}
			
			@Override
			public void onSwitchUserAccountFinished(boolean isInitialized, User user) {
				ZLog.log("4399支付--切换帐号的回调");
				// 切换帐号后的事务处理
				onLogin();
			}
			
			@Override
			public void onInitFinished(boolean isInitialized, User user) {
				ZLog.log("4399支付--初始化成功");
				//初始化结果回调
			}
		});
		// Login is started right after init is called, without waiting for onInitFinished.
		onLogin();
	}

	@Override
	public void pay(int payCode) {
		// The recharge callback reads this field, so the code reported is the one from the most
		// recent pay call.
		_payCode = payCode;
		ZLog.log("4399发起支付");
		
		// With no user logged in, this only starts a login and returns, so pay must be called
		// again after login.
		if(!mOpeCenter.isLogin())
		{
			onLogin();
			return;
		}
		
		ProductData payCodeData = PayHandler.getInstance().payCodes.getProductData(payCode);
		if(payCodeData == null){
			ZLog.error("计费点信息获取失败，暂无法支付！");
			return;
		}
        String productName = payCodeData.getName();
         
        // The cast drops any fraction, so a price of 6.5 is charged as 6.
        int amount = (int)payCodeData.getPrice();// 单位：元
        // In test-pay mode the amount is forced to 1 yuan, the smallest this channel allows.
        if(KengSDK.getInstance().isTestPay())
        {
        	amount = 1;
        	Utils.showLongToast("4399支付金额不允许修改为0.01，金额最小修改为1");
		}
        ZLog.log("输出支付金额：" + amount);

		mOpeCenter.recharge(Utils.getContext(),
				amount,
				PayOrderIDHandler.getOrderID(),
				productName,
				new OperateCenter.OnRechargeFinishedListener() {
					
					@Override
					public void onRechargeFinished(boolean isFinished, int resultCode,
							String resultMessage) {
						/** boolean isFinished --- 结果
						 *  int resultCode --- 返回码，9000为充值成功
						 *  String resultMessage --- 返回信息 */
						ZLog.log("4399支付--结果："+isFinished+"，返回码："+resultCode+"，返回信息："+resultMessage);
						
						// Success needs both isFinished and code 9000; any other result reports
						// failure and also sends an error with the code and message.
						if(isFinished && resultCode == 9000)
						{
							// 充值成功
							ZLog.log("4399支付--支付成功");
							KengSDKEvents._getPayListener().onPostPay(true, _payCode);
						}else{
							// 充值失败
							ZLog.log("4399支付--支付失败");
							KengSDKEvents._getPayListener().onPostPay(false, _payCode);
							KengSDKEvents._getPayListener().onPostError(resultCode, "4399支付失败，失败原因："+resultMessage+"，当前计费点："+_payCode);
						}
					}
					
				});
	}

	@Override
	public Boolean onExit() {
		// Returns true at once, and the app closes later only if the center's callback reports
		// that the game should quit.
		mOpeCenter.shouldQuitGame((Activity) Utils.getContext(),  new OperateCenter.OnQuitGameListener() {
			
			@Override
			public void onQuitGame(boolean shouldQuit) {
				if(shouldQuit)
					Utils.close();
			}
		});
		return true;
	}

	@Override
	public Boolean onLogin() {
		ZLog.log("4399网游支付开始登陆");
		
		// If a user is already logged in, nothing is done, and true is returned either way.
		if(!mOpeCenter.isLogin())
		{
    		// 未登录
    		mOpeCenter.login(Utils.getContext(), new OperateCenter.OnLoginFinishedListener() {
    			  
    			@Override
				public void onLoginFinished(boolean isLogined, int result, User user) {
					if(!isLogined)
					{
						// 未登录
						Alert.show("温馨提示", "需要授权并登录'4399游戏盒子'后才能继续游玩", "确定", null, new AlertCallListener() {
							
								@Override
								public Boolean onOk(Alert ald) {
									  // Pressing OK runs login again, so the prompt repeats until
									  // login succeeds; cancel only dismisses it.
									  SDKPay.this.onLogin();
									return true;
								}
								
								@Override
								public Boolean onCannel(Alert ald) {
									return true;
								}
							});  
					}else{
						// 向防沉迷发送用户信息
						AddictionUtils.authenticate(18, null, null);
					}
				}
			 
			});
		}
		return true;
	}

	@Override
	public Boolean onOpenMoreGame() {
		// More-games is not offered here, so false is returned.
		return false;
	}

	@Override
	public void onDestroy() {
		mOpeCenter.destroy();
	}

	@Override
	public void onPause() {

	}

	@Override
	public void onResume() {

	}

	@Override
	public void onStart() {

	}

	@Override
	public void onStop() {

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	@Override
	public void onNewIntent(Intent intent) {

	}

	@Override
	public void onRestart() {

	}

}
