/*
 * Describes the two account sections as enum constants, each pairing title, description and image
 * resources with the activity to start; both open PdfActivity.
 */
package eu.talvazo.invictusssd.data.models

import eu.talvazo.invictusssd.R
import eu.talvazo.invictusssd.ui.pdf.PdfActivity

class AccountSectionModel {
    /**
     * urlFile starts empty and is a var on a singleton constant, so a value set at runtime is seen
     * by every reader of that constant.
     */
    enum class AccountSectionsEnum(val titleResource: Int,
                                   val descriptionResource: Int,
                                   val imageResource: Int,
                                   val classToLaunch: Class<*>,
                                   var urlFile: String){

        MyINVICTUS(R.string.section_my_invictus,
                R.string.section_my_invictus_description,
                R.drawable.img_section_my_invictus,
                PdfActivity::class.java,
                ""),

        MyCHECK(R.string.section_my_check,
                R.string.section_my_check_description,
                R.drawable.img_section_my_check,
                PdfActivity::class.java,
                "")
    }
}
