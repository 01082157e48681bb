/*
 * Extends the region config with Column and Row counts, so create returns a TiledTextureRegion
 * split into a grid instead of a single region. It reuses the parent's Id and File attributes by
 * calling super first and adds no child types.
 */
package com.zenvetix.andengine.config.resource;

import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.BaseTextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class TiledTextureRegionConfig extends TextureRegionConfig {
	@Override
	protected void initChildListener() {
		// The parent registers no children, so this override leaves the child set empty.
		super.initChildListener();
	}

	@Override
	protected void initAttributeListener()
	{
		super.initAttributeListener();
		
		addAttributeListener(new AttributeListener("Column") {
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((TiledTextureRegionConfig)item).setColumn(value);
			}
		});
		
		addAttributeListener(new AttributeListener("Row") {
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((TiledTextureRegionConfig)item).setRow(value);
			}
		});
	}
	
	@Override
	public BaseTextureRegion create(BitmapTextureAtlas pTexture, int pTextureX, int pTextureY, int pWidth,
			int pHeight)
	{
		// Column is passed before row. For a 256x128 area with Column 4 and Row 2, each tile is 64
		// wide and 64 high.
		return TiledTextureRegion.create(pTexture, pTextureX, pTextureY, pWidth, pHeight, mColumn, mRow);
	}
	
	/**
	 * Stays 0 unless a Row attribute is applied; Column behaves the same way.
	 */
	private int mRow;
	public int getRow() {
		return mRow;
	}
	
	public void setRow(int value) {
		mRow = value;
	}
	
	public void setRow(String value) {
		setRow(Integer.parseInt(value));
	}
	
	
	private int mColumn;
	public int getColumn() {
		return mColumn;
	}
	
	public void setColumn(int value) {
		mColumn = value;
	}
	
	public void setColumn(String value) {
		setColumn(Integer.parseInt(value));
	}
}
