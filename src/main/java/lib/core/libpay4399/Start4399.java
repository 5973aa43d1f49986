/*
 * Splash activity that shows the drawable named "start" plus the app ID, finishes itself after
 * three seconds, and ignores the back key so it cannot be closed early.
 */
package lib.core.libpay4399;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.ipeaksoft.libpay4399.R;

import java.util.Timer;
import java.util.TimerTask;

import zygame.utils.Utils;

public class Start4399 extends Activity {
 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start4399);
		
		// 按应用ID取启动图
		int imageId = getResources().getIdentifier("start" + Utils.getAppID(), "drawable", getPackageName());
		ImageView imageView = findViewById(R.id.imageView1);
		imageView.setImageResource(imageId);
		
		
		  Timer timer = new Timer(); 
		  timer.schedule(new TimerTask() {
			 
			@Override
			public void run() {
				// Runs once on the timer's thread; cancel then ends the timer so its thread does
				// not stay alive.
				finish();
				timer.cancel();
			}
		}, 3000);
	      
	}
	
	//监听回退键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//禁止返回键
        return true;
	}
	 
}
