/*
 * Drives the PDF screen: it reads the URL and title from the launch bundle, asks the view to build
 * the viewer and show a loader, and on the download result hides the loader and then either
 * attaches the file or shows an error.
 */
package eu.talvazo.invictusssd.ui.pdf

import android.os.Bundle

import es.voghdev.pdfviewpager.library.util.FileUtil

import eu.talvazo.invictusssd.R
import eu.talvazo.invictusssd.data.DataManager
import eu.talvazo.invictusssd.ui.base.BasePresenter
import eu.talvazo.invictusssd.util.AppConstants

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

class PdfPresenter<V : IPdfView> @Inject constructor(dataManager: DataManager, compositeDisposable: CompositeDisposable) : BasePresenter<V>(dataManager, compositeDisposable), IPdfPresenter<V> {

    override fun initPresenter(bundle: Bundle?) {
        super.initPresenter(bundle)
        // With a null bundle the view is never set up, so no viewer is built and no download
        // starts.
        bundle?.let {
            view?.initView(bundle.getString(AppConstants.BUNDLE_KEY_URL), bundle.getString(AppConstants.BUNDLE_KEY_TITLE))
            view?.showProgress()
        }

    }

    override fun onPdfDownloadSuccess(url: String) {
        view?.hideProgress()
        view?.let {
            // Keeps only the part after the last slash, e.g. a URL ending in /docs/a.pdf gives
            // a.pdf, the name the viewer opens.
            val fileName = FileUtil.extractFileNameFromURL(url)
            it.attachPdf(fileName)
        }
    }

    override fun onPdfDownloadFail() {
        view?.hideProgress()
        view?.let {
            it.showSnackbarMessage(R.string.msg_error_download_pdf)
        }
    }
}
