/*
 * View contract for the PDF screen: prepare the viewer and title, then display the downloaded
 * file.
 */
package eu.talvazo.invictusssd.ui.pdf

import eu.talvazo.invictusssd.ui.base.IBaseView

interface IPdfView : IBaseView {
    fun initView(pdfUrl: String, title: String)
    fun attachPdf(fileName: String)
}
