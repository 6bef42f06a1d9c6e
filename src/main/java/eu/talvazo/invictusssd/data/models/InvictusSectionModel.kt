/*
 * Lists the main sections of the app, each enum constant tying a title string and a drawable to
 * the activity a tap on that section should open. The sections list fixes which sections are
 * offered and in what order.
 */
package eu.talvazo.invictusssd.data.models

import eu.talvazo.invictusssd.R
import eu.talvazo.invictusssd.ui.browser.BrowserActivity
import eu.talvazo.invictusssd.ui.gym.GymActivity
import eu.talvazo.invictusssd.ui.gyms.GymsActivity
import eu.talvazo.invictusssd.ui.promotions.PromotionsActivity
import eu.talvazo.invictusssd.ui.videos.VideosActivity

class InvictusSectionModel {
        enum class InvictusSectionsEnum(val titleResources: Int,
                                        val imageResource: Int,
                                        val classToLaunch: Class<*>?) {
            GYM(R.string.section_gym,
                    R.drawable.img_section_gym,
                    GymActivity::class.java),
            COURSES(R.string.section_courses,
                    R.drawable.img_section_courses,
                    GymsActivity::class.java),
            VIDEOS(R.string.section_videos,
                    R.drawable.img_section_videos,
                    VideosActivity::class.java),
            PROMOTIONS(R.string.section_promotions,
                    R.drawable.img_section_promotions,
                    PromotionsActivity::class.java),
            WEB_SITE(R.string.section_web_site,
                    R.drawable.img_section_web_site,
                    BrowserActivity::class.java)
        }

        /**
         * Built per instance, so each InvictusSectionModel holds its own list; it names all five
         * constants in declaration order, GYM first and WEB_SITE last.
         */
        val sections: ArrayList<InvictusSectionsEnum> = arrayListOf(InvictusSectionsEnum.GYM, InvictusSectionsEnum.COURSES,
                InvictusSectionModel.InvictusSectionsEnum.VIDEOS, InvictusSectionModel.InvictusSectionsEnum.PROMOTIONS,
                InvictusSectionModel.InvictusSectionsEnum.WEB_SITE)
    }
