/*
 * The contract for the gyms presenter: base presenter and list callbacks, plus a handler for a
 * tapped gym.
 */
package eu.talvazo.invictusssd.ui.gyms

import eu.talvazo.invictusssd.data.models.Gym
import eu.talvazo.invictusssd.di.PerActivity
import eu.talvazo.invictusssd.ui.base.IBaseListPresenter
import eu.talvazo.invictusssd.ui.base.IBasePresenter

@PerActivity
interface IGymsPresenter<V : IGymsView> : IBasePresenter<V>, IBaseListPresenter {

    fun onGymClick(gym: Gym)

}
