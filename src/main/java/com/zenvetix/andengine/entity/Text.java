/*
 * Wraps an AndEngine Text built from the config's font, initial text, maximum length and colour.
 * An attached child Text whose linkText matches this entity's id, ignoring case, becomes linked:
 * it receives the current text at once and every later setText.
 */
package com.zenvetix.andengine.entity;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.config.entity.TextConfig;

import java.util.ArrayList;

public class Text extends BaseEntity {
	org.andengine.entity.text.Text mEntity;
	private ArrayList<Text> mLinkTexts = new ArrayList<Text>();
	
	@Override
	public void onInit() {
		mEntity = new org.andengine.entity.text.Text(mConfig.getX(), mConfig.getY(), WSWAndEngineActivity.getResourceManager().getFont(mSceneBase, getConfig().getFont()), getConfig().getText(), getConfig()
				.getMaxLength(), WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		mEntity.setColor(getConfig().getColorRed(), getConfig().getColorGreen(), getConfig().getColorBlue(), getConfig().getColorAlpha());
	}
	
	@Override
	protected void onChildAttached(BaseEntity child) {
		if (child.getClass() == Text.class) {
			Text c = (Text) child;
			// Links the child only when both ids exist and match, ignoring case.
			if (c.getConfig().getLinkText() != null && this.getConfig().getId() != null && c.getConfig().getLinkText().equalsIgnoreCase(this.getConfig().getId())) {
				// Copies the current text when linking, so the child matches even before the next
				// setText.
				c.setText(mEntity.getText().toString());
				mLinkTexts.add(c);
			}
		}
	}
	
	public void setText(String text) {
		mEntity.setText(text);

		// Propagation is recursive, so texts linked to a linked text are updated too.
		for (Text t : mLinkTexts) {
			t.setText(text);
		}
	}

	@Override
	public org.andengine.entity.Entity getEntity() {
		return mEntity;
	}

	@Override
	public TextConfig getConfig() {
		return (TextConfig) super.getConfig();
	}
}
