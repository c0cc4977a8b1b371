package com.mobile.neng.apps;

import backend.BackendServer;
import weiboservice.WeiboServer;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Starts the stand-in servers in this test JVM, on free ports of 127.0.0.1, before any test runs,
 * and points the app at them through the system properties its URL constants read.
 */
public class StandIns extends RunListener {

	@Override
	public void testRunStarted(Description description) throws Exception {
		if (System.getProperty("neng.baseUrl") == null) {
			BackendServer backend = new BackendServer();
			String base = backend.baseUrl(backend.start(0));
			System.setProperty("neng.baseUrl", base);
			// the upload hosts and the location lookup the app names are served by the backend stand-in too
			for (String host : new String[] { "neng.upload.example", "neng.upload.backup.example", "neng.upload.appstore.example",
					"neng.upload.photo-service.example", "neng.www.google.com" }) {
				System.setProperty(host, base);
			}
			WeiboServer weibo = new WeiboServer();
			weibo.start(0);
			weibo.setClientProperties();
		}
	}
}
