/*
 * Static helpers for random ranges, screen-proportional sizing, error logging and a network check;
 * the random helpers create one shared Random on first use.
 */
package com.callanix.cars.wallpaper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.util.Random;

public class Utils {
	public static Random rand=null; 
	
	public static int RandomFromTo(int low,int hi){
		if(rand==null){
			rand=new Random();
		}
		// A reversed range becomes low..low+9, e.g. (5, 3) returns 5..14. An empty range such as
		// (3, 3) returns low.
		if(hi<low) {
			 hi = low+10;
		} 
		int generated =  hi - low;
		return low + (generated > 0 ? rand.nextInt(generated) : 0);
	}
	
	public static float RandomFromToF(float fl1,float fl2){
		if(rand==null){
			rand=new Random();
		}
		// Works in thousandths so the result keeps three decimals, e.g. (0.5, 1.5) gives
		// 0.5..1.499. A reversed range spans only 0.01 above fl1.
		fl1*=1000f;
		fl2*=1000f;
		if(fl2<fl1){
			fl2=fl1+10;
		}
		int generated =  (int) (fl2 - fl1);
		return (fl1 + (generated > 0 ? rand.nextInt(generated) : 0))/1000;
	}
	
	public static float proportionalF(float baseVal, float sizeScrTmp, float scaleProp){			
		if (baseVal !=0){
			return scaleProp*sizeScrTmp/baseVal;
		} else{
			return scaleProp;
		}		
	}

	public static float getProportionalToSmallSide(float width, float height,
			float orig_image_size, float scale) {
		float sizeScrTemp=width;
		if(width>height){
			sizeScrTemp=height;
		} 
		// Size is the smaller screen side × scale / original size, e.g. 480 × 50 / 100 = 240,
		// raised to 5 if smaller.
		float SizeTemp = proportionalF(orig_image_size,sizeScrTemp,scale);
		if (SizeTemp<5) SizeTemp = 5;
		return SizeTemp;
	}
	
	public static boolean getRandomBoolean() {
		if(rand==null){
			rand=new Random();
		}
		return rand.nextInt(2)==1;
	}
	
	public static void mLoge(Exception e,String header){
			String exc=" ";
			if(e!=null){
				exc=" "+e.getMessage();
			}
			Log.e("mLoge", header+exc);
	}
	
	public static boolean isOnline(Context con)
	{
	    ConnectivityManager cm = (ConnectivityManager)con.getSystemService(Context.CONNECTIVITY_SERVICE); 
	    NetworkInfo netInfo = cm.getActiveNetworkInfo();
	    // With no active network the method returns false.
	    if (netInfo != null && netInfo.isConnectedOrConnecting())
	    {
	        return true;
	    }
	    return false;
	}

}
