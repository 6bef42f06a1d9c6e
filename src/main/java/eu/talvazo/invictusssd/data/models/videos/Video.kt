package eu.talvazo.invictusssd.data.models.videos

/**
 * One search result: id.videoId, and the snippet's title, publishedAt and high thumbnail.
 */
class Video(val id: Id, val snippet: Snippet) {

    class Id(val videoId: String?)

    class Snippet(val title: String, val publishedAt: String, val thumbnails: Thumbnails)

    class Thumbnails(val high: Thumbnail)

    class Thumbnail(val url: String)
}
