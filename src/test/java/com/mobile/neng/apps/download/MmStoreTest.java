package com.mobile.neng.apps.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.mobile.neng.apps.Device;
import com.mobile.neng.apps.R;
import com.mobile.neng.apps.activity.MainActivity;
import com.mobile.neng.apps.ydmm.ShowDownloadActivity;
import com.mobile.neng.apps.ydmm.a.DownloadConfig;
import com.mobile.neng.apps.ydmm.a.DownloadItem;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Scanner;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipFile;

import mmstore.MmStoreServer;
import standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** An app sold through the operator's MM store downloads only once its order is paid. */
@RunWith(RobolectricTestRunner.class)
public class MmStoreTest {

	private static final String IMSI = "460001234567890";
	private static final String MM_APP = "300000106";
	private final Phone phone = new Phone();
	/** The operator's store; only this test's own call marks an order paid. */
	private static MmStoreServer store;

	@Before
	public void setUp() throws Exception {
		if (store == null) {
			store = new MmStoreServer();
			store.start(0);
			store.setClientProperties();
		}
		Device.onWifi();
		Phone.freshQueues();
		DownloadConfig.downloadItems.clear(); // the MM module's download records, which outlive a test in this JVM
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Context ctx = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE)).setSubscriberId(IMSI);
	}

	@After
	public void tearDown() throws Exception {
		phone.shutDown();
	}

	@Test
	public void mmAppDownloadsOnceItsOrderIsPaid() throws Exception {
		MainActivity main = phone.startMain();
		View download = phone.inRowOf(main, R.id.appsDownload, R.id.appsName, "Note Pad");

		download.performClick();
		assertEquals("系统错误：访问受限", awaitToast("系统错误：访问受限"));
		phone.deliverServiceStarts();
		assertNull("downloaded unpaid", phone.service(com.mobile.neng.apps.ydmm.service.MMDownService.class));

		pay(MM_APP, IMSI);
		download.performClick();
		Intent install = phone.awaitStartedActivity(Intent.ACTION_VIEW);
		assertNotNull("installer never asked", install);
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		ZipFile zip = new ZipFile(apk);
		Scanner s = new Scanner(zip.getInputStream(zip.getEntry("META-INF/package.txt")), "UTF-8");
		assertTrue(s.nextLine().startsWith("com.example.notes "));
		zip.close();

		// the MM download notification opens the list
		ShowDownloadActivity list = Robolectric.buildActivity(ShowDownloadActivity.class).setup().get();
		assertEquals("Note Pad", ((TextView) Phone.find(list.getWindow().getDecorView(), R.id.down_title).get(0)).getText().toString());
		assertEquals("下载完成", ((TextView) Phone.find(list.getWindow().getDecorView(), R.id.down_status).get(0)).getText().toString());
	}

	/** A paid download whose file cannot be written stops as paused, and the list shows it so; resumed once it can be written, it installs. */
	@Test
	public void aDownloadThatCannotWriteItsFileIsShownPaused() throws Exception {
		String imsi = "460007654321098";
		Context ctx = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE)).setSubscriberId(imsi);
		pay(MM_APP, imsi);
		// a folder stands where the app's file would be written
		File blocked = new File(Environment.getExternalStorageDirectory(), DownloadConfig.apkDirectory + "Note Pad.apk");
		assertTrue(blocked.mkdirs());
		try {
			MainActivity main = phone.startMain();
			phone.inRowOf(main, R.id.appsDownload, R.id.appsName, "Note Pad").performClick();
			for (int i = 0; i < 300 && (DownloadConfig.downloadItems.get(MM_APP) == null
					|| DownloadConfig.downloadItems.get(MM_APP).getStatus() != 3); i++) {
				phone.deliverServiceStarts();
				phone.idle();
			}
			ShowDownloadActivity list = Robolectric.buildActivity(ShowDownloadActivity.class).setup().get();
			assertEquals("下载暂停", ((TextView) Phone.find(list.getWindow().getDecorView(), R.id.down_status).get(0)).getText().toString());
			assertTrue(blocked.delete());
			chooseFirst(list); // 恢复下载
			assertNotNull("the resumed download never reached the installer", phone.awaitStartedActivity(Intent.ACTION_VIEW));
		} finally {
			blocked.delete();
		}
	}

	/** A host that sends the file without its length: the download still ends whole in the installer. */
	@Test
	public void aDownloadSentWithoutItsLengthIsInstalled() throws Exception {
		HttpServer host = unsizedHost(null, null);
		String storeBase = useHost(host, "460001111111111");
		try {
			MainActivity main = phone.startMain();
			phone.inRowOf(main, R.id.appsDownload, R.id.appsName, "Note Pad").performClick();
			Intent install = phone.awaitStartedActivity(Intent.ACTION_VIEW);
			assertNotNull("installer never asked", install);
			assertArrayEquals(APK, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
		} finally {
			store.base = storeBase;
			host.stop(0);
		}
	}

	/** Paused halfway and resumed from a host that ignores Range and sends the whole file again: the installed file is that file, not the old part with the whole after it. */
	@Test
	public void aDownloadResumedFromAHostThatSendsTheWholeFileIsInstalledWhole() throws Exception {
		CountDownLatch halfway = new CountDownLatch(1);
		CountDownLatch goOn = new CountDownLatch(1);
		HttpServer host = unsizedHost(halfway, goOn);
		String storeBase = useHost(host, "460002222222222");
		try {
			MainActivity main = phone.startMain();
			phone.inRowOf(main, R.id.appsDownload, R.id.appsName, "Note Pad").performClick();
			for (int i = 0; i < 300 && (DownloadConfig.downloadItems.get(MM_APP) == null
					|| DownloadConfig.downloadItems.get(MM_APP).getDownloadedLength() <= 0); i++) {
				phone.deliverServiceStarts();
				phone.idle();
			}
			DownloadItem item = DownloadConfig.downloadItems.get(MM_APP);
			int part = item.getDownloadedLength();
			ShowDownloadActivity list = Robolectric.buildActivity(ShowDownloadActivity.class).setup().get();
			chooseFirst(list); // 停止下载
			phone.deliverServiceStarts();
			goOn.countDown();
			for (int i = 0; i < 100 && item.getDownloadedLength() == part; i++) {
				phone.idle(); // what was already on its way is still written
			}
			phone.idle();
			chooseFirst(list); // 恢复下载
			Intent install = phone.awaitStartedActivity(Intent.ACTION_VIEW);
			assertNotNull("installer never asked", install);
			assertArrayEquals(APK, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
		} finally {
			goOn.countDown();
			store.base = storeBase;
			host.stop(0);
		}
	}

	private static final byte[] APK = apk();

	private static byte[] apk() {
		try {
			return StandInServer.apk("com.example.notes", "1.0");
		} catch (IOException e) {
			throw new AssertionError(e);
		}
	}

	/** A download host that sends the file unsized (chunked), whole whatever Range asks; given halfway, its first answer stops after half until goOn. */
	private static HttpServer unsizedHost(final CountDownLatch halfway, final CountDownLatch goOn) throws IOException {
		HttpServer host = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		host.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				exchange.sendResponseHeaders(200, 0);
				OutputStream out = exchange.getResponseBody();
				int half = halfway == null || halfway.getCount() == 0 ? 0 : APK.length / 2;
				out.write(APK, 0, half);
				out.flush();
				if (half > 0) {
					halfway.countDown();
					try {
						goOn.await(20, TimeUnit.SECONDS);
					} catch (InterruptedException e) {
						return;
					}
				}
				out.write(APK, half, APK.length - half);
				exchange.close();
			}
		});
		host.start();
		return host;
	}

	/** This subscriber pays, and the store's paid orders hand out download URLs on the host; returns the store's own address. */
	private String useHost(HttpServer host, String imsi) {
		Context ctx = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE)).setSubscriberId(imsi);
		pay(MM_APP, imsi);
		String storeBase = store.base;
		store.base = "http://127.0.0.1:" + host.getAddress().getPort();
		return storeBase;
	}

	/** Long-presses the list's MM app row and chooses the menu's first entry. */
	private void chooseFirst(ShowDownloadActivity list) throws Exception {
		list.getWindow().getDecorView().findViewWithTag(MM_APP).performLongClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		phone.idle();
	}

	/** Without a SIM card there is no subscriber to bill: no order is asked for. */
	@Test
	public void noSimCardNoOrder() throws Exception {
		Context ctx = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE)).setSubscriberId(null);
		MainActivity main = phone.startMain();
		phone.inRowOf(main, R.id.appsDownload, R.id.appsName, "Note Pad").performClick();
		assertEquals("请插入手机卡", ShadowToast.getTextOfLatestToast());
		for (int i = 0; i < 20; i++) {
			phone.idle();
		}
		assertEquals("请插入手机卡", ShadowToast.getTextOfLatestToast());
	}

	private String awaitToast(String text) throws Exception {
		for (int i = 0; i < 200 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
			phone.idle();
		}
		return ShadowToast.getTextOfLatestToast();
	}

	/** The subscriber pays the order at the store. */
	private static void pay(String appId, String imsi) {
		store.setPaid(appId, imsi);
	}
}
