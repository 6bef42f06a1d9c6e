/*
 * Renders one row per course intensity, each row holding a horizontal list of that intensity's
 * courses. Intensities with no courses are collapsed instead of removed, so the row count always
 * equals courseIntensities.size. On each bind, a row gets a fresh CoursesAdapter and shares one
 * recycled view pool with the other rows. Course taps and end-of-scroll page requests go to the
 * two callbacks given to the constructor. courseIntensities must be assigned before the outer list
 * lays out.
 */
package eu.talvazo.invictusssd.adapters

import android.content.Context
import android.support.v4.view.ViewCompat
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import eu.talvazo.invictusssd.R
import eu.talvazo.invictusssd.data.models.Course
import eu.talvazo.invictusssd.data.models.CourseIntensityEnum
import eu.talvazo.invictusssd.util.EndlessRecyclerViewScrollListener
import eu.talvazo.invictusssd.util.SpaceHorizontalItemDecoration

class CourseIntensitiesAdapter(val context: Context, private val listenerClickCourse: (Course) -> Unit, private val listenerLoadMore: (CourseIntensityEnum, Int, RecyclerView?) -> Unit) :
        RecyclerView.Adapter<CourseIntensitiesAdapter.Holder>() {

    lateinit var courseIntensities: List<CourseIntensityEnum>

    /**
     * Shared by every nested course list, so card views scrolled out of one row can be reused in
     * another. Holder is an inner class so it can reach this pool.
     */
    val recyclerViewPool: RecyclerView.RecycledViewPool = RecyclerView.RecycledViewPool()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_course_intesities, parent, false)
        return Holder(itemView, context)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(courseIntensities[position], listenerClickCourse, listenerLoadMore)
    }

    override fun getItemCount(): Int {
        return courseIntensities.size
    }

    inner class Holder(itemView: View, val context: Context) : RecyclerView.ViewHolder(itemView) {
        fun bind(courseIntensityEnum: CourseIntensityEnum, listenerClickCourse: (Course) -> Unit, listenerLoadMore: (CourseIntensityEnum, Int, RecyclerView?) -> Unit) {

            // A row with no courses keeps its slot but hides both the title and the list.
            if (!courseIntensityEnum.courses.isEmpty()) {
                itemView.findViewById<TextView>(R.id.title_intensity).text = itemView.context.getString(courseIntensityEnum.titleResource)
                // A recycled holder may come from an intensity that had no courses.
                itemView.findViewById<TextView>(R.id.title_intensity).visibility = View.VISIBLE
                itemView.findViewById<RecyclerView>(R.id.recycler_view_courses).visibility = View.VISIBLE

                val coursesAdapter = CoursesAdapter(itemView.context, listenerClickCourse)
                // toMutableList copies the courses, so the nested adapter does not hold the
                // intensity's own list object.
                coursesAdapter.listCourse = courseIntensityEnum.courses.toMutableList()

                // Decoration and animator are set only once per recycled view
                if (itemView.findViewById<RecyclerView>(R.id.recycler_view_courses).itemDecorationCount < 1) {
                    itemView.findViewById<RecyclerView>(R.id.recycler_view_courses).addItemDecoration(SpaceHorizontalItemDecoration(itemView.context.resources.getDimensionPixelSize(R.dimen.list_margin)))
                    itemView.findViewById<RecyclerView>(R.id.recycler_view_courses).itemAnimator = DefaultItemAnimator()
                }

                // Tells the nested list that changes in its contents do not change its own size,
                // so it can skip relayout on item changes.
                itemView.findViewById<RecyclerView>(R.id.recycler_view_courses).setHasFixedSize(true)
                itemView.findViewById<RecyclerView>(R.id.recycler_view_courses).setRecycledViewPool(recyclerViewPool)

                // Requests more courses of this intensity when the horizontal list is scrolled to its end;
                // a recycled holder drops the listener of the intensity it showed.
                itemView.findViewById<RecyclerView>(R.id.recycler_view_courses).clearOnScrollListeners()
                itemView.findViewById<RecyclerView>(R.id.recycler_view_courses)
                        .addOnScrollListener(object : EndlessRecyclerViewScrollListener((itemView.findViewById<RecyclerView>(R.id.recycler_view_courses).layoutManager) as LinearLayoutManager) {
                            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?) {
                                // A zero count sends no request. Otherwise the count is passed on
                                // as it stands, e.g. 10 loaded courses gives
                                // listenerLoadMore(intensity, 10, view).
                                if (totalItemsCount > 0) {
                                    listenerLoadMore(courseIntensityEnum, totalItemsCount, view)
                                }
                            }
                        })

                // Screen readers skip this nested list and every course card inside it.
                ViewCompat.setImportantForAccessibility(itemView.findViewById<RecyclerView>(R.id.recycler_view_courses), ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS)
                // Replacing the adapter drops any courses a recycled row showed for its previous
                // intensity.
                itemView.findViewById<RecyclerView>(R.id.recycler_view_courses).adapter = coursesAdapter
            } else {
                // Both views must be hidden, since a recycled holder may still show an intensity
                // that had courses.
                itemView.findViewById<TextView>(R.id.title_intensity).visibility = View.GONE
                itemView.findViewById<RecyclerView>(R.id.recycler_view_courses).visibility = View.GONE
            }
        }
    }
}
