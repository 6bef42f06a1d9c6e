package eu.talvazo.invictusssd.data.models.videos

/**
 * The fields of a YouTube search response that the app reads. nextPageToken is null on the last
 * page.
 */
class YoutubeResponse(val items: MutableList<Video>, val nextPageToken: String?)
