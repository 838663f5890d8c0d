/*
 * Tests BatteryInformation against broadcasts sent through Robolectric's application. One test
 * checks what the receiver records from battery and power intents. The other checks that repeated
 * registrations share one set of receivers, removed only after unregister has been called as often
 * as register.
 */
package com.callanix.cars.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BatteryInformationTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final BatteryInformation info = new BatteryInformation();

	/**
	 * Idling the main looper lets the queued delivery reach the receivers before the next assert
	 * reads the recorded values.
	 */
	private void send(Intent intent) {
		app.sendBroadcast(intent);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void level(int level, int plugged) {
		// plugged 2 counts as connected and 0 as not; temperature 287 is kept as given.
		send(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level).putExtra("temperature", 287)
				.putExtra("plugged", plugged));
	}

	@Test
	public void receiverReadsLevelTemperatureAndPower() {
		info.registerBroadcastReceiver(app);
		level(64, 2);
		assertEquals(64, (int) info.getLastBatteryLevel());
		assertEquals(287, (int) info.getLastBatteryTemprature());
		assertTrue(info.isPowerConnected());
		level(63, 0);
		assertFalse(info.isPowerConnected());
		send(new Intent(Intent.ACTION_POWER_CONNECTED));
		assertTrue(info.isPowerConnected());
		send(new Intent(Intent.ACTION_POWER_DISCONNECTED));
		assertFalse(info.isPowerConnected());
	}

	@Test
	public void receiverIsRegisteredOnceAndUnregisteredAfterTheLastUser() {
		info.registerBroadcastReceiver(app);
		info.registerBroadcastReceiver(app);
		// One registration installs three receivers; the second call adds none.
		assertEquals(3, shadowOf(app).getRegisteredReceivers().size());
		info.unregisterBroadcastReceiver();
		// After one unregister out of two registrations, updates still arrive: level 10 is
		// recorded.
		level(10, 0);
		assertEquals(10, (int) info.getLastBatteryLevel());
		info.unregisterBroadcastReceiver();
		assertEquals(0, shadowOf(app).getRegisteredReceivers().size());
		// With every registration released, this broadcast reaches nobody and the level stays at
		// 10.
		level(20, 0);
		assertEquals(10, (int) info.getLastBatteryLevel());
	}
}
