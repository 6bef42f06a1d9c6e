/*
 * The contract for the gyms view: adds showing the gym list and going to a gym's courses.
 */
package eu.talvazo.invictusssd.ui.gyms

import eu.talvazo.invictusssd.data.models.Gym
import eu.talvazo.invictusssd.ui.base.IBaseView

interface IGymsView : IBaseView {

    fun initList(gyms: List<Gym>)

    fun openCourses(gymId: String)

}
