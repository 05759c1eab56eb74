// Stand-in for the app's servers, for runs and tests under Robolectric: the content gateway's schema, answered from
// the made-up sample content in appserver.json and from the state that the app's mutations change (favourites,
// profiles, search history, continue watching, votes). Compiled with the tests only.
package appserver

import com.google.gson.Gson
import com.google.gson.ToNumberPolicy
import java.io.File
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

@Suppress("UNCHECKED_CAST")
internal class Gateway(private val baseUrl: String) {
    val data: Map<String, Any?> = Gson().newBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()
        .fromJson(File("../stubs/appserver/appserver.json").reader(), Map::class.java) as Map<String, Any?> // read from app/

    /** Every object of the sample content that has an id, by id; each gets its type name from its list's name. */
    private val nodes = LinkedHashMap<String, MutableMap<String, Any?>>()
    private val defaults = data["defaults"] as Map<String, Map<String, Any?>>

    init {
        for ((typeName, list) in data) {
            if (!typeName[0].isUpperCase()) continue
            for (node in list as List<MutableMap<String, Any?>>) {
                node["__typename"] = typeName
                nodes[node["id"] as String] = node
            }
        }
    }

    // The account's state, which mutations change.
    val profiles = (data["profiles"] as List<Map<String, Any?>>).map { LinkedHashMap(it) }.toMutableList()
    private val favorites = (data["favorites"] as List<String>).toMutableList()
    private val searchHistory = mutableListOf<String>()
    private val continueWatching = (data["continueWatching"] as List<Map<String, Any?>>).map { LinkedHashMap(it) }.toMutableList()
    private val votes = mutableMapOf<String, List<Map<String, Any?>>>()
    private var added = 0

    /** The app's feature-toggle header: a TV asks for the single panels in place of a multi-single panel. */
    private var multiSinglePanel = true

    /** Whether the request has a signed-in account's token: continue watching and profiles are the account's, and refused without. */
    private var signedIn = false

    /** The playback API's answer for a video: its metadata and where its stream is; null for no such video. */
    fun play(id: String): Map<String, Any?>? {
        val media = node(id, "Episode", "Movie", "Clip", "SportEvent", "Channel") ?: return null
        val type = media["__typename"] as String
        return mapOf(
            "id" to id, "bumpers" to mapOf("start" to "", "end" to ""), "items" to emptyList<Any>(), "userTier" to "svod",
            "metadata" to mapOf(
                "title" to media["title"], "description" to (media["synopsis"] as? Map<*, *>)?.get("brief"), "duration" to media["duration"],
                "image" to "${baseUrl}art/$id-main16x9.png", "isLive" to (type == "Channel" || type == "SportEvent"), "isClip" to (type == "Clip"),
                "type" to type.lowercase(), "seriesTitle" to node(node(media["seasonId"])?.get("seriesId"))?.get("title"), "hideAds" to true,
                "isArchive" to false, "episodeNumber" to media["episodeNumber"],
            ),
            // Channels, sport events and media with start over enabled also have a stream from their beginning.
            "playbackItem" to mapOf(
                "manifestUrl" to "${baseUrl}media/$id.m3u8", "type" to "hls", "isStitched" to false,
                "startoverManifestUrl" to "${baseUrl}media/$id-startover.m3u8"
                    .takeIf { type == "Channel" || type == "SportEvent" || media["isStartOverEnabled"] == true },
            ),
        )
    }

    /** The app's own link (tv4play://details/<id> or tv4play://play/<id>) to what an id or a slug names, if anything. */
    fun appLink(idOrSlug: String): String? = nodes.values.firstOrNull { it["id"] == idOrSlug || it["slug"] == idOrSlug }?.let {
        "tv4play://${if (it["__typename"] in listOf("Episode", "Clip", "Channel")) "play" else "details"}/${it["id"]}"
    }

    private fun all(typeName: String) = nodes.values.filter { it["__typename"] == typeName }

    private fun node(id: Any?, vararg typeNames: String) = nodes[id]?.takeIf { typeNames.isEmpty() || it["__typename"] in typeNames }

