package com.mobile.neng.apps.social;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

/** Saves what a screen shows under target/screens (for looking at a screen while mending it). */
final class Shots {
	private Shots() {
	}

	static void save(Activity a, String name) throws Exception {
		new File("target/screens").mkdirs();
		SocialPhone.layout(a);
		View view = a.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream(new File("target/screens", "social-" + name + ".png"));
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
