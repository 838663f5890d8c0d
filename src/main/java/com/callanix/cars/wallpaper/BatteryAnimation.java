/*
 * Shows one character of a live value as a frame of a tiled digit sprite. levelChange picks the
 * source: battery level, battery temperature, 12-hour hour, minute, second or AM/PM. charAT picks
 * the position within the formatted text. On every frame the sprite steps through digit tiles
 * until the tile index matches that character, and then holds it. A sprite whose position falls on
 * the '%' suffix removes itself.
 */
package com.callanix.cars.wallpaper;

import java.util.Calendar;

import org.andengine.engine.LimitedFPSEngine;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class BatteryAnimation extends AnimatedSprite {

	BatteryInformation batteryInfo;
	String batteryText;
	private Integer lastBatteryLevel = -1;
	private boolean lastPowerConnectedState = false;
	 int charIndex = 0;
	int  charAT;
	 int levelChange = 0;

	LimitedFPSEngine engine;

	public BatteryAnimation(float pX, float pY, float pWidth, float pHeight,
			ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager,
			BatteryInformation batteryInfo, int charAT,Scene mScene,LimitedFPSEngine engine,
			int levelChange) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion,
				pVertexBufferObjectManager);
		this.batteryInfo = batteryInfo;
		this.levelChange = levelChange;
		this.engine=engine;
		charIndex=0;
		this.charAT = charAT;

		// Sprites share the same pX, so the X offset here spaces the character slots. Slot 0 stays
		// at pX. Slot 1 moves by half the width for level or temperature, 0.7 of the width for
		// seconds or AM/PM, and the full width for hour or minute.
		setZIndex(63);
		if (charAT == 0)
			this.setX(pX);
		else if (charAT == 1) {
			if (this.levelChange < 2)
				this.setX(pX + pWidth / 2);
			else if (this.levelChange > 3)
				this.setX(pX + pWidth*0.7f);
			else
				this.setX(pX + pWidth);
		}

		else
			this.setX(pX+ pWidth);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// The source is re-read every frame. The hour formula maps 0 to 12 and leaves 1 to 11 as
		// they are, so HOUR 0 becomes (0 + 11) % 12 + 1 = 12.
		if (this.levelChange == 0)
			this.lastBatteryLevel = this.batteryInfo.getLastBatteryLevel();
		else if (this.levelChange == 1)
			this.lastBatteryLevel = this.batteryInfo.getLastBatteryTemprature();
		else if (this.levelChange == 2)
			this.lastBatteryLevel = (Calendar.getInstance().get(
					Calendar.HOUR) + 11) % 12 + 1;
		else if (this.levelChange == 3)
			this.lastBatteryLevel = Calendar.getInstance().get(
					Calendar.MINUTE);
		else if (this.levelChange == 4)
			this.lastBatteryLevel = Calendar.getInstance().get(
					Calendar.SECOND);
		else if (this.levelChange == 5)
			this.lastBatteryLevel = Calendar.getInstance().get(Calendar.AM_PM);
		this.lastPowerConnectedState = this.batteryInfo.isPowerConnected();

		// Sources 0 to 4 are padded to two digits, so level 7 becomes "07%". AM/PM is unpadded, so
		// 0 becomes "0%" and slot 1 lands on the '%'.
		if (this.levelChange >= 0 && this.levelChange<=4)
			this.batteryText = String.format("%02d%%", this.lastBatteryLevel);
		else
			this.batteryText = String.format("%d%%", this.lastBatteryLevel);

		try {
			// Removing the sprite is queued on the update thread rather than done during its own
			// update pass. A position past the end of the text, such as 3 in "07%", throws and is
			// swallowed, which leaves the frame unchanged.
			if (this.batteryText.charAt(charAT) == '%' ) {

				this.engine.runOnUpdateThread(new Runnable() {

					@Override
					public void run() {
						BatteryAnimation.this.detachSelf();
					}
				});

			}else if(this.batteryText.charAt(charAT) == (char) (charIndex+'0' ) ){
				// The digit matches, so the animation stops on that tile. Because the check runs
				// every frame, a later value change resumes the stepping.
				stopAnimation(charIndex);
			}else
			{
			// step to the next digit frame, wrapping around after it passed 9
			if(charIndex++>9)
						charIndex=0;
			
			}
		} catch (Exception e) {

		}

		super.onManagedUpdate(pSecondsElapsed);

	}
}
