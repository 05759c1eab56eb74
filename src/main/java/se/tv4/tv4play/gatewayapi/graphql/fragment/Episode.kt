/*
 * Holds one episode's data as read through an Apollo GraphQL fragment. The Episode type carries
 * plain fields plus nested wrapper types, one for each selected sub-object. Many wrappers pair a
 * __typename string with a payload typed by another fragment class from the same package, so
 * shared selections such as synopsis, parental rating, duration and images are reused rather than
 * redeclared. Every type overrides equals, hashCode and toString with field-by-field versions that
 * visit properties in declaration order, so objects that compare equal also hash alike. All
 * properties are read-only vals.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import androidx.compose.runtime.`internal`.StabilityInferred
import com.apollographql.apollo3.api.Fragment
import se.tv4.tv4play.gatewayapi.graphql.type.MediaClassification

/**
 * Root fragment data for one episode. Inside this class body, the nested names Synopsis,
 * ParentalRating and Duration shadow the same-named fragment types of this package. That is why
 * the wrappers below spell out the full package name for their payload types. Nullable properties
 * can be null independently of each other.
 */
@StabilityInferred(parameters = 0)
public data class Episode(
  public val id: String,
  public val slug: String,
  public val title: String,
  public val extendedTitle: String,
  public val synopsis: Synopsis,
  public val seasonId: String,
  public val series: Series?,
  public val episodeNumber: Int?,
  public val playableFrom: PlayableFrom?,
  public val playableUntil: PlayableUntil?,
  public val liveEventEnd: LiveEventEnd?,
  public val isLiveContentEpisode: Boolean,
  public val parentalRating: ParentalRating1?,
  public val images: Images1,
  public val isPollFeatureEnabled: Boolean,
  public val progress: Progress?,
  public val isLiveContent: Boolean,
  public val access: Access,
  public val duration: Duration,
  public val mediaClassification: MediaClassification,
  public val upsell: Upsell?,
  public val offlineDownloadAllowed: Boolean?,
) : Fragment.Data {
  /**
   * Starts from id's hash, then for each later property multiplies the running value by 31 and
   * adds that property's hash, in constructor order. Int overflow wraps silently. For example, if
   * id hashes to 1 and slug hashes to 2, result is 31*1+2 = 33 after the second step. If a
   * property is added, it must be added here and in equals, or equal objects could hash
   * differently.
   */
  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + slug.hashCode()
    result = 31 * result + title.hashCode()
    result = 31 * result + extendedTitle.hashCode()
    result = 31 * result + synopsis.hashCode()
    result = 31 * result + seasonId.hashCode()
    // A null property adds 0. A missing series therefore hashes the same as a series whose own
    // hash is 0, but equals still tells them apart.
    result = 31 * result + (series?.hashCode() ?: 0)
    result = 31 * result + (episodeNumber?.hashCode() ?: 0)
    result = 31 * result + (playableFrom?.hashCode() ?: 0)
    result = 31 * result + (playableUntil?.hashCode() ?: 0)
    result = 31 * result + (liveEventEnd?.hashCode() ?: 0)
    // On the JVM, a Boolean hashes to 1231 for true and 1237 for false, so both flag values change
    // the result.
    result = 31 * result + isLiveContentEpisode.hashCode()
    result = 31 * result + (parentalRating?.hashCode() ?: 0)
    result = 31 * result + images.hashCode()
    result = 31 * result + isPollFeatureEnabled.hashCode()
    result = 31 * result + (progress?.hashCode() ?: 0)
    result = 31 * result + isLiveContent.hashCode()
    result = 31 * result + access.hashCode()
    result = 31 * result + duration.hashCode()
    result = 31 * result + mediaClassification.hashCode()
    result = 31 * result + (upsell?.hashCode() ?: 0)
    result = 31 * result + (offlineDownloadAllowed?.hashCode() ?: 0)
    return result
  }

  /**
   * The identity check returns early for the same instance. After that, the type check and the &&
   * chain stop at the first mismatch, so comparing id first rejects different episodes cheaply.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // == on nullable properties treats two nulls as equal and a null against a value as unequal.
    // No null checks are needed here.
    return (other is Episode) &&
      id == other.id &&
      slug == other.slug &&
      title == other.title &&
      extendedTitle == other.extendedTitle &&
      synopsis == other.synopsis &&
      seasonId == other.seasonId &&
      series == other.series &&
      episodeNumber == other.episodeNumber &&
      playableFrom == other.playableFrom &&
      playableUntil == other.playableUntil &&
      liveEventEnd == other.liveEventEnd &&
      isLiveContentEpisode == other.isLiveContentEpisode &&
      parentalRating == other.parentalRating &&
      images == other.images &&
      isPollFeatureEnabled == other.isPollFeatureEnabled &&
      progress == other.progress &&
      isLiveContent == other.isLiveContent &&
      access == other.access &&
      duration == other.duration &&
      mediaClassification == other.mediaClassification &&
      upsell == other.upsell &&
      offlineDownloadAllowed == other.offlineDownloadAllowed
  }

  /**
   * trimMargin drops the blank first line and removes the indentation plus the '|' before
   * "Episode(", leaving one line. Nested objects are printed through their own toString overrides.
   */
  override fun toString(): String =
      """
      |Episode(id=$id, slug=$slug, title=$title, extendedTitle=$extendedTitle, synopsis=$synopsis, seasonId=$seasonId, series=$series, episodeNumber=$episodeNumber, playableFrom=$playableFrom, playableUntil=$playableUntil, liveEventEnd=$liveEventEnd, isLiveContentEpisode=$isLiveContentEpisode, parentalRating=$parentalRating, images=$images, isPollFeatureEnabled=$isPollFeatureEnabled, progress=$progress, isLiveContent=$isLiveContent, access=$access, duration=$duration, mediaClassification=$mediaClassification, upsell=$upsell, offlineDownloadAllowed=$offlineDownloadAllowed)"""
          .trimMargin()

  /**
   * Wraps the shared synopsis fragment with the GraphQL __typename it arrived with; both must
   * match for equality.
   */
  @StabilityInferred(parameters = 0)
  public data class Synopsis(
    public val __typename: String,
    public val synopsis: se.tv4.tv4play.gatewayapi.graphql.fragment.Synopsis,
  ) {
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + synopsis.hashCode()
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      return (other is Synopsis) &&
        __typename == other.__typename &&
        synopsis == other.synopsis
    }

    override fun toString(): String = "Synopsis(__typename=$__typename, synopsis=$synopsis)"
  }

  /**
   * Series data attached to the episode. It is nullable on Episode, so an episode can exist
   * without it.
   */
  @StabilityInferred(parameters = 0)
  public data class Series(
    public val id: String,
    public val title: String,
    public val genres: List<String>,
    public val allSeasonLinks: List<AllSeasonLink>,
    public val parentalRating: ParentalRating?,
    public val images: Images,
  ) {
    override fun hashCode(): Int {
      var result = id.hashCode()
      result = 31 * result + title.hashCode()
      // List hashing depends on element order, like list equality, so the same genres in a
      // different order usually hash differently.
      result = 31 * result + genres.hashCode()
      result = 31 * result + allSeasonLinks.hashCode()
      result = 31 * result + (parentalRating?.hashCode() ?: 0)
      result = 31 * result + images.hashCode()
      return result
    }

    /**
     * The genres and allSeasonLinks lists compare element by element in order. A Series with
     * identical genres listed in a different order is not equal.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      return (other is Series) &&
        id == other.id &&
        title == other.title &&
        genres == other.genres &&
        allSeasonLinks == other.allSeasonLinks &&
        parentalRating == other.parentalRating &&
        images == other.images
    }

    /**
     * The raw string holds no line break or margin character, so it prints exactly like an
     * ordinary string literal.
     */
    override fun toString(): String =
        """Series(id=$id, title=$title, genres=$genres, allSeasonLinks=$allSeasonLinks, parentalRating=$parentalRating, images=$images)"""
  }

  /**
   * Each season link keeps its own __typename beside the shared SeasonLink payload; both are
   * compared.
   */
  @StabilityInferred(parameters = 0)
  public data class AllSeasonLink(
    public val __typename: String,
    public val seasonLink: SeasonLink,
  ) {
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + seasonLink.hashCode()
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      return (other is AllSeasonLink) &&
        __typename == other.__typename &&
        seasonLink == other.seasonLink
    }

    override fun toString(): String =
        "AllSeasonLink(__typename=$__typename, seasonLink=$seasonLink)"
  }

  /**
   * Same shape as ParentalRating1 but a separate type. Because equals checks the exact class, the
   * Series rating never equals the episode rating, even when their contents match.
   */
  @StabilityInferred(parameters = 0)
  public data class ParentalRating(
    public val __typename: String,
    public val parentalRating: se.tv4.tv4play.gatewayapi.graphql.fragment.ParentalRating,
  ) {
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + parentalRating.hashCode()
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      return (other is ParentalRating) &&
        __typename == other.__typename &&
        parentalRating == other.parentalRating
    }

    override fun toString(): String =
        "ParentalRating(__typename=$__typename, parentalRating=$parentalRating)"
  }

  /**
   * Series images: the logo is optional, while the 16:9 image is always present.
   */
  @StabilityInferred(parameters = 0)
  public data class Images(
    public val logo: Logo?,
    public val main16x9: Main16x9,
  ) {
    override fun hashCode(): Int {
      // Calling hashCode on a null logo uses Kotlin's nullable-receiver hashCode, which returns 0.
      // With no logo, the result is 31*0 plus main16x9's hash, which is just main16x9's hash.
      var result = logo.hashCode()
      result = 31 * result + main16x9.hashCode()
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      return (other is Images) &&
        logo == other.logo &&
        main16x9 == other.main16x9
    }

    override fun toString(): String = "Images(logo=$logo, main16x9=$main16x9)"
  }

  /**
   * Logo and Main16x9 both wrap an Image, but as distinct types they never compare equal to each
   * other.
   */
  @StabilityInferred(parameters = 0)
  public data class Logo(
    public val __typename: String,
    public val image: Image,
  ) {
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + image.hashCode()
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      return (other is Logo) &&
        __typename == other.__typename &&
        image == other.image
    }

    override fun toString(): String = "Logo(__typename=$__typename, image=$image)"
  }

  /**
   * The series' 16:9 image carries a plain Image, unlike the episode's own Main16x91, which
   * carries ImageWithMeta.
   */
  @StabilityInferred(parameters = 0)
  public data class Main16x9(
    public val __typename: String,
    public val image: Image,
  ) {
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + image.hashCode()
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      return (other is Main16x9) &&
        __typename == other.__typename &&
        image == other.image
    }

    override fun toString(): String = "Main16x9(__typename=$__typename, image=$image)"
  }

  /**
   * PlayableFrom, PlayableUntil and LiveEventEnd share one shape: a __typename plus a DateTime
   * payload. The separate types keep the three dates from being mistaken for one another in
   * equals.
   */
  @StabilityInferred(parameters = 0)
  public data class PlayableFrom(
    public val __typename: String,
    public val dateTime: DateTime,
  ) {
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + dateTime.hashCode()
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      return (other is PlayableFrom) &&
        __typename == other.__typename &&
        dateTime == other.dateTime
    }

    override fun toString(): String = "PlayableFrom(__typename=$__typename, dateTime=$dateTime)"
  }

  /**
   * This is the end of the availability window that PlayableFrom opens; both are nullable on
   * Episode.
   */
  @StabilityInferred(parameters = 0)
  public data class PlayableUntil(
    public val __typename: String,
    public val dateTime: DateTime,
  ) {
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + dateTime.hashCode()
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      return (other is PlayableUntil) &&
        __typename == other.__typename &&
        dateTime == other.dateTime
    }

    override fun toString(): String = "PlayableUntil(__typename=$__typename, dateTime=$dateTime)"
  }

  /**
   * The live event end is nullable on Episode independently of the isLiveContent flags; no check
   * here ties them together.
   */
  @StabilityInferred(parameters = 0)
  public data class LiveEventEnd(
    public val __typename: String,
    public val dateTime: DateTime,
  ) {
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + dateTime.hashCode()
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      return (other is LiveEventEnd) &&
        __typename == other.__typename &&
        dateTime == other.dateTime
    }

    override fun toString(): String = "LiveEventEnd(__typename=$__typename, dateTime=$dateTime)"
  }

  /**
   * This is the episode's own rating wrapper, named with a trailing 1 so it does not clash with
   * the Series-level ParentalRating nested type.
   */
  @StabilityInferred(parameters = 0)
  public data class ParentalRating1(
    public val __typename: String,
    public val parentalRating: se.tv4.tv4play.gatewayapi.graphql.fragment.ParentalRating,
  ) {
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + parentalRating.hashCode()
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      return (other is ParentalRating1) &&
        __typename == other.__typename &&
        parentalRating == other.parentalRating
    }

    override fun toString(): String =
        "ParentalRating1(__typename=$__typename, parentalRating=$parentalRating)"
  }

  /**
   * Episode images hold only the 16:9 image, and it is required.
   */
  @StabilityInferred(parameters = 0)
  public data class Images1(
    public val main16x9: Main16x91,
  ) {
    /**
     * With one field there is no 31 step, so this hash equals main16x9's hash. An Images1 and its
     * Main16x91 hash alike, but the type check in equals still separates them.
     */
    override fun hashCode(): Int {
      return main16x9.hashCode()
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      return (other is Images1) &&
        main16x9 == other.main16x9
    }

    override fun toString(): String = "Images1(main16x9=$main16x9)"
  }

  /**
   * Pairs the __typename with an ImageWithMeta payload. This payload type differs from the Image
   * used by the series wrappers.
   */
  @StabilityInferred(parameters = 0)
  public data class Main16x91(
    public val __typename: String,
    public val imageWithMeta: ImageWithMeta,
  ) {
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + imageWithMeta.hashCode()
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      return (other is Main16x91) &&
        __typename == other.__typename &&
        imageWithMeta == other.imageWithMeta
    }

    override fun toString(): String =
        "Main16x91(__typename=$__typename, imageWithMeta=$imageWithMeta)"
  }

  /**
   * Viewing progress: percent is a Double and timeLeft is kept as text, compared exactly as a
   * string.
   */
  @StabilityInferred(parameters = 0)
  public data class Progress(
    public val percent: Double,
    public val timeLeft: String,
  ) {
    /**
     * A Double hashes by its bit pattern, with NaN made canonical. This matches the compareTo rule
     * in equals: every NaN hashes alike, while 0.0 and -0.0 hash differently.
     */
    override fun hashCode(): Int {
      var result = percent.hashCode()
      result = 31 * result + timeLeft.hashCode()
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      // compareTo treats NaN as equal to NaN and -0.0 as less than 0.0. So two NaN percents
      // compare equal, and 0.0 against -0.0 does not, unlike what plain == on the values would
      // give.
      return (other is Progress) &&
        percent.compareTo(other.percent) == 0 &&
        timeLeft == other.timeLeft
    }

    override fun toString(): String = "Progress(percent=$percent, timeLeft=$timeLeft)"
  }

  /**
   * Access is required on Episode. Only hasAccess decides equality, so Access(true) hashes to
   * 1231.
   */
  @StabilityInferred(parameters = 0)
  public data class Access(
    public val hasAccess: Boolean,
  ) {
    override fun hashCode(): Int {
      return hasAccess.hashCode()
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      return (other is Access) &&
        hasAccess == other.hasAccess
    }

    override fun toString(): String = "Access(hasAccess=$hasAccess)"
  }

  /**
   * The payload is spelled out with its full package name because this nested Duration shadows the
   * same-named fragment type inside Episode.
   */
  @StabilityInferred(parameters = 0)
  public data class Duration(
    public val __typename: String,
    public val duration: se.tv4.tv4play.gatewayapi.graphql.fragment.Duration,
  ) {
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + duration.hashCode()
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      return (other is Duration) &&
        __typename == other.__typename &&
        duration == other.duration
    }

    override fun toString(): String = "Duration(__typename=$__typename, duration=$duration)"
  }

  /**
   * Upsell data is nullable on Episode as a whole. When present, it always has a tier link, tier
   * name and label text.
   */
  @StabilityInferred(parameters = 0)
  public data class Upsell(
    public val packageTierLink: PackageTierLink,
    public val tierName: String,
    public val labelText: String,
  ) {
    override fun hashCode(): Int {
      var result = packageTierLink.hashCode()
      result = 31 * result + tierName.hashCode()
      result = 31 * result + labelText.hashCode()
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      return (other is Upsell) &&
        packageTierLink == other.packageTierLink &&
        tierName == other.tierName &&
        labelText == other.labelText
    }

    override fun toString(): String =
        """Upsell(packageTierLink=$packageTierLink, tierName=$tierName, labelText=$labelText)"""
  }

  /**
   * PackageTierLink holds only the tier id, so two links are equal exactly when their tierId
   * strings match.
   */
  @StabilityInferred(parameters = 0)
  public data class PackageTierLink(
    public val tierId: String,
  ) {
    /**
     * With one field, the hash is just tierId's String hash, with no 31 multiplier.
     */
    override fun hashCode(): Int {
      return tierId.hashCode()
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      return (other is PackageTierLink) &&
        tierId == other.tierId
    }

    override fun toString(): String = "PackageTierLink(tierId=$tierId)"
  }
}
