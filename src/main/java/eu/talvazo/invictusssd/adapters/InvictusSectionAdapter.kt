/*
 * Shows InvictusSectionsEnum values as tappable cards in a RecyclerView. Each
 * item_invictus_section row takes its title from the enum's string resource id and its background
 * from the enum's imageResource, which Glide loads as a drawable. listSections must be assigned
 * before the first count. A tap on a row's container hands its enum value to the constructor's
 * callback.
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
import eu.talvazo.invictusssd.data.models.InvictusSectionModel.InvictusSectionsEnum

class InvictusSectionAdapter(
        val context: Context,
        private val listenerSectionClick: (InvictusSectionsEnum) -> Unit): RecyclerView.Adapter<InvictusSectionAdapter.Holder>() {

    lateinit var listSections: List<InvictusSectionsEnum>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_invictus_section, parent, false), context)
    }

    override fun getItemCount(): Int {
        return listSections.size
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(listSections[position], listenerSectionClick)
    }

    class Holder(itemView: View, val context: Context): RecyclerView.ViewHolder(itemView) {

        fun bind(section: InvictusSectionsEnum, listener: (InvictusSectionsEnum) -> Unit) {
            // titleResources is resolved through getString, so the text follows the device's
            // current locale.
            itemView.findViewById<TextView>(R.id.title).text = itemView.context.resources.getString(section.titleResources)
            GlideApp.with(itemView.context)
                    .asDrawable()
                    .load(section.imageResource)
                    .into(itemView.findViewById<ImageView>(R.id.image_background))
            // The listener is reset on every bind, so a recycled row reports the section it now
            // shows.
            itemView.findViewById<ConstraintLayout>(R.id.container).setOnClickListener {
                listener(section)
            }
        }
    }
}
