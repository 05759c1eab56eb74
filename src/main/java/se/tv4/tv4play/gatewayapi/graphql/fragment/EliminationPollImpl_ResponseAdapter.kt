/*
 * Converts the EliminationPoll fragment between its Kotlin model and Apollo's streaming JSON, with
 * one adapter object for each nested selection. Reading starts in
 * EliminationPoll.readEliminationPoll, which hands each recognised field to a scalar, list or
 * nested adapter in this file, and Option goes on into Avatar, Confirmation and ThankYou. The four
 * adapters that hold a __typename plus another fragment read their object twice: once for
 * __typename and, after a rewind, again through that fragment's adapter. For that reason they are
 * only reached through obj(true). Writing mirrors reading field by field, and every field is
 * required, so a missing or null value fails at a `!!`.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import se.tv4.tv4play.gatewayapi.graphql.type.PollStatus
import se.tv4.tv4play.gatewayapi.graphql.type.adapter.PollStatus_ResponseAdapter

/**
 * Each member object handles one selection of the fragment and holds no state beyond its constant
 * RESPONSE_NAMES list, so one shared singleton serves every call.
 */
public object EliminationPollImpl_ResponseAdapter {
  public object EliminationPoll : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.EliminationPoll> {
    /**
     * A field's position in this list is its contract with the when in readEliminationPoll:
     * selectName returns the index of the name it matched, so "rules" at index 6 lands in branch
     * 6. Reordering or inserting a name without renumbering the branches would store values in the
     * wrong variables.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "status", "liveTriggerTimestamps", "title", "eliminationPollSubtitle", "options", "rules", "backgroundColor", "accentColor", "eliminatedContestants")

    /**
     * readEliminationPoll is public as well, so it can also be called directly on a reader that is
     * already positioned inside the poll object.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.EliminationPoll =
        readEliminationPoll(reader, customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.EliminationPoll,
    ) {
      writeEliminationPoll(writer, customScalarAdapters, value)
    }

    /**
     * Expects the reader to be inside the poll object already; it never calls beginObject or
     * endObject and leaves that to its caller, such as the obj() wrapper.
     */
    public fun readEliminationPoll(reader: JsonReader, customScalarAdapters: CustomScalarAdapters,
        ): se.tv4.tv4play.gatewayapi.graphql.fragment.EliminationPoll {
      // Every field starts as null so that, after the loop, the `!!` checks can catch any field
      // the response never supplied.
      var _id: String? = null
      var _status: PollStatus? = null
      var _liveTriggerTimestamps: List<String>? = null
      var _title: String? = null
      var _eliminationPollSubtitle: String? = null
      var _options: List<se.tv4.tv4play.gatewayapi.graphql.fragment.EliminationPoll.Option>? = null
      var _rules: se.tv4.tv4play.gatewayapi.graphql.fragment.EliminationPoll.Rules? = null
      var _backgroundColor: String? = null
      var _accentColor: String? = null
      var _eliminatedContestants: List<se.tv4.tv4play.gatewayapi.graphql.fragment.EliminationPoll.EliminatedContestant>? = null
      // Fields may arrive in any order, and each iteration consumes one name and its value. The
      // loop stops once selectName yields a value outside 0..9.
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _status = PollStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
          // The elements go through the non-nullable StringAdapter, so ["a","b"] becomes a
          // two-element List<String>, and each element is expected to be a non-null string.
          2 -> _liveTriggerTimestamps = StringAdapter.list().fromJson(reader, customScalarAdapters)
          3 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _eliminationPollSubtitle = StringAdapter.fromJson(reader, customScalarAdapters)
          // Plain obj() is enough because Option's fromJson reads its object straight through and
          // never rewinds; the wrapper only opens and closes the object around it.
          5 -> _options = Option.obj().list().fromJson(reader, customScalarAdapters)
          6 -> _rules = Rules.obj().fromJson(reader, customScalarAdapters)
          7 -> _backgroundColor = StringAdapter.fromJson(reader, customScalarAdapters)
          8 -> _accentColor = StringAdapter.fromJson(reader, customScalarAdapters)
          // Uses obj(true) because EliminatedContestant.fromJson rewinds the reader to read the
          // same element object a second time through the Contestant fragment adapter.
          9 -> _eliminatedContestants = EliminatedContestant.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If any of the ten fields is absent or sent as JSON null, its variable stays null and its
      // `!!` below throws, so a partial response never yields a poll object.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.EliminationPoll(
        id = _id!!,
        status = _status!!,
        liveTriggerTimestamps = _liveTriggerTimestamps!!,
        title = _title!!,
        eliminationPollSubtitle = _eliminationPollSubtitle!!,
        options = _options!!,
        rules = _rules!!,
        backgroundColor = _backgroundColor!!,
        accentColor = _accentColor!!,
        eliminatedContestants = _eliminatedContestants!!
      )
    }