    /** Answers one GraphQL request: `{"data": ...}`, or `{"errors": [...]}` for what the schema doesn't have. */
    fun answer(request: Map<String, Any?>, activeProfileId: String?, signedIn: Boolean, multiSinglePanel: Boolean): Map<String, Any?> = try {
        this.multiSinglePanel = multiSinglePanel
        this.signedIn = signedIn
        val document = Document(request["query"] as? String ?: throw GraphQlError("Must provide query string."))
        val execution = Execution(
            document, request["operationName"] as? String, request["variables"] as? Map<String, Any?> ?: emptyMap(),
            ::isOfType, { parent, typeName, field, args -> field(parent, typeName, field, args, activeProfileId) }, ::toObject,
        )
        mapOf("data" to synchronized(this) { execution.run(emptyMap()) })
    } catch (e: GraphQlError) {
        mapOf("errors" to listOf(mapOf("message" to e.message)), "data" to null)
    }

    private fun isOfType(typeName: String, condition: String): Boolean = typeName == condition || typeName == "Page" && condition == "PageReference" ||
        runCatching {
            val type = Class.forName("se.tv4.tv4play.gatewayapi.graphql.type.$condition").getDeclaredField("type").apply { isAccessible = true }.get(null)
            (type as? com.apollographql.apollo3.api.UnionType)?.members?.any { it.name == typeName } == true
        }.getOrDefault(false)

    private fun field(parent: Map<String, Any?>, typeName: String, name: String, args: Map<String, Any?>, profileId: String?): Any? {
        val input = args["input"] as? Map<String, Any?> ?: args
        val value = when {
            typeName == "Query" || typeName == "Mutation" -> root(name, args, input, profileId)
            // Of the titles, only those the sample marks with hasLogo have a logo (a TV detail page shows it in place of the title).
            "__images" in parent -> mapOf("id" to "${parent["__images"]}-$name")
                .takeIf { name != "logo" || node(parent["__images"], "Series", "Movie")?.let { it["hasLogo"] == true } ?: true }
            typeName == "Image" && name == "source" -> parent["source"] ?: "${baseUrl}art/${parent["id"]}.png"
            name == "images" && parent["images"] == null -> mapOf("__images" to (parent["id"] ?: parent["title"].toString().lowercase().replace(Regex("[^a-z0-9]+"), "-")))
            name == "content" && parent["content"] == null -> when (typeName) {
                "Page" -> mapOf("panels" to (parent["panels"] as List<String>).flatMap {
                    if (!multiSinglePanel && node(it, "MultiSinglePanel") != null) node(it)!!["singlePanels"] as List<*> else listOf(it)
                })
                "ContinueWatchingPanel" -> if (signedIn) mapOf("items" to continueWatching) else throw GraphQlError("unauthorized")
                else -> mapOf("items" to parent["items"])
            }
            name == "episodes" && typeName == "Season" -> mapOf(
                "initialSortOrder" to "ASC",
                "items" to all("Episode").filter { it["seasonId"] == parent["id"] }.let { if (input["sortOrder"] == "DESC") it.reversed() else it },
            )
            name == "epg" && typeName == "Channel" -> epg(parent, args["date"])
            name == "numberOfEpisodes" && typeName == "Season" -> all("Episode").count { it["seasonId"] == parent["id"] }
            name == "allSeasonLinks" -> all("Season").filter { it["seriesId"] == parent["id"] }
                .map { mapOf("id" to it["id"], "seasonId" to it["id"], "title" to it["title"], "numberOfEpisodes" to all("Episode").count { e -> e["seasonId"] == it["id"] }) }
            name == "numberOfAvailableSeasons" -> all("Season").count { it["seriesId"] == parent["id"] }
            name == "series" && typeName == "Episode" -> node(all("Season").first { it["id"] == parent["seasonId"] }["seriesId"])
            name == "isFavorite" -> parent["id"] in favorites
            name == "progress" && "progress" !in parent -> if (!signedIn) null else continueWatching.firstOrNull { media(it)["id"] == parent["id"] }?.get("progress")
            name == "panels" && parent["panels"] == null -> mapOf("items" to all("ClipsPanel").filter { it["mediaId"] == parent["id"] })
            name == "hasPanels" -> all("ClipsPanel").any { it["mediaId"] == parent["id"] }
            name == "recommendations" -> mapOf("items" to recommendations(parent, input["types"]))
            name == "searchHistory" -> searchHistoryResult()
            // The wrapper has its episode's id, which the app plays (a single panel's Watch now, the end screen).
            name == "suggestedEpisode" -> all("Episode").firstOrNull { node(it["seasonId"])?.get("seriesId") == parent["id"] }
                ?.let { mapOf("id" to it["id"], "humanCallToAction" to "Watch", "episode" to it) }
            else -> parent[name] ?: defaults[typeName]?.get(name)
        }
        return if (input["limit"] is Number) page(value, input) else scalar(value)
    }

