/*
 * Builds ACTION_SEND intents and starts them through the system chooser. The share overloads fill
 * a string resource with the app name, the device model and the package name, with the score and
 * mode placed first when given, and pass the result to shares as plain text.
 */
package com.renvito.api.promptclient.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.renvito.api.promptclient.R;

import java.io.File;

/**
 * Sends share texts (and an image file) through the system chooser.
 */
public class ShareUtil {
	
	public static void shareImage(Context context, String message, String path) {
		// The image goes as a file Uri built from the path, with the message as its text.
		send(context, "image/jpeg", message, Uri.fromFile(new File(path)));
	}
	
	public static void shares(Context context, String message) {
		send(context, "text/plain", message, null);
	}
	
	public static void share(Context context) {
		shares(context, context.getString(R.string.recommend_content,
				context.getString(R.string.app_name), Build.MODEL, context.getPackageName()));
	}
	
	public static void share(Context context, String score) {
		shares(context, context.getString(R.string.recommend_content_2, score,
				context.getString(R.string.app_name), Build.MODEL, context.getPackageName()));
	}
	
	public static void share(Context context, String score, String mode) {
		shares(context, context.getString(R.string.recommend_content_3, score, mode,
				context.getString(R.string.app_name), Build.MODEL, context.getPackageName()));
	}
	
	private static void send(Context context, String type, String message, Uri stream) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType(type);
		intent.putExtra(Intent.EXTRA_TEXT, message);
		// Only the image form has a stream; text shares carry EXTRA_TEXT alone.
		if (stream != null) {
			intent.putExtra(Intent.EXTRA_STREAM, stream);
		}
		context.startActivity(Intent.createChooser(intent, null));
	}

}