    /**
     * Writes only the name/value pairs; the braces of the enclosing object come from the caller,
     * which matches readEliminationPoll. Names go out in RESPONSE_NAMES order, which the reader
     * does not rely on.
     */
    public fun writeEliminationPoll(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.EliminationPoll,
    ) {
      // Each name must be followed by exactly one value call, or the writer would pair the values
      // that follow with the wrong keys.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("status")
      PollStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.status)
      writer.name("liveTriggerTimestamps")
      StringAdapter.list().toJson(writer, customScalarAdapters, value.liveTriggerTimestamps)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("eliminationPollSubtitle")
      StringAdapter.toJson(writer, customScalarAdapters, value.eliminationPollSubtitle)
      writer.name("options")
      Option.obj().list().toJson(writer, customScalarAdapters, value.options)
      writer.name("rules")
      Rules.obj().toJson(writer, customScalarAdapters, value.rules)
      writer.name("backgroundColor")
      StringAdapter.toJson(writer, customScalarAdapters, value.backgroundColor)
      writer.name("accentColor")
      StringAdapter.toJson(writer, customScalarAdapters, value.accentColor)
      writer.name("eliminatedContestants")
      // The element's __typename and the Contestant fragment's fields are written inside each
      // element object, which the obj(true) wrapper opens.
      EliminatedContestant.obj(true).list().toJson(writer, customScalarAdapters, value.eliminatedContestants)
    }
  }

  /**
   * Rules holds one required integer: {"maxVotesPerOption": 3} yields Rules(maxVotesPerOption =
   * 3), and a missing key throws at the `!!`.
   */
  public object Rules : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.EliminationPoll.Rules> {
    public val RESPONSE_NAMES: List<String> = listOf("maxVotesPerOption")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.EliminationPoll.Rules {
      var _maxVotesPerOption: Int? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _maxVotesPerOption = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return se.tv4.tv4play.gatewayapi.graphql.fragment.EliminationPoll.Rules(
        maxVotesPerOption = _maxVotesPerOption!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.EliminationPoll.Rules,
    ) {
      writer.name("maxVotesPerOption")
      IntAdapter.toJson(writer, customScalarAdapters, value.maxVotesPerOption)
    }
  }

  public object Option : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.EliminationPoll.Option> {
    /**
     * Follows the same index contract as the poll's list: id is 0 and thankYou is 5, and the when
     * below must keep those numbers.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "name", "shortName", "avatar", "confirmation", "thankYou")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.EliminationPoll.Option {
      var _id: String? = null
      var _name: String? = null
      var _shortName: String? = null
      var _avatar: se.tv4.tv4play.gatewayapi.graphql.fragment.EliminationPoll.Avatar? = null
      var _confirmation: se.tv4.tv4play.gatewayapi.graphql.fragment.EliminationPoll.Confirmation? = null
      var _thankYou: se.tv4.tv4play.gatewayapi.graphql.fragment.EliminationPoll.ThankYou? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _shortName = StringAdapter.fromJson(reader, customScalarAdapters)
          // Avatar is not buffered because Avatar.fromJson does not rewind; the buffering happens
          // one level down, where Avatar1x1 is wrapped with obj(true).
          3 -> _avatar = Avatar.obj().fromJson(reader, customScalarAdapters)
          // Confirmation and ThankYou both rewind inside fromJson, so each needs the buffered
          // wrapper for its second read of the same object.
          4 -> _confirmation = Confirmation.obj(true).fromJson(reader, customScalarAdapters)
          5 -> _thankYou = ThankYou.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All six fields are required. A missing avatar, for example, throws at its `!!` only after
      // the rest of the object has been consumed.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.EliminationPoll.Option(
        id = _id!!,
        name = _name!!,
        shortName = _shortName!!,
        avatar = _avatar!!,
        confirmation = _confirmation!!,
        thankYou = _thankYou!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.EliminationPoll.Option,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("shortName")
      StringAdapter.toJson(writer, customScalarAdapters, value.shortName)
      writer.name("avatar")
      Avatar.obj().toJson(writer, customScalarAdapters, value.avatar)
      writer.name("confirmation")
      // Uses the same adapter setup as fromJson; the wrapper supplies the braces around the nested
      // object.
      Confirmation.obj(true).toJson(writer, customScalarAdapters, value.confirmation)
      writer.name("thankYou")
      ThankYou.obj(true).toJson(writer, customScalarAdapters, value.thankYou)
    }
  }

  public object Avatar : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.EliminationPoll.Avatar> {
    public val RESPONSE_NAMES: List<String> = listOf("avatar1x1")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.EliminationPoll.Avatar {
      var _avatar1x1: se.tv4.tv4play.gatewayapi.graphql.fragment.EliminationPoll.Avatar1x1? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _avatar1x1 = Avatar1x1.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An Avatar object without avatar1x1 throws here.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.EliminationPoll.Avatar(
        avatar1x1 = _avatar1x1!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.EliminationPoll.Avatar,
    ) {
      writer.name("avatar1x1")
      Avatar1x1.obj(true).toJson(writer, customScalarAdapters, value.avatar1x1)
    }
  }

  /**
   * Builds Avatar1x1 from __typename plus the Image fragment's fields, and both come from the same
   * JSON object.
   */
  public object Avatar1x1 : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.EliminationPoll.Avatar1x1> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.EliminationPoll.Avatar1x1 {
      // The first pass only collects __typename. Wherever the loop stops, rewind below returns the
      // reader to the start of the object for the fragment pass.
      var _typeName: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _typeName = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Go back to read the fragment's fields from the same object
      reader.rewind()
      // Image.read parses the rewound object from its start and picks out the fields that the
      // Image fragment selects.
      val image = ImageImpl_ResponseAdapter.Image.read(reader, customScalarAdapters)
      // The image is parsed on the line above before this runs, so a missing __typename still
      // throws here after the image fields have been read.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.EliminationPoll.Avatar1x1(
        __typename = _typeName!!,
        image = image
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.EliminationPoll.Avatar1x1,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The Image fields are written right after __typename with no beginObject in between, so
      // they land in the same JSON object, the inverse of the rewind on the read side.
      ImageImpl_ResponseAdapter.Image.write(writer, customScalarAdapters, value.image)
    }
  }

  /**
   * ThankYou is __typename plus the ContestantAction fragment, both read from the same object in
   * two passes.
   */
  public object ThankYou : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.EliminationPoll.ThankYou> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.EliminationPoll.ThankYou {
      var _typeName: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _typeName = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Go back to read the fragment's fields from the same object
      reader.rewind()
      // This call must follow rewind(): the first loop has already moved the reader forward, and
      // the fragment adapter needs to start from the beginning of the object.
      val contestantAction = ContestantActionImpl_ResponseAdapter.ContestantAction.fromJson(reader,
          customScalarAdapters)
      return se.tv4.tv4play.gatewayapi.graphql.fragment.EliminationPoll.ThankYou(
        __typename = _typeName!!,
        contestantAction = contestantAction
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.EliminationPoll.ThankYou,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // ContestantAction's fields follow __typename inside the same object, mirroring how fromJson
      // reads them after the rewind.
      ContestantActionImpl_ResponseAdapter.ContestantAction.toJson(writer, customScalarAdapters,
          value.contestantAction)
    }
  }

  /**
   * Reads and writes exactly as ThankYou does and differs only in the model class it builds.
   */
  public object Confirmation : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.EliminationPoll.Confirmation> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.EliminationPoll.Confirmation {
      var _typeName: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _typeName = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Go back to read the fragment's fields from the same object
      reader.rewind()
      // Like ThankYou, this call reads the rewound object from its start and depends on the
      // obj(true) buffering set up in Option.
      val contestantAction = ContestantActionImpl_ResponseAdapter.ContestantAction.fromJson(reader,
          customScalarAdapters)
      return se.tv4.tv4play.gatewayapi.graphql.fragment.EliminationPoll.Confirmation(
        __typename = _typeName!!,
        contestantAction = contestantAction
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.EliminationPoll.Confirmation,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ContestantActionImpl_ResponseAdapter.ContestantAction.toJson(writer, customScalarAdapters,
          value.contestantAction)
    }
  }

  /**
   * Each element of eliminatedContestants holds __typename plus the Contestant fragment, both
   * taken from one rewound element object.
   */
  public object EliminatedContestant : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.EliminationPoll.EliminatedContestant> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.EliminationPoll.EliminatedContestant {
      var _typeName: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _typeName = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Go back to read the fragment's fields from the same object
      reader.rewind()
      // readContestant runs on a reader that the obj(true) wrapper in the poll adapter has already
      // opened, and it starts from the rewound beginning of that object.
      val contestant = ContestantImpl_ResponseAdapter.Contestant.readContestant(reader,
          customScalarAdapters)
      return se.tv4.tv4play.gatewayapi.graphql.fragment.EliminationPoll.EliminatedContestant(
        __typename = _typeName!!,
        contestant = contestant
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.EliminationPoll.EliminatedContestant,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // writeContestant likewise writes into the element object that the list's obj wrapper
      // already opened, right after __typename.
      ContestantImpl_ResponseAdapter.Contestant.writeContestant(writer, customScalarAdapters,
          value.contestant)
    }
  }
}
