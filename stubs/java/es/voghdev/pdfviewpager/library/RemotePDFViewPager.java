/*
 * Stand-in for the PDF viewer library (not served here): a ViewPager that downloads the URL into
 * the app's cache as soon as it is made, and tells the listener the progress, the success with the
 * downloaded file's path, or the failure, on the main thread.
 */
package es.voghdev.pdfviewpager.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class RemotePDFViewPager extends ViewPager {

  public RemotePDFViewPager(Context context, final String url, final DownloadFile.Listener listener) {
    super(context);
    final File destination = new File(context.getCacheDir(), FileUtil.extractFileNameFromURL(url));
    final Handler mainThread = new Handler(Looper.getMainLooper());
    new Thread(() -> {
      try {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
          throw new java.io.IOException("HTTP " + connection.getResponseCode() + " for " + url);
        }
        int total = connection.getContentLength();
        try (InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(destination)) {
          byte[] buffer = new byte[8192];
          int done = 0;
          for (int read; (read = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, read);
            done += read;
            final int progress = done;
            mainThread.post(() -> listener.onProgressUpdate(progress, total));
          }
        }
        mainThread.post(() -> listener.onSuccess(url, destination.getAbsolutePath()));
      } catch (final Exception e) {
        mainThread.post(() -> listener.onFailure(e));
      }
    }).start();
  }
}
