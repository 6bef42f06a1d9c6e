/*
 * Binds a list of videos to item_video rows that show the snippet title, a formatted publish date
 * and the high thumbnail, which is loaded through Glide. listVideos must be assigned before use
 * and grows in place through appendList. Clicking a row's container passes its video to
 * listenerVideoClick.
 */
package eu.talvazo.invictusssd.adapters

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import eu.talvazo.invictusssd.GlideApp
import eu.talvazo.invictusssd.R
import eu.talvazo.invictusssd.data.models.videos.Video
import eu.talvazo.invictusssd.util.Commons
import kotlinx.android.synthetic.main.item_video.view.*

class VideosAdapter(

        val context: Context,
        private val listenerVideoClick: ((Video) -> Unit)

) : RecyclerView.Adapter<VideosAdapter.Holder>() {

    lateinit var listVideos: MutableList<Video>

    // No change notification is sent here, so the rows on screen change only after the adapter is
    // notified elsewhere.
    fun appendList(list: List<Video>) {
        listVideos.addAll(list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_video, parent, false), context)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(listVideos[position], listenerVideoClick)
    }

    override fun getItemCount(): Int {
        return listVideos.size
    }

    class Holder(itemView: View, val context: Context) : RecyclerView.ViewHolder(itemView) {
        fun bind(video: Video, listener: (Video) -> Unit) {
            with(itemView) {
                title.text = video.snippet.title
                // publishedAt is parsed into a date by Commons.stringToDate, then formatted for
                // display with the holder's context.
                time.text = Commons.formatDate(Commons.stringToDate(video.snippet.publishedAt), context)
                GlideApp.with(itemView.context)
                        .load(video.snippet.thumbnails.high.url)
                        .into(image)
                // Replaced on each bind, so a recycled row reports the video it now shows.
                container.setOnClickListener {
                    listener.invoke(video)
                }
            }
        }
    }
}
