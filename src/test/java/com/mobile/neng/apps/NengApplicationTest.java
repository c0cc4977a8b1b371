/*
 * Checks what the application sets up when it starts under Robolectric: the NengApps base
 * directory with its .nomedia marker and three subfolders, three raw sounds that can be read, and
 * three sound slots that play.
 */
package com.mobile.neng.apps;

import static org.junit.Assert.assertTrue;


import com.mobile.neng.apps.config.AppUrls;

import java.io.File;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NengApplicationTest {

	@Test
	public void onCreateMakesTheAppDirectoriesAndLoadsItsSounds() throws Exception {
		NengApplication app = (NengApplication) RuntimeEnvironment.getApplication();
		File base = new File(app.getBaseDir());
		assertTrue(base.getName().equals("NengApps"));
		assertTrue(new File(base, ".nomedia").isFile());
		for (String dir : new String[] { "MyNeng", "MyNeng_Temp", "profile" }) {
			assertTrue(dir, new File(base, dir).isDirectory());
		}
		for (int raw : new int[] { R.raw.backup_finish, R.raw.update_click, R.raw.transfer_finish }) {
			InputStream in = app.getResources().openRawResource(raw);
			// Reading one byte shows each raw resource is packaged and not empty.
			assertTrue(in.read() != -1);
			in.close();
		}
		// play() looks up the sound loaded into each slot; a slot that was never loaded throws.
		for (int slot = 0; slot < 3; slot++) {
			AppUrls.soundPlayer.play(slot);
		}
	}
}
