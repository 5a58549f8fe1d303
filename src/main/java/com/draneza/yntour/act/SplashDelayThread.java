/*
 * Keeps the splash screen up until delayMillis have passed since startTime, then opens
 * MainActivity and closes the splash unless the ad was clicked.
 */
package com.draneza.yntour.act;

import android.content.Intent;

final class SplashDelayThread extends Thread{
	final SplashActivity activity;
    SplashDelayThread(SplashActivity activity){
        this.activity = activity;
    }
	@Override
	public void run() {
		 long processTime = System.currentTimeMillis() - activity.startTime;
		 // Time already spent counts toward the delay: a 3000 ms delay with 1200 ms gone sleeps
		 // 1800 ms, and no sleep happens once the delay has passed.
		 long left = activity.delayMillis - processTime;
		 if(left > 0){
			try{
				Thread.sleep(left);
			}catch(Exception e){
			}
		}
		if(!activity.adClicked){
			Intent intent = new Intent(activity.getBaseContext(), MainActivity.class);
			activity.startActivity(intent);
			activity.finish();
		}
	}
}
