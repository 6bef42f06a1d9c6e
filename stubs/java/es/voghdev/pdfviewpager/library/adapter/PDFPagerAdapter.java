/*
 * Stand-in for the PDF viewer library (not served here): pages through a PDF that lies in the
 * app's cache under the given file name, one page a view, drawn with Android's PdfRenderer. Where
 * the file can't be opened or the platform has no PdfRenderer at work (Robolectric), it has no
 * pages.
 */
package es.voghdev.pdfviewpager.library.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;

public class PDFPagerAdapter extends PagerAdapter {

  private final Context context;

  private final PdfRenderer renderer;

  public PDFPagerAdapter(Context context, String fileName) {
    this.context = context;
    PdfRenderer opened;
    try {
      opened =
          new PdfRenderer(
              ParcelFileDescriptor.open(
                  new File(context.getCacheDir(), fileName), ParcelFileDescriptor.MODE_READ_ONLY));
    } catch (IOException | LinkageError e) {
      opened = null;
    }
    renderer = opened;
  }

  @Override
  public int getCount() {
    return renderer == null ? 0 : renderer.getPageCount();
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    PdfRenderer.Page page = renderer.openPage(position);
    Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(Color.WHITE);
    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
    page.close();
    ImageView imageView = new ImageView(context);
    imageView.setImageBitmap(bitmap);
    container.addView(imageView);
    return imageView;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }
}
