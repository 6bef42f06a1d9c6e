/*
 * Shows Course items in a RecyclerView: each position inflates item_course, and Holder.bind fills
 * in the title, a formatted time and a Glide-loaded thumbnail. listCourse must be assigned before
 * the first count or bind, and appendList grows that same list. Tapping a row's container hands
 * its Course to the callback given at construction.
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
import eu.talvazo.invictusssd.data.models.Course

class CoursesAdapter(val context: Context,
        private val listenerCourseClick: (Course) -> Unit): RecyclerView.Adapter<CoursesAdapter.Holder>()
{
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException. It is
     * mutable so that appendList can add to it.
     */
    lateinit var listCourse: MutableList<Course>
    /**
     * Appends in place without any change notification, so new rows show only once the caller
     * notifies the adapter.
     */
    fun appendList(list: List<Course>) {
        listCourse.addAll(list)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_course, parent, false), context)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(listCourse[position], listenerCourseClick)
    }

    override fun getItemCount(): Int {
        return listCourse.size
    }

    class Holder(itemView: View, val context: Context): RecyclerView.ViewHolder(itemView) {
        fun bind(course: Course, listener: (Course) -> Unit)
        {
            itemView.findViewById<TextView>(R.id.title).text = course.title
            itemView.findViewById<TextView>(R.id.label_time).text =
                    String.format(itemView.context.resources.getString(R.string.label_time), course.time)
            GlideApp.with(itemView.context)
                    .load(course.thumbUrl)
                    .into(itemView.findViewById<ImageView>(R.id.image))
            // The listener is reset on every bind, so a recycled row reports the course it now
            // shows.
            itemView.findViewById<ConstraintLayout>(R.id.container).setOnClickListener {
                listener(course)
            }
        }
    }
}
