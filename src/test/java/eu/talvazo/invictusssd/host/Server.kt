/*
 * Talks to the Parse server over its REST interface from the tests' side, sending the app id and
 * master key read from the config file. It queries and updates classes, hides matching objects
 * behind an empty ACL while a block runs, and creates members whose profile expiry the caller
 * chooses. Every request goes through call, which returns the reply body as JSON whether the
 * status is a success or an error.
 */
package eu.talvazo.invictusssd.host

import org.json.JSONArray
import org.json.JSONObject

import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

/**
 * The tests' own calls to the Parse stand-in with the master key (stubs/config.json). The seed
 * leaves every member expired; a test makes the member with a valid membership that it needs here.
 */
object Server {

    /**
     * profileId is the objectId of the member's UserProfile, the handle that setExpire needs.
     */
    class Member(val username: String, val password: String, val firstName: String, val profileId: String)

    /**
     * The relative path is resolved against the working directory, so the tests must run where
     * ../stubs exists.
     */
    private val config = JSONObject(File("../stubs/config.json").readText())

    fun call(method: String, path: String, body: JSONObject? = null): JSONObject {
        val connection = URL(config.getString("serverURL") + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        connection.setRequestProperty("X-Parse-Application-Id", config.getString("appId"))
        connection.setRequestProperty("X-Parse-Master-Key", config.getString("masterKey"))
        if (body != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toString().toByteArray()) }
        }
        /**
         * Reading responseCode sends the request; replies of 400 and up are read from errorStream,
         * since inputStream would throw, so Parse's JSON error body reaches the caller.
         */
        val stream = if (connection.responseCode < 400) connection.inputStream else connection.errorStream
        return JSONObject(stream.bufferedReader().readText())
    }

    /**
     * The where clause is URL-encoded JSON, as Parse's REST queries take it; only the results
     * array is returned.
     */
    fun query(className: String, where: JSONObject): JSONArray =
            call("GET", "/classes/$className?where=" + URLEncoder.encode(where.toString(), "UTF-8")).getJSONArray("results")

    /** Runs block while the objects of className that match where are hidden from the app. */
    fun <T> hidden(className: String, where: JSONObject, block: () -> T): T {
        // The objects are looked up once, before their ACL changes, so the same list is restored
        // afterwards.
        val objects = query(className, where)
        fun setAcl(acl: JSONObject) {
            for (i in 0 until objects.length()) {
                call("PUT", "/classes/$className/" + objects.getJSONObject(i).getString("objectId"), JSONObject().put("ACL", acl))
            }
        }
        // An empty ACL grants no user access, so the app's requests no longer see these objects,
        // while the master key still reaches them.
        setAcl(JSONObject())
        try {
            return block()
        } finally {
            // Restoring sets public read and write on every matched object, whatever ACL it had
            // before.
            setAcl(JSONObject().put("*", JSONObject().put("read", true).put("write", true)))
        }
    }

    /**
     * Takes the first gym with that title; getJSONObject(0) throws when none matches.
     */
    fun gymId(title: String): String =
            query("CorsiPalestre", JSONObject().put("title", title)).getJSONObject(0).getString("objectId")

    private fun date(date: Date): JSONObject {
        // Parse's Date type carries an ISO string with milliseconds; formatting in UTC makes the
        // literal Z suffix true.
        val iso = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        iso.timeZone = TimeZone.getTimeZone("UTC")
        return JSONObject().put("__type", "Date").put("iso", iso.format(date))
    }

    private fun seededProfile() = query("UserProfile", JSONObject().put("email", "member@example.com")).getJSONObject(0)

    /** A new member whose profile expires at expire (none: no expiry date), with the seeded files. */
    fun createMember(expire: Date?, exercises: Boolean = true, results: Boolean = true): Member {
        // A random UUID keeps each created username unique.
        val username = "test-" + UUID.randomUUID()
        val user = call("POST", "/users", JSONObject().put("username", username).put("password", "secret")
                .put("firstName", "Anna").put("lastName", "Bianchi"))
        val seeded = seededProfile()
        // The profile points at the new _User by objectId and gets an email built from the unique
        // username.
        val profile = JSONObject()
                .put("user", JSONObject().put("__type", "Pointer").put("className", "_User").put("objectId", user.getString("objectId")))
                .put("email", "$username@example.com")
        // Without expire the profile has no expiry field at all.
        if (expire != null) profile.put("expire", date(expire))
        // The file fields are copied whole from the seeded profile, so each member gets the same
        // files; passing false leaves a field out.
        if (exercises) profile.put("fileExercises", seeded.getJSONObject("fileExercises"))
        if (results) profile.put("fileResults", seeded.getJSONObject("fileResults"))
        return Member(username, "secret", "Anna", call("POST", "/classes/UserProfile", profile).getString("objectId"))
    }

    fun setExpire(member: Member, expire: Date) {
        call("PUT", "/classes/UserProfile/${member.profileId}", JSONObject().put("expire", date(expire)))
    }

    fun seededFileUrl(): String = seededProfile().getJSONObject("fileExercises").getString("url")

    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms, a Long so that multiples of it do not overflow Int.
     */
    const val DAY = 24 * 60 * 60 * 1000L
}
