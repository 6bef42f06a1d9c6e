/*
 * Presenter contract of the YouTube player screen. It binds IBasePresenter to IYoutubePlayerView
 * and adds no methods.
 */
package eu.talvazo.invictusssd.ui.youtube

import eu.talvazo.invictusssd.di.PerActivity
import eu.talvazo.invictusssd.ui.base.IBasePresenter

@PerActivity
interface IYoutubePlayerPresenter<V : IYoutubePlayerView> : IBasePresenter<V>
