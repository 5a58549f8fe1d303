/*
 * Keeps a repeating alarm that broadcasts GoPushCli.heartbeatAction, so the client's receiver
 * writes a heartbeat to the push socket each time it fires. onCreate gets the alarm manager and
 * builds the broadcast PendingIntent, onStartCommand reads the interval and schedules the alarm,
 * and onDestroy cancels it. The client must be constructed before this service is created, because
 * the static action stays null until then.
 */
package com.draneza.gopushlibrary.heart;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;

import com.draneza.gopushlibrary.data.store.ConfigStore;
import com.draneza.gopushlibrary.service.impl.GoPushCli;

/**
 * 向服务器发送心跳包的Service
 * 
 */
public class HeartService extends Service {

	private AlarmManager alarmManager;
	private PendingIntent heartbeatIntent;

	// 心跳间隔时间（ms）=30秒钟(配置文件中读取)
	private static long heartbeatInterval = 30000; 

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		// Request code 0 with the same action gives the same PendingIntent each time, so
		// scheduling again replaces the earlier alarm instead of adding a second one.
		heartbeatIntent = PendingIntent.getBroadcast(this, 0, new Intent(GoPushCli.heartbeatAction),
				PendingIntent.FLAG_UPDATE_CURRENT);
	}

	@Override
	public void onDestroy() {
		Log.d("GoPush", "关闭消息推送心跳服务");
		 alarmManager.cancel(heartbeatIntent);
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.d("GoPush", "开启消息推送心跳服务");
		// 读取配置文件中的心跳间隔配置(单位:s)
		if(ConfigStore.getHeartbeatInterval() != null && !ConfigStore.getHeartbeatInterval().equals("")){
			// The config value is in seconds, so "60" becomes 60000 ms; the field is static, so
			// with no config value the last value read or 30000 stays in use.
			heartbeatInterval = Long.parseLong(ConfigStore.getHeartbeatInterval()) * 1000;
			Log.d("GoPush", ">>>>>>>>>>>"+ConfigStore.getHeartbeatInterval());
		}
		long triggerAtTime = SystemClock.elapsedRealtime()+heartbeatInterval;
		// The first broadcast comes one interval from now; ELAPSED_REALTIME does not wake the
		// device and inexact timing lets the system batch it.
		alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME, triggerAtTime, heartbeatInterval, heartbeatIntent);
		
		return super.onStartCommand(intent, flags, startId);
	}

}