    private fun root(name: String, args: Map<String, Any?>, input: Map<String, Any?>, profileId: String?): Any? = when (name) {
        "page" -> node(args["id"], "Page")
        "panel" -> node(args["id"])?.takeIf { it["__typename"].toString().endsWith("Panel") }
        "pageList" -> (data["pageLists"] as Map<String, Any?>)[args["id"]]
        "menu" -> (data["menus"] as Map<String, Any?>)[args["id"]]
        "channel", "media", "season" -> node(args["id"])
        "channels" -> all("Channel")
        "epg" -> node(args["channelId"], "Channel")?.let { channel ->
            // A period (epoch millis from and to) gets the schedule of each of its days.
            val from = args["from"] as? Number
            if (from == null) epg(channel, args["from"])
            else generateSequence(from.toLong()) { it + 86_400_000 }.takeWhile { it <= ((args["to"] as? Number)?.toLong() ?: from.toLong()) }
                .flatMap { epg(channel, it) }.toList()
        }
        "endScreen" -> node(args["id"])?.let { media ->
            val recommended = (all("Series") + all("Movie")).filter { it["id"] != media["id"] && it["id"] != node(media["seasonId"])?.get("seriesId") }
            mapOf("nextContent" to next(media), "recommendations" to mapOf("items" to recommended.map { wrapped(it, "EndScreenRecommended") }))
        }
        // The sport events that start in the asked period (epoch millis from and to).
        "tableau" -> all("SportEvent").filter { event ->
            (event["playableFrom"] as? String)?.let { ZonedDateTime.parse(scalar(it) as String).toInstant().toEpochMilli() } in
                (input["from"] as Number).toLong() until (input["to"] as Number).toLong()
        }.map { mapOf("__typename" to "TableauSportItem", "sportEvent" to it) }
        "listSearch" -> listSearch(input)
        "searchHistory" -> searchHistoryResult()
        "favorites" -> mapOf("items" to favorites.mapNotNull { favorite(it) })
        "popularMedia" -> mapOf("items" to (all("Series") + all("Movie")).map(::wrapped))
        "mediaIndex" -> mapOf("contentList" to mapOf("items" to (all("Series") + all("Movie")).sortedBy { it["title"] as String }
            .map { wrapped(it, "MediaIndex") + ("letter" to (it["title"] as String).take(1)) }))
        "polls" -> mapOf("items" to (all("SurveyPoll") + all("EliminationPoll")).filter { p ->
            (input["filter"] as Map<String, Any?>).let { it["id"] == p["id"] || it["metadataId"] == p["metadataId"] || it["metadataId"] in p["metadataId"] as? List<*> ?: emptyList<Any>() }
        })
        // How long a live trigger stays open, in milliseconds, as the app reads it.
        "pollsConfiguration" -> mapOf("maxAge" to 7_200_000)
        "userVotes" -> mapOf("pollId" to args["pollId"], "votes" to votes[args["pollId"]].orEmpty())
        "surveyPollResult" -> surveyResult(args["pollId"] as String)
        "misc", "terms" -> data[name]
        "avatars" -> (data[name] as List<*>).map(::scalar)
        // The account's profiles and package, refused without a signed-in account's token (as after a log out).
        "user" -> if (signedIn) mapOf("profiles" to profiles, "activeProfile" to activeProfile(profileId), "activePackage" to data["activePackage"])
            else throw GraphQlError("unauthorized")
        "addFavorite", "removeFavorite" -> (args["favorite"] as Map<String, Any?>)["id"].let { id ->
            if (name == "addFavorite") favorites.add(0, id as String) else favorites.remove(id)
            mapOf("favorite" to favorite(id))
        }
        "addSearchHistoryItem", "clearSearchHistory" -> {
            if (name == "clearSearchHistory") searchHistory.clear() else (input["id"] as String).let { searchHistory.remove(it); searchHistory.add(0, it) }
            mapOf("__typename" to "SearchHistoryMutationSuccessResponse")
        }
        "addProfile", "updateProfile", "removeProfile" -> {
            when (name) {
                // The app sends no year for a child; the profile's year of birth is never null, so it gets this year's.
                "addProfile" -> profiles += LinkedHashMap(input - "isChild" + ("id" to "profile-${++added}") + ("isChild" to (input["isChild"] ?: false)) +
                    ("yearOfBirth" to (input["yearOfBirth"] ?: LocalDate.now(ZoneOffset.UTC).year)))
                "updateProfile" -> profiles.first { it["id"] == input["id"] }.putAll(input.filterValues { it != null })
                else -> profiles.removeAll { it["id"] == args["id"] }
            }
            mapOf("profiles" to profiles, "activeProfile" to activeProfile(profileId))
        }
        "markAsSeen" -> {
            val seen = continueWatching.firstOrNull { media(it)["id"] == input["id"] }
            continueWatching.remove(seen)
            mapOf("nextEntry" to seen?.let { nextEntry(media(it)) })
        }
        "removeFromContinueWatching" -> args["continueWatchingEntryId"].also { id -> continueWatching.removeAll { it["continueWatchingEntryId"] == id } }
            .let { mapOf("continueWatchingEntryId" to it) }
        "vote" -> (input["pollId"] as String).let { pollId ->
            votes[pollId] = (input["votes"] as List<Map<String, Any?>?>).filterNotNull()
            mapOf("pollId" to pollId, "votes" to votes[pollId])
        }
        else -> throw GraphQlError("Cannot query field \"$name\" on the root type.")
    }

