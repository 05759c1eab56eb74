/*
 * Models voting analytics events. Each event has a fixed event name and writes its fields into an
 * Android Bundle through the truncating and long-converting put helpers. Every bundle with fields
 * records voting_in_stream as false, and no constructor takes that flag. The events also override
 * hashCode and toString to include that constant. Equals still comes from the data-class
 * constructor properties, so events that are equal keep equal hashes.
 */
package se.tv4.tv4play.services.tracking.events

import android.os.Bundle

import se.tv4.tv4play.services.tracking.util.putBooleanAsLong
import se.tv4.tv4play.services.tracking.util.putIntegerAsLong
import se.tv4.tv4play.services.tracking.util.putTruncatedString

internal sealed class VotingEvent : AnyEvent {
  /**
   * The base bundle is empty, and the open-setting event also returns it unchanged.
   */
  override fun toBundle(): Bundle {
    return Bundle().apply {
    }
  }

  companion object

  /**
   * assetId may be null and is passed to putTruncatedString as it is; votingId is never null.
   */
  data class VotingViewedEvent(
    val assetId: String?,
    val votingId: String,
    val votingAutoOpen: Boolean,
  ) : VotingEvent() {
    override val eventName: String = "voting_viewed"

    override fun toBundle(): Bundle {
      return Bundle().apply {
        putTruncatedString("content_media_id", assetId)
        putBooleanAsLong("voting_auto_open", votingAutoOpen)
        // The value is a constant, so no caller can mark a voting as in-stream.
        putBooleanAsLong("voting_in_stream", false)
        putTruncatedString("voting_id", votingId)
      }
    }

    // The in-stream flag is always false but still takes part in hashing and text output
    override fun hashCode(): Int {
      // Fields are folded with multiplier 31 in bundle order, not constructor order, and a null
      // assetId contributes 0.
      var result = assetId?.hashCode() ?: 0
      result = result * 31 + votingAutoOpen.hashCode()
      result = result * 31 + false.hashCode()
      result = result * 31 + votingId.hashCode()
      return result
    }

    override fun toString(): String {
      // votingInStream appears in the text even though it is not a property.
      return "VotingViewedEvent(assetId=$assetId, votingAutoOpen=$votingAutoOpen, votingInStream=false, votingId=$votingId)"
    }
  }

  /**
   * Adds votingAlreadyCompleted to the viewed event's fields and writes it between the in-stream
   * flag and the id.
   */
  data class VotingDetailsEvent(
    val assetId: String?,
    val votingId: String,
    val votingAutoOpen: Boolean,
    val votingAlreadyCompleted: Boolean,
  ) : VotingEvent() {
    override val eventName: String = "voting_details"

    override fun toBundle(): Bundle {
      return Bundle().apply {
        putTruncatedString("content_media_id", assetId)
        putBooleanAsLong("voting_auto_open", votingAutoOpen)
        putBooleanAsLong("voting_in_stream", false)
        putBooleanAsLong("voting_already_completed", votingAlreadyCompleted)
        putTruncatedString("voting_id", votingId)
      }
    }

    /**
     * The hash follows the same bundle order, with votingAlreadyCompleted placed after the
     * constant false.
     */
    override fun hashCode(): Int {
      var result = assetId?.hashCode() ?: 0
      result = result * 31 + votingAutoOpen.hashCode()
      result = result * 31 + false.hashCode()
      result = result * 31 + votingAlreadyCompleted.hashCode()
      result = result * 31 + votingId.hashCode()
      return result
    }

    override fun toString(): String {
      return "VotingDetailsEvent(assetId=$assetId, votingAutoOpen=$votingAutoOpen, votingInStream=false, votingAlreadyCompleted=$votingAlreadyCompleted, votingId=$votingId)"
    }
  }

  data class VotingFinishedEvent(
    val assetId: String?,
    val votingAmount: Int,
    val votingId: String,
    val votingAutoOpen: Boolean,
  ) : VotingEvent() {
    override val eventName: String = "voting_finished"

    override fun toBundle(): Bundle {
      return Bundle().apply {
        putTruncatedString("content_media_id", assetId)
        putBooleanAsLong("voting_auto_open", votingAutoOpen)
        putBooleanAsLong("voting_in_stream", false)
        // The vote count is stored as a long value by the integer helper.
        putIntegerAsLong("voting_amount", votingAmount)
        putTruncatedString("voting_id", votingId)
      }
    }

    override fun hashCode(): Int {
      var result = assetId?.hashCode() ?: 0
      result = result * 31 + votingAutoOpen.hashCode()
      result = result * 31 + false.hashCode()
      result = result * 31 + votingAmount.hashCode()
      result = result * 31 + votingId.hashCode()
      return result
    }

    override fun toString(): String {
      return "VotingFinishedEvent(assetId=$assetId, votingAutoOpen=$votingAutoOpen, votingInStream=false, votingAmount=$votingAmount, votingId=$votingId)"
    }
  }

  /**
   * A single shared instance with no fields, so the event sends only its name.
   */
  data object VotingOpenSettingEvent : VotingEvent() {
    override val eventName: String = "voting_open_setting"

    override fun toBundle(): Bundle {
      return Bundle().apply {
      }
    }
  }
}
