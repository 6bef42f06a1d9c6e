/*
 * Stand-in for the PDF viewer library (not served here): file names of downloads.
 */
package es.voghdev.pdfviewpager.library.util;

public class FileUtil {

  /** The last segment of the URL's path, e.g. "a.pdf" for "http://host/files/a.pdf". */
  public static String extractFileNameFromURL(String url) {
    return url.substring(url.lastIndexOf('/') + 1);
  }
}