    /** A channel's schedule on a day (epoch millis, yyyy-MM-dd, or today); the sample content gives its times as HH:mm. */
    private fun epg(channel: Map<String, Any?>, date: Any?): List<Map<String, Any?>> {
        val day = (date as? Number)?.let { Instant.ofEpochMilli(it.toLong()).atZone(ZoneOffset.UTC).toLocalDate().toString() }
            ?: date as? String ?: LocalDate.now(ZoneOffset.UTC).toString()
        return (channel["epg"] as List<Map<String, Any?>>).map { item -> item + listOf("start", "end").associateWith { "${day}T${item[it]}:00Z" } }
    }

    /** The episode after this one in its season. */
    private fun next(episode: Map<String, Any?>): Map<String, Any?>? {
        val season = all("Episode").filter { it["seasonId"] == episode["seasonId"] && episode["seasonId"] != null }
        return season.getOrNull(season.indexOfFirst { it["id"] == episode["id"] } + 1)
    }

    private fun activeProfile(profileId: String?) = profiles.firstOrNull { it["id"] == profileId }

    private fun media(entry: Map<String, Any?>) = (entry["media"] as Map<String, Any?>).values.last().let { nodes[it] ?: it as Map<String, Any?> }

    /** The episode after a seen one, in its season, as a new continue-watching entry. */
    private fun nextEntry(seen: Map<String, Any?>): Map<String, Any?>? {
        val next = next(seen) ?: return null
        return linkedMapOf<String, Any?>(
            "continueWatchingEntryId" to "cw-${next["id"]}", "labelText" to "Next episode",
            "progress" to mapOf("percent" to 0, "timeLeft" to "${(next["duration"] as Number).toLong() / 60} min", "position" to 0),
            "media" to mapOf("__typename" to "ContinueWatchingEpisodeItem", "episode" to next["id"]),
        ).also { continueWatching.add(0, it) }
    }

    /** A movie, series or clip in the item wrapper of a list (e.g. PopularMediaSeriesItem { series }). */
    private fun wrapped(media: Map<String, Any?>, list: String = "PopularMedia"): Map<String, Any?> {
        val typeName = media["__typename"] as String
        return mapOf("__typename" to "$list${typeName}Item", typeName.replaceFirstChar(Char::lowercase) to media)
    }

    private fun favorite(id: Any?) = node(id, "Movie", "Series", "Clip", "Episode")?.let { wrapped(it, "Favorite") }

    private fun recommendations(media: Map<String, Any?>, types: Any?) =
        (all("Series") + all("Movie")).filter { it["id"] != media["id"] && it["__typename"].toString().uppercase() in types.toString() }
            .map { mapOf("__typename" to "Recommended${it["__typename"]}", (it["__typename"] as String).lowercase() to it) }

    /** A page as search and search history list it: a reference to it. */
    private fun listed(media: Map<String, Any?>) = if (media["__typename"] == "Page") media + ("__typename" to "PageReference") else media

