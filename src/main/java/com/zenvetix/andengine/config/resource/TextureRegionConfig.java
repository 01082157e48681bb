/*
 * Names one image file and the id of the region taken from it, and builds that region on request.
 * The caller invokes create with an atlas and a placement. This class returns a plain
 * TextureRegion, while the tiled subclass overrides create, so the config's own type decides which
 * kind of region comes back.
 */
package com.zenvetix.andengine.config.resource;

import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.BaseTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;

public class TextureRegionConfig extends ConfigItem {

	@Override
	protected void initChildListener() {
		
	}

	@Override
	protected void initAttributeListener()
	{
		addAttributeListener(new AttributeListener("Id") {
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((TextureRegionConfig)item).setId(value);
			}
		});
		
		addAttributeListener(new AttributeListener("File") {
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((TextureRegionConfig)item).setFile(value);
			}
		});
	}
	
	public BaseTextureRegion create(BitmapTextureAtlas pTexture, int pTextureX, int pTextureY, int pWidth,
			int pHeight)
	{
		// The config's own fields play no part here; the region's position and size come entirely
		// from the arguments.
		return new TextureRegion(pTexture, pTextureX, pTextureY, pWidth, pHeight);
	}
	
	
	private String mId;
	public String getId() {
		return mId;
	}
	
	public void setId(String value) {
		mId = value;
	}
	
	
	private String mFile;
	public String getFile() {
		return mFile;
	}
	
	public void setFile(String value) {
		mFile = value;
	}
	
	

}
