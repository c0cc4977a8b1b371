/*
 * Background thread that fetches the order reply from the URL built in
 * DownloadManager.startDownload. It SAX-parses the reply into the manager's shared
 * OrderResponseHandler, then sends empty message 0 to the manager's messageHandler, which reads
 * the result from that same handler. On any exception the stack trace is printed and no message is
 * sent.
 */
package com.mobile.neng.apps.ydmm;

import android.os.Handler;
import android.util.Log;

import com.mobile.neng.apps.ydmm.b.OrderResponseHandler;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

/**
 * 请求下载链接的线程
 */
final class UrlFetchThread extends Thread {
    private DownloadManager manager;
    private final String url;

    UrlFetchThread(DownloadManager eventHandler, String url) {
        manager = eventHandler;
        this.url = url;
    }

    @Override
    public final void run() {
        super.run();
        try {
            String url = this.url;

            Handler handler = manager.messageHandler;
            OrderResponseHandler orderResponseHandler = manager.responseHandler;
            Log.e("url", "url:"+url);
            URL apkUrl = new URL(url);

            URLConnection urlConnection = apkUrl.openConnection();
            // Connecting and reading each give up after 30 seconds, which ends in the catch block.
            urlConnection.setConnectTimeout(30000);
            urlConnection.setReadTimeout(30000);
            urlConnection.connect();
            InputStream inStream = urlConnection.getInputStream();
            try {
                SAXParserFactory spf = SAXParserFactory.newInstance();
                // the handler reads localName, which a parser fills in only when namespace aware
                spf.setNamespaceAware(true);
                SAXParser sp = spf.newSAXParser();
                sp.parse(inStream, orderResponseHandler);

                // Sent only after parse returns without throwing.
                handler.sendEmptyMessage(0);
            } finally {
                // The stream is closed whether or not parsing throws.
                inStream.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