    private fun searchHistoryResult() = mapOf("__typename" to "SearchHistoryResult", "items" to searchHistory.mapNotNull { nodes[it]?.let(::listed) })

    private fun listSearch(input: Map<String, Any?>): Map<String, Any?> {
        val query = (input["query"] as String).lowercase()
        val types = mapOf("Movie" to "MOVIE", "Series" to "SERIES", "Clip" to "CLIP", "SportEvent" to "SPORT_EVENT", "Page" to "PAGE")
        val found = nodes.values.filter {
            types[it["__typename"]] in (input["types"] as List<*>) && (it["title"] as String).lowercase().contains(query)
        }
        val counts = mapOf("clips" to "Clip", "movies" to "Movie", "pages" to "Page", "series" to "Series", "sportEvents" to "SportEvent")
            .mapValues { (_, t) -> found.count { it["__typename"] == t } }
        return mapOf("items" to found.map(::listed), "pageInfo" to mapOf("totalCountAll" to counts))
    }

    private fun surveyResult(pollId: String): Map<String, Any?> {
        val poll = node(pollId, "SurveyPoll")!!
        val counts = (poll["options"] as List<Map<String, Any?>>).associate { it["id"] to (votes[pollId]?.count { v -> v["optionId"] == it["id"] } ?: 0) }
        val total = counts.values.sum()
        return mapOf("pollId" to pollId, "totalVotes" to total, "options" to counts.map { (id, n) ->
            mapOf("optionId" to id, "votes" to n, "hasVotes" to (n > 0), "percentage" to if (total == 0) 0 else n * 100 / total)
        })
    }

    /** One page of a list (or of the list in an object), with its pageInfo, for a field asked with limit and offset. */
    private fun page(value: Any?, input: Map<String, Any?>): Any? {
        val offset = (input["offset"] as? Number)?.toInt() ?: 0
        val limit = (input["limit"] as Number).toInt()
        fun slice(list: List<*>) = list.drop(offset).take(limit)
        return when (value) {
            is List<*> -> slice(value)
            is Map<*, *> -> {
                val (key, list) = value.entries.first { it.value is List<*> }
                val total = (list as List<*>).size
                val more = offset + limit < total
                val info = mapOf("hasNextPage" to more, "nextPageOffset" to if (more) offset + limit else null, "totalCount" to total, "hasMoreForLastLetter" to false)
                value as Map<String, Any?> + (key as String to slice(list)) + ("pageInfo" to info + (value["pageInfo"] as? Map<String, Any?>).orEmpty())
            }
            else -> value
        }
    }

    /**
     * Times in the sample content are relative to now ("+2h", "-1d") so that live and upcoming stay so; its art and
     * web pages (and media) are paths on this server.
     */
    private fun scalar(value: Any?): Any? {
        if (value is List<*>) return value.map(::scalar)
        if (value is String && (value.startsWith("art/") || value.startsWith("web/") || value.startsWith("media/"))) return baseUrl + value
        val match = (value as? String)?.let { Regex("""^([+-]\d+)([hd])$""").find(it) } ?: return value
        val now = ZonedDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.HOURS)
        val (amount, unit) = match.destructured
        return DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(if (unit == "h") now.plusHours(amount.toLong()) else now.plusDays(amount.toLong()))
    }

    /** Fields asked of a value that is no object: an id names a node, a date-time or a number of seconds gets its readable forms. */
    private fun toObject(value: Any): Map<String, Any?> = when {
        value is String && value in nodes -> nodes.getValue(value)
        value is String && runCatching { ZonedDateTime.parse(scalar(value) as String) }.isSuccess -> {
            val at = ZonedDateTime.parse(scalar(value) as String)
            mapOf(
                "isoString" to DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(at),
                "readableDate" to DateTimeFormatter.ofPattern("d MMM").format(at),
                "readableDateTime" to DateTimeFormatter.ofPattern("d MMM HH:mm").format(at),
                "readableDateLong" to DateTimeFormatter.ofPattern("EEEE d MMMM").format(at),
                "readableDistance" to if (at.toLocalDate() == LocalDate.now(ZoneOffset.UTC)) "Today ${LocalTime.from(at)}" else DateTimeFormatter.ofPattern("d MMM").format(at),
            )
        }
        value is Number -> mapOf("seconds" to value, "readableShort" to "${value.toLong() / 60} min")
        else -> throw GraphQlError("No object \"$value\".")
    }
}
