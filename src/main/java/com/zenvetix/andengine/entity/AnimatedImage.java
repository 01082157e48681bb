/*
 * Builds an animated sprite from the tiled texture region named in its config, sized to the region
 * when the config asks for the default size, and starts it animating with the configured interval
 * and loop flag as soon as onInit runs.
 */
package com.zenvetix.andengine.entity;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.config.entity.AnimatedImageConfig;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class AnimatedImage extends BaseEntity {
	private AnimatedSprite mEntity;
	@Override
	public void onInit() {
		TiledTextureRegion ttr = WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(mSceneBase, mConfig.getTextureRegion());
		// Writing the region size back into the config means later reads of width and height match
		// the sprite.
		if (mConfig.usingDefaultSize()) {
			mConfig.setWidth(ttr.getWidth());
			mConfig.setHeight(ttr.getHeight());
		}
		mEntity  = new AnimatedSprite(mConfig.getX(), mConfig.getY(), mConfig.getWidth(), mConfig.getHeight(), 
										ttr, WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		mEntity.animate(getConfig().getInterval(), getConfig().getLoop());
	}

	@Override
	public AnimatedSprite getEntity() {
		return mEntity;
	}
	
	@Override
	public AnimatedImageConfig getConfig() {
		return (AnimatedImageConfig)super.getConfig();
	}
}
