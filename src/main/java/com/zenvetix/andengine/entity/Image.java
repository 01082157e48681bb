/*
 * Entity backed by a Sprite that EntityUtil builds from the config's texture region. Two config
 * flags choose among four createSprite overloads: default or explicit size, and whole region or a
 * single tile.
 */
package com.zenvetix.andengine.entity;

import com.zenvetix.andengine.util.EntityUtil;

import org.andengine.entity.sprite.Sprite;

public class Image extends BaseEntity {
	private Sprite mEntity;
	
	@Override
	public void onInit() {
		if (this.mConfig.usingDefaultSize()) {
			// A non-negative index, such as 2, selects that tile of the region; a negative index
			// uses the whole region.
			if (this.mConfig.getTextureRegionIndex() >= 0) {
				mEntity = EntityUtil.createSprite(this.mSceneBase, this.mConfig.getX(), this.mConfig.getY(), this.mConfig.getTextureRegion(), this.mConfig.getTextureRegionIndex());
			} else {
				mEntity = EntityUtil.createSprite(this.mSceneBase, this.mConfig.getX(), this.mConfig.getY(), this.mConfig.getTextureRegion());
			}
		} else {
			// Uses the config's explicit width and height instead of the texture's own size.
			if (this.mConfig.getTextureRegionIndex() >= 0) {
				mEntity = EntityUtil.createSprite(this.mSceneBase, this.mConfig.getX(), this.mConfig.getY(), this.mConfig.getWidth(), this.mConfig.getHeight(), this.mConfig.getTextureRegion(),
						this.mConfig.getTextureRegionIndex());
			} else {
				mEntity = EntityUtil.createSprite(this.mSceneBase, this.mConfig.getX(), this.mConfig.getY(), this.mConfig.getWidth(), this.mConfig.getHeight(), this.mConfig.getTextureRegion());
			}
		}
	}
	
	@Override
	public Sprite getEntity() {
		return mEntity;
	}
}
