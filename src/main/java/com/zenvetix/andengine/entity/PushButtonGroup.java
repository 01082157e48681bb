/*
 * Container that makes its PushButton children act as a radio group: pressing one pushes it and
 * releases all the others.
 */
package com.zenvetix.andengine.entity;

import java.util.ArrayList;

public class PushButtonGroup extends Entity {
	private ArrayList<PushButton> mChildButtons = new ArrayList<PushButton>();

	@Override
	protected void onChildAttached(BaseEntity child) {
		// Exact class check, so subclasses of PushButton are not added to the group.
		if (child.getClass() == PushButton.class) {
			PushButton c = (PushButton) child;
			c.setGroup(this);
			mChildButtons.add(c);
		}
	}

	public void onPushed(PushButton activeButton) {
		// 当前已经是激活状态就不处理
		if (activeButton.isPushed()) {
			return;
		}

		for (PushButton button : mChildButtons) {
			if (activeButton == button) {
				button.setPushed();
				// Only the pressed button posts events (onPush and onClick); the buttons released
				// here post none.
				button.onPushButton();
			} else {
				button.setReleased();
			}
		}
	}
}
