/*
 * Shows Gym items in a RecyclerView, one item_gym row per entry with its title and a Glide-loaded
 * background image. listGyms must be assigned before the RecyclerView asks for a count. It is
 * read-only here, so new data means assigning a new list. A tap on a row's container passes that
 * Gym to the constructor's callback.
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
import eu.talvazo.invictusssd.data.models.Gym

class GymsAdapter(
        val context: Context,
        private val listenerGymClick: (Gym) -> Unit): RecyclerView.Adapter<GymsAdapter.Holder>() {
    lateinit var listGyms: List<Gym>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // Inflates with the adapter's context, not the parent's.
        return Holder(LayoutInflater.from(context).inflate(R.layout.item_gym, parent, false), context)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(listGyms[position], listenerGymClick)
    }

    override fun getItemCount(): Int {
        return listGyms.size
    }

    class Holder(itemView: View, val context: Context): RecyclerView.ViewHolder(itemView) {
        fun bind(gym: Gym, listener: (Gym) -> Unit)
        {
            itemView.findViewById<TextView>(R.id.title).text = gym.title
            // Glide replaces any earlier load aimed at this ImageView, so a recycled row does not
            // keep the old image.
            GlideApp.with(itemView.context)
                    .load(gym.imageUrl)
                    .into(itemView.findViewById<ImageView>(R.id.image_background))
            itemView.findViewById<ConstraintLayout>(R.id.container).setOnClickListener {
                listener(gym)
            }
        }
    }
}
