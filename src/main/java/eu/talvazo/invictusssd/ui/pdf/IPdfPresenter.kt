/*
 * Declares the PDF screen's presenter contract, which adds download success and failure callbacks
 * that the activity forwards.
 */
package eu.talvazo.invictusssd.ui.pdf

import eu.talvazo.invictusssd.di.PerActivity
import eu.talvazo.invictusssd.ui.base.IBasePresenter

@PerActivity
interface IPdfPresenter<V : IPdfView> : IBasePresenter<V>{
    fun onPdfDownloadSuccess(url: String)
    fun onPdfDownloadFail()
}
