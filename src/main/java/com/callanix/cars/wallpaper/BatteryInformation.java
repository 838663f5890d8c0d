package com.callanix.cars.wallpaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.SensorManager;
import android.util.Log;

public class BatteryInformation
{
  public static Integer lastBatteryLevel = Integer.valueOf(-1);
  public static Integer temp = lastBatteryLevel;
  private static final String TAG = null;
  private static boolean powerConnected = false;
  private static boolean msgNo = false;
  private SensorManager sensorManager;
  private BroadcastReceiver batteryInfoReceiver = new BroadcastReceiver()
  {
    public void onReceive(Context paramAnonymousContext, Intent paramAnonymousIntent)
    {
        String str = paramAnonymousIntent.getAction();
      if (str.equals("android.intent.action.BATTERY_CHANGED")) {
			synchronized (BatteryInformation.class) {
				BatteryInformation.lastBatteryLevel = Integer
						.valueOf(paramAnonymousIntent.getIntExtra("level", -1));
				temp = Integer.valueOf(
						paramAnonymousIntent.getIntExtra("temperature", 0));

                    System.out.println("BATTERY TEMP INFO::::::::::::::::::::::::"
						+ temp);
          Log.d(BatteryInformation.TAG, "Battery changed: level = " + 
				BatteryInformation.lastBatteryLevel.toString());
        if(paramAnonymousIntent.getExtras().getInt("plugged") != 0){
         BatteryInformation.powerConnected = true;
        Log.d(BatteryInformation.TAG,"onReceive()");
        }
        else
        BatteryInformation.powerConnected = false;
        }
      }
if (str.equals("android.intent.action.ACTION_POWER_CONNECTED")) {
        BatteryInformation.powerConnected = true;
        Log.d(BatteryInformation.TAG, "Power CONNECTED");
        }
if (str.equals("android.intent.action.ACTION_POWER_DISCONNECTED")) {
        BatteryInformation.powerConnected = false;
        Log.d(BatteryInformation.TAG, "Power DISCONNECTED");
        }
      }
    
  };
  private int registerCount = 0;
  private ContextWrapper service = null;
  private float virtualScreenWidth = 0.25F;

  public void registerBroadcastReceiver(ContextWrapper paramContextWrapper)
  {
    this.registerCount = (1 + this.registerCount);
    if (this.registerCount == 1)
    {
      this.service = paramContextWrapper;
      paramContextWrapper.registerReceiver(this.batteryInfoReceiver, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
      paramContextWrapper.registerReceiver(this.batteryInfoReceiver, new IntentFilter("android.intent.action.ACTION_POWER_CONNECTED"));
      paramContextWrapper.registerReceiver(this.batteryInfoReceiver, new IntentFilter("android.intent.action.ACTION_POWER_DISCONNECTED"));
        Log.d(TAG, "Registered BroadcastReceiver");
    }
  }

  public Integer getLastBatteryLevel()
  {
        Integer localInteger;
      synchronized (BatteryInformation.class)
    {
        localInteger = lastBatteryLevel;
    }
return localInteger;
  }
public Integer getLastBatteryTemprature()
  {
        Integer localInteger;
      synchronized (BatteryInformation.class)
    {
        localInteger = temp;
    }
return localInteger;
  }
  public boolean isPowerConnected()
  {
    return  powerConnected;
  }
  public boolean isMsg()
  {
    return  msgNo;
  }
  public void unregisterBroadcastReceiver()
  {
    this.registerCount = (-1 + this.registerCount);
    if (this.registerCount == 0)
    {
	this.service.unregisterReceiver(this.batteryInfoReceiver);
        Log.d(TAG, "Unregistered BroadcastReceiver");
    }
  }
}
