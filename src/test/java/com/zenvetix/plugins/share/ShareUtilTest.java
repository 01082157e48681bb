/*
 * Runs ShareUtil.share under Robolectric with a listener that supplies a live activity and the
 * image and text resource ids. It then checks the intent that was started: a send action of image
 * type, a text extra equal to the share text, and a stream that points to a non-empty file.
 */
package com.zenvetix.plugins.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareUtilTest {

	@Test
	public void shareSendsTheImageAndTheText() {
		final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ShareUtil.share(new ShareListener() {
			public Activity getActivity() {
				return activity;
			}

			public int getImageId() {
				return org.andengine.R.drawable.shareimg;
			}

			public int getTextId() {
				return org.andengine.R.string.share_description;
			}
		});

		Intent sent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals("image/*", sent.getType());
		assertEquals("Come and play Blade with me!", sent.getStringExtra(Intent.EXTRA_TEXT));
		Uri image = sent.getParcelableExtra(Intent.EXTRA_STREAM);
		// The stream Uri is read as a local path, so the image must have been written to disk
		// before the intent went out.
		File file = new File(image.getPath());
		assertTrue(file.length() > 0);
	}
}
