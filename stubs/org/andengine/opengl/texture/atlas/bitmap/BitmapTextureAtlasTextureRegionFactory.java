// Stand-in for AndEngine: places an asset of the app, under the base path, on an atlas and returns its
// region, sized from the image; a missing asset fails loudly.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static TextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext,
			final String pAssetPath, final int pTextureX, final int pTextureY) {
		// Returns a one-tile TiledTextureRegion, where AndEngine builds a plain TextureRegion.
		return createTiledFromAsset(pBitmapTextureAtlas, pContext.getAssets(), pAssetPath, pTextureX, pTextureY, 1, 1);
	}

	public static TiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas,
			final AssetManager pAssetManager, final String pAssetPath, final int pTextureX, final int pTextureY,
			final int pTileColumns, final int pTileRows) {
		final String assetPath = sAssetBasePath + pAssetPath;
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = pAssetManager.open(assetPath)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (final IOException e) {
			// Throws here, unlike AndEngine, whose asset source logs the failure and leaves the
			// region zero-sized.
			throw new IllegalArgumentException("Failed loading asset " + assetPath, e);
		}
		pBitmapTextureAtlas.addTextureAtlasSource(assetPath, pTextureX, pTextureY, options.outWidth, options.outHeight);
		return new TiledTextureRegion(pBitmapTextureAtlas, options.outWidth, options.outHeight, pTileColumns * pTileRows);
	}
}
