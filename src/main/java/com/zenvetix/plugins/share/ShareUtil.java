/*
 * Builds and launches an ACTION_SEND intent from what a ShareListener supplies: text only when the
 * image id is -1, otherwise the image resource is decoded, passed to SDCardHelper.save, and the
 * returned path is attached as a file Uri beside the text.
 */
package com.zenvetix.plugins.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.zenvetix.plugins.moreapps.SDCardHelper;

import java.io.File;
import java.io.InputStream;

public class ShareUtil {
	/**
	 * 分享到其他应用
	 * @param share 提供分享的activity、图片和文字
	 */
	public static void share(ShareListener share) {
		Activity act = share.getActivity();
		Intent intent = new Intent(Intent.ACTION_SEND); 		
		
		if (share.getImageId() == -1)
		{
			intent.setType("text/plain");
		}
		else 
		{
			SDCardHelper.init();
			InputStream image = act.getResources().openRawResource(share.getImageId());
			Bitmap bitmap = BitmapFactory.decodeStream(image);
			// A failed close is ignored, since the bitmap is already decoded.
			try {
				image.close();
			} catch (Exception e) {
			}
			String imageName = SDCardHelper.save(act, 
								act.getClass().getSimpleName(),
								bitmap);
			
			intent.setType("image/*"); 
			Uri uri = Uri.fromFile(new File(imageName));
            intent.putExtra(Intent.EXTRA_STREAM, uri);
		}
	
		// Text is attached in both branches.
		intent.putExtra(Intent.EXTRA_TEXT, act.getString(share.getTextId())); 		
		act.startActivity(intent); 		
	}
}
