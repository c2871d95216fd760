/*
 * List adapter over a Map whose keys are Integer positions and whose values are AdBody items.
 * getView reuses convertView as a ViewHolder and starts with a default icon. It replaces that icon
 * with the cached file if one exists, or else starts an icon download whose result goes to
 * IconHandler. It then sets the name from apkName and the info line from appType.
 */
package com.badlogic.gdx;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.badlogic.gdx.download.DownloadTask;
import com.badlogic.gdx.util.BitmapLoader;
import com.badlogic.gdx.util.DrawableFactory;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

// 程序列表的适配器
public class AppListAdapter extends BaseAdapter {
	Context context;
	ViewHolder holder;
	private Map items = new HashMap();
	private DownloadListener loader;
	private Handler iconHandler = new IconHandler(this);
	ImageView iconView;

	public AppListAdapter(Context context, Map items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// position is autoboxed to an Integer key, so keys must be 0 to size-1; a missing key
		// returns null and getView then throws.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {// 获得一个节点如何显示
		// Drawable resource 4 is the placeholder shown until an icon file exists.
		Bitmap bitmap = DrawableFactory.bitmapFromResource(context, 4);
		Drawable dIcon = DrawableFactory.drawableFromBitmap(context, bitmap);
		// The recycled convertView must be a ViewHolder, or the cast fails.
		holder = (ViewHolder) convertView;
		if (holder == null) {
			holder = new ViewHolder(this, context);
		}
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			String iconPath = Environment.getExternalStorageDirectory() + "/"
					+ SettingKeys.settingKeyX
					+ ((AdBody) items.get(position)).advertId + "/icon.png.dat";
			File iconFile = new File(iconPath);
			if (iconFile.exists()) {
				dIcon = BitmapLoader.loadDrawable(context, iconPath);
			} else {
				// Each getView on a row with no cached icon creates a new listener and starts
				// another download; all of them share iconHandler.
				loader = new DownloadListener(context,
						(AdBody) items.get(position), iconHandler);
				DownloadTask iconTask = new DownloadTask(
						((AdBody) items.get(position)).iconUrl, AppUtils.cacheFile(context,
								"icon.png.dat",
								((AdBody) items.get(position)).advertId),
						0);
				iconTask.setTag(-1);
				DownloadManager.start(context, iconTask, loader);
			}
		}
		holder.icon.setImageDrawable(dIcon);
		holder.name.setText(((AdBody) items.get(position)).apkName);
		holder.info.setText(((AdBody) items.get(position)).appType);
		return holder;
	}

}
