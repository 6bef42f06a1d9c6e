/*
 * Shows account sections as RecyclerView rows, each filled from one enum constant's title,
 * description and background image. Taps are reported back as the tapped constant through the
 * callback passed in. The adapter reads listSections both for the count and for binding, so the
 * list must be assigned before the RecyclerView asks for items.
 */
package eu.talvazo.invictusssd.adapters

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import eu.talvazo.invictusssd.GlideApp
import eu.talvazo.invictusssd.R
import eu.talvazo.invictusssd.data.models.AccountSectionModel
import eu.talvazo.invictusssd.data.models.AccountSectionModel.AccountSectionsEnum

class AccountSectionAdapter(val context: Context, private val listenerSectionClick: (AccountSectionsEnum) -> Unit)
    : RecyclerView.Adapter<AccountSectionAdapter.Holder>() {

    /**
     * Must be set before the adapter is attached, since getItemCount reads it and lateinit throws
     * if it is unset. Reassigning it does not notify the RecyclerView by itself.
     */
    lateinit var listSections: List<AccountSectionModel.AccountSectionsEnum>

    override fun getItemCount(): Int {
        return listSections.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_account_section, parent, false)
        return Holder(itemView, context)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = listSections[position]
        holder.bind(item, listenerSectionClick)
    }

    class Holder(itemView: View, val context: Context) : RecyclerView.ViewHolder(itemView) {
        fun bind(section: AccountSectionsEnum, listener: (AccountSectionsEnum) -> Unit) {

            // Resource IDs come from the enum constant, so the text always matches the section
            // bound to this row.
            itemView.findViewById<TextView>(R.id.title).text = itemView.context.resources.getString(section.titleResource)
            itemView.findViewById<TextView>(R.id.description).text = itemView.context.resources.getString(section.descriptionResource)

            // Goes through the generated GlideApp API, so the disk cache set in MyAppGlideModule
            // applies to these images.
            GlideApp
                    .with(itemView.context)
                    .asDrawable()
                    .load(section.imageResource)
                    .into(itemView.findViewById<ImageView>(R.id.image_background))

            // The click listener is replaced on every bind, so a recycled row reports the section
            // it shows now, not the one it showed before.
            itemView.findViewById<ConstraintLayout>(R.id.container).setOnClickListener {
                listener(section)
            }
        }
    }
}
