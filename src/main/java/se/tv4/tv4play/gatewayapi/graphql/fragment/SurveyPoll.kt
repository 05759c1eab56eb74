/*
 * Holds a survey poll's status, live and VOD trigger points, titles and subtitles for the active,
 * inactive and result states, and its button text and color.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Fragment
import se.tv4.tv4play.gatewayapi.graphql.type.PollStatus

/**
 * Each nested type below pairs __typename with a shared fragment type.
 */
public data class SurveyPoll(
  public val id: String,
  public val status: PollStatus,
  public val liveTriggerTimestamps: List<String>,
  public val vodTriggerTimes: List<Int>,
  public val title: String,
  public val surveyPollSubtitle: String?,
  public val inactiveTitle: String,
  public val inactiveSubtitle: String?,
  public val resultTitle: String,
  public val resultSubtitle: String?,
  public val buttonText: String,
  public val color: String,
  public val endTime: String?,
  public val image: Image?,
  public val options: List<Option>,
  public val resultConfiguration: ResultConfiguration,
) : Fragment.Data {
  /**
   * Image is optional, but when it is present its 4:3 main image is required.
   */
  public data class Image(
    public val main4x3: Main4x3,
  )

  public data class Main4x3(
    public val __typename: String,
    public val image: se.tv4.tv4play.gatewayapi.graphql.fragment.Image,
  )

  /**
   * Each option keeps its own id next to the SurveyPollOption fragment data.
   */
  public data class Option(
    public val __typename: String,
    public val id: String,
    public val surveyPollOption: SurveyPollOption,
  )

  public data class ResultConfiguration(
    public val __typename: String,
    public val surveyResultConfiguration: SurveyResultConfiguration,
  )
}
