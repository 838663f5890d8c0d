/*
 * Keeps the latest battery level, temperature and plugged state in static fields that a system
 * broadcast receiver updates. registerBroadcastReceiver and unregisterBroadcastReceiver are
 * reference-counted, so only the first register and the matching last unregister touch the
 * context. Readers poll the getters, which lock on the class for the level and the temperature.
 */
package com.callanix.cars.wallpaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.util.Log;

public class BatteryInformation
{
  /**
   * The value is -1 until the first battery broadcast arrives. The temperature starts as the same
   * boxed -1.
   */
  public static Integer lastBatteryLevel = Integer.valueOf(-1);
  public static Integer lastBatteryTemperature = lastBatteryLevel;
  private static final String TAG = null;
  private static boolean powerConnected = false;
  private static boolean msgNo = false;
  private SensorManager sensorManager;
  private BroadcastReceiver batteryInfoReceiver = new BroadcastReceiver()
  {
    public void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();
      // The battery-changed broadcast is sticky, so the current state is delivered soon after
      // registering, not only on the next change.
      if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
			synchronized (BatteryInformation.class) {
				BatteryInformation.lastBatteryLevel = Integer
						.valueOf(intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1));
				// The platform reports temperature in tenths of a degree Celsius, so 312 means
				// 31.2 °C. It falls back to 0 when the extra is missing.
				lastBatteryTemperature = Integer.valueOf(
						intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0));

                    System.out.println("BATTERY TEMP INFO::::::::::::::::::::::::"
						+ lastBatteryTemperature);
          Log.d(BatteryInformation.TAG, "Battery changed: level = " + 
				BatteryInformation.lastBatteryLevel.toString());
        // Any nonzero plugged type (AC, USB and so on) counts as connected.
        if(intent.getExtras().getInt(BatteryManager.EXTRA_PLUGGED) != 0){
         BatteryInformation.powerConnected = true;
        Log.d(BatteryInformation.TAG,"onReceive()");
        }
        else
        BatteryInformation.powerConnected = false;
        }
      }
if (action.equals(Intent.ACTION_POWER_CONNECTED)) {
        BatteryInformation.powerConnected = true;
        Log.d(BatteryInformation.TAG, "Power CONNECTED");
        }
if (action.equals(Intent.ACTION_POWER_DISCONNECTED)) {
        BatteryInformation.powerConnected = false;
        Log.d(BatteryInformation.TAG, "Power DISCONNECTED");
        }
      }
    
  };
  private int registerCount = 0;
  private ContextWrapper service = null;
  private float virtualScreenWidth = 0.25F;

  /**
   * Only the call that raises the count to 1 registers. The context passed then is kept and used
   * later to unregister.
   */
  public void registerBroadcastReceiver(ContextWrapper contextWrapper)
  {
    this.registerCount++;
    if (this.registerCount == 1)
    {
      this.service = contextWrapper;
      contextWrapper.registerReceiver(this.batteryInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
      contextWrapper.registerReceiver(this.batteryInfoReceiver, new IntentFilter(Intent.ACTION_POWER_CONNECTED));
      contextWrapper.registerReceiver(this.batteryInfoReceiver, new IntentFilter(Intent.ACTION_POWER_DISCONNECTED));
        Log.d(TAG, "Registered BroadcastReceiver");
    }
  }

  public Integer getLastBatteryLevel()
  {
      synchronized (BatteryInformation.class)
    {
        return lastBatteryLevel;
    }
  }
public Integer getLastBatteryTemprature()
  {
      synchronized (BatteryInformation.class)
    {
        return lastBatteryTemperature;
    }
  }
  public boolean isPowerConnected()
  {
    return  powerConnected;
  }
  public boolean isMsg()
  {
    return  msgNo;
  }
  /**
   * The receiver is removed only when the count returns to exactly 0. Calls that push the count
   * below 0 do nothing.
   */
  public void unregisterBroadcastReceiver()
  {
    this.registerCount--;
    if (this.registerCount == 0)
    {
	this.service.unregisterReceiver(this.batteryInfoReceiver);
        Log.d(TAG, "Unregistered BroadcastReceiver");
    }
  }
}
