/*
 * Holds a live panel fragment: an id, a title and a Content made of a list of Item entries plus
 * paging data. Each Item carries its __typename and four nullable branches, one per kind of entry
 * (episode, movie, channel, sport event). Each branch holds a wrapper that pairs a __typename with
 * the full fragment of that kind. The nested wrappers reuse the names Channel, Episode, Movie,
 * PageInfo and SportEvent, so the fragment types they wrap are written with their full package
 * path. Equality and hashing are by value across every property, down through the nested types.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Fragment

data class LivePanel(
  public val id: String,
  public val title: String,
  public val content: Content,
) : Fragment.Data {
  /**
   * Compares all three properties by value, so two panels with the same id but a different title
   * or content are not equal.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LivePanel) return false
    if(id != other.id) return false
    if(title != other.title) return false
    if (content != other.content) return false
    return true
  }

  /**
   * Folds the fields in declaration order with factor 31, using the same fields that equals
   * compares, so equal panels always hash alike.
   */
  public override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + (title.hashCode())
    result = 31 * result + content.hashCode()
    return result
  }

  /**
   * The content is printed through its own toString, so the output lists every item in full.
   */
  public override fun toString(): String = "LivePanel(id=$id, title=$title, content=$content)"

  /**
   * items is compared with List equality, so the same items in a different order make a different
   * Content.
   */
  public data class Content(
    public val items: List<Item>,
    public val pageInfo: PageInfo,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Content) return false
      if (items != other.items) return false
      if (pageInfo != other.pageInfo) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = items.hashCode()
      result = 31 * result + (pageInfo.hashCode())
      return result
    }

    public override fun toString(): String = "Content(items=$items, pageInfo=$pageInfo)"
  }

  /**
   * Inside LivePanel this name hides the Channel fragment, so the wrapped field has to name that
   * fragment by its package.
   */
  public data class Channel(
    public val __typename: String,
    public val channel: se.tv4.tv4play.gatewayapi.graphql.`fragment`.Channel,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Channel) return false
      if (__typename != other.__typename) return false
      if (channel != other.channel) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + channel.hashCode()
      return result
    }

    public override fun toString(): String = "Channel(__typename=$__typename, channel=$channel)"
  }

  /**
   * Like Channel, this name hides the Episode fragment, hence the full path on the episode field.
   */
  public data class Episode(
    public val __typename: String,
    public val episode: se.tv4.tv4play.gatewayapi.graphql.`fragment`.Episode,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Episode) return false
      if (__typename != other.__typename) return false
      if (episode != other.episode) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + episode.hashCode()
      return result
    }

    public override fun toString(): String = "Episode(__typename=$__typename, episode=$episode)"
  }

  /**
   * Which kind an item holds shows only in which branch is non-null. equals compares every branch,
   * so two items with the same __typename but different branches set are unequal.
   */
  public data class Item(
    public val __typename: String,
    public val onLivePanelEpisodeItem: OnLivePanelEpisodeItem?,
    public val onLivePanelMovieItem: OnLivePanelMovieItem?,
    public val onLivePanelChannelItem: OnLivePanelChannelItem?,
    public val onLivePanelSportEventItem: OnLivePanelSportEventItem?,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Item) return false
      if (__typename != other.__typename) return false
      if (onLivePanelEpisodeItem != other.onLivePanelEpisodeItem) return false
      if (onLivePanelMovieItem != other.onLivePanelMovieItem) return false
      if (onLivePanelChannelItem != other.onLivePanelChannelItem) return false
      if (onLivePanelSportEventItem != other.onLivePanelSportEventItem) return false
      return true
    }

    /**
     * Null branches add 0, so an Item with all four branches null hashes to __typename.hashCode()
     * times 923521, which is 31 to the fourth power.
     */
    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (onLivePanelEpisodeItem?.hashCode() ?: 0)
      result = 31 * result + (onLivePanelMovieItem?.hashCode() ?: 0)
      result = 31 * result + (onLivePanelChannelItem?.hashCode() ?: 0)
      result = 31 * result + (onLivePanelSportEventItem?.hashCode() ?: 0)
      return result
    }

    /**
     * Prints null for each branch that is not set, which shows which kind the item holds.
     */
    public override fun toString(): String =
        "Item(__typename=$__typename, onLivePanelEpisodeItem=$onLivePanelEpisodeItem, onLivePanelMovieItem=$onLivePanelMovieItem, onLivePanelChannelItem=$onLivePanelChannelItem, onLivePanelSportEventItem=$onLivePanelSportEventItem)"
  }

  /**
   * Like Channel, this name hides the Movie fragment, hence the full path on the movie field.
   */
  public data class Movie(
    public val __typename: String,
    public val movie: se.tv4.tv4play.gatewayapi.graphql.`fragment`.Movie,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Movie) return false
      if (__typename != other.__typename) return false
      if (movie != other.movie) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + movie.hashCode()
      return result
    }

    public override fun toString(): String = "Movie(__typename=$__typename, movie=$movie)"
  }

  /**
   * Holds exactly one wrapped channel, and its equality and hash pass straight through to it; the
   * episode, movie and sport event branches below follow the same shape.
   */
  public data class OnLivePanelChannelItem(
    public val channel: Channel,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnLivePanelChannelItem) return false
      if (channel != other.channel) return false
      return true
    }

    public override fun hashCode(): Int {
      return channel.hashCode()
    }

    public override fun toString(): String = "OnLivePanelChannelItem(channel=$channel)"
  }

  public data class OnLivePanelEpisodeItem(
    public val episode: Episode,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnLivePanelEpisodeItem) return false
      if (episode != other.episode) return false
      return true
    }

    public override fun hashCode(): Int {
      return episode.hashCode()
    }

    public override fun toString(): String = "OnLivePanelEpisodeItem(episode=$episode)"
  }

  public data class OnLivePanelMovieItem(
    public val movie: Movie,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnLivePanelMovieItem) return false
      if (movie != other.movie) return false
      return true
    }

    public override fun hashCode(): Int {
      return movie.hashCode()
    }

    public override fun toString(): String = "OnLivePanelMovieItem(movie=$movie)"
  }

  public data class OnLivePanelSportEventItem(
    public val sportEvent: SportEvent,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnLivePanelSportEventItem) return false
      if (sportEvent != other.sportEvent) return false
      return true
    }

    public override fun hashCode(): Int {
      return sportEvent.hashCode()
    }

    public override fun toString(): String = "OnLivePanelSportEventItem(sportEvent=$sportEvent)"
  }

  /**
   * Pairs __typename with the PageInfo fragment, whose name clashes with this class, so its field
   * uses the full path.
   */
  public data class PageInfo(
    public val __typename: String,
    public val pageInfo: se.tv4.tv4play.gatewayapi.graphql.`fragment`.PageInfo,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PageInfo) return false
      if (__typename != other.__typename) return false
      if (pageInfo != other.pageInfo) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + pageInfo.hashCode()
      return result
    }

    public override fun toString(): String = "PageInfo(__typename=$__typename, pageInfo=$pageInfo)"
  }

  /**
   * Like the other wrappers, this name hides the SportEvent fragment, hence the full path on the
   * sportEvent field.
   */
  public data class SportEvent(
    public val __typename: String,
    public val sportEvent: se.tv4.tv4play.gatewayapi.graphql.`fragment`.SportEvent,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SportEvent) return false
      if (__typename != other.__typename) return false
      if (sportEvent != other.sportEvent) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + sportEvent.hashCode()
      return result
    }

    public override fun toString(): String = "SportEvent(__typename=$__typename, sportEvent=$sportEvent)"
  }
}
