/*
 * Shows Promotion items in a RecyclerView. Each item_promotion row holds the title, a date
 * formatted by Commons.formatDate and a Glide-loaded thumbnail. listPromotions must be assigned
 * before the first count or bind, and appendList extends that same list in place. A tap on a row's
 * container passes its Promotion to the constructor's callback.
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
import eu.talvazo.invictusssd.data.models.Promotion
import eu.talvazo.invictusssd.util.Commons

class PromotionsAdapter(
        val context: Context,
        private val listenerPromotionClick: (Promotion) -> Unit): RecyclerView.Adapter<PromotionsAdapter.Holder>()
{
    /**
     * This is mutable so that appendList can add to it. Reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listPromotions: MutableList<Promotion>
    /**
     * Sends no change notification, so added rows appear only after the caller notifies the
     * adapter.
     */
    fun appendList(list: List<Promotion>) {
        listPromotions.addAll(list)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_promotion, parent, false), context)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(listPromotions[position], listenerPromotionClick)
    }

    override fun getItemCount(): Int {
        return listPromotions.size
    }

    class Holder(itemView: View, val context: Context): RecyclerView.ViewHolder(itemView) {
        fun bind(promotion: Promotion, listener: (Promotion) -> Unit)
        {
            itemView.findViewById<TextView>(R.id.title).text = promotion.title
            itemView.findViewById<TextView>(R.id.time).text = Commons.formatDate(promotion.date, itemView.context)
            // Glide drops any earlier load for this ImageView, so a recycled row does not show the
            // previous thumbnail.
            GlideApp.with(itemView.context)
                    .load(promotion.thumbUrl)
                    .into(itemView.findViewById<ImageView>(R.id.image))
            itemView.findViewById<ConstraintLayout>(R.id.container).setOnClickListener {
                listener(promotion)
            }
        }
    }
}
