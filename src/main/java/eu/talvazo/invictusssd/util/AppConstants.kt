package eu.talvazo.invictusssd.util

/**
 * Keys of the extras that screens pass to each other, and names of the Parse config parameters.
 */
object AppConstants {

    const val BUNDLE_KEY_URL = "bundle_key_url"
    const val BUNDLE_KEY_TITLE = "bundle_key_title"
    const val BUNDLE_KEY_VIDEO_ID = "bundle_key_video_id"
    const val BUNDLE_KEY_GYM_ID = "bundle_key_gym_id"
    const val BUNDLE_KEY_COURSE = "bundle_key_course"
    const val BUNDLE_KEY_PROMOTION = "bundle_key_promotion"
    const val BUNDLE_KEY_RECIPE = "bundle_key_recipe"

    const val PARAMETER_PARSE_YOUTUBE_CHANNEL_ID = "youtubeChannelId"
    const val PARAMETER_PARSE_WEB_SITE = "webSite"
    const val PARAMETER_LATITUDE = "latitude"
    const val PARAMETER_LONGITUDE = "longitude"
}
