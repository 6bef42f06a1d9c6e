/*
 * Browser screen contract: the presenter passes the URL to show to initView.
 */
package eu.talvazo.invictusssd.ui.browser

import eu.talvazo.invictusssd.ui.base.IBaseView

interface IBrowserView : IBaseView {

    fun initView(url: String)

}
