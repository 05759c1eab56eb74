/*
 * Fetches poll definitions, survey results and per-option vote counts from the GraphQL gateway
 * through Apollo, maps them into domain poll models, and submits votes. Each Apollo failure is
 * rethrown through toRemoteApiException, so callers see one exception family. The two batch
 * fetches send one query per poll id concurrently and fold the responses into insertion-ordered
 * maps keyed by poll id. Responses that lack data or required fields are dropped from those maps,
 * not reported. Only voteOnPoll runs on the caller's coroutine context; the other calls switch to
 * the injected dispatcher.
 */
package se.tv4.tv4play.api.clientgateway.impl

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import se.tv4.tv4play.api.clientgateway.PollApi
import se.tv4.tv4play.api.clientgateway.impl.mappers.toContestantAction
import se.tv4.tv4play.api.clientgateway.impl.mappers.toImageImpl
import se.tv4.tv4play.api.clientgateway.impl.mappers.toPollLiveTrigger
import se.tv4.tv4play.api.clientgateway.impl.mappers.toPollStatus
import se.tv4.tv4play.api.util.getDataOrThrow
import se.tv4.tv4play.api.util.toRemoteApiException
import se.tv4.tv4play.domain.model.content.poll.ActiveContestantImpl
import se.tv4.tv4play.domain.model.content.poll.ContestantImpl
import se.tv4.tv4play.domain.model.content.poll.EliminationPoll
import se.tv4.tv4play.domain.model.content.poll.EliminationPollOption
import se.tv4.tv4play.domain.model.content.poll.EliminationPollRules
import se.tv4.tv4play.domain.model.content.poll.PollResult
import se.tv4.tv4play.domain.model.content.poll.PollVotes
import se.tv4.tv4play.domain.model.content.poll.SurveyPoll
import se.tv4.tv4play.domain.model.content.poll.SurveyPollConfiguration
import se.tv4.tv4play.domain.model.content.poll.SurveyPollImages
import se.tv4.tv4play.domain.model.content.poll.SurveyPollOptionImages
import se.tv4.tv4play.domain.model.content.poll.SurveyPollOptionImpl
import se.tv4.tv4play.gatewayapi.graphql.EliminationPollVotesQuery
import se.tv4.tv4play.gatewayapi.graphql.PollsQuery
import se.tv4.tv4play.gatewayapi.graphql.SurveyPollVotesQuery
import se.tv4.tv4play.gatewayapi.graphql.VoteOnPollMutation
import se.tv4.tv4play.gatewayapi.graphql.type.VoteInput
import se.tv4.tv4play.gatewayapi.graphql.type.VoteOptionInput

/**
 * Holds no state beyond the injected client and dispatcher, so calls are independent of each other
 * and may run in any order.
 */
class PollApiImpl(
    private val apolloClient: ApolloClient,
    private val dispatcher: CoroutineDispatcher,
) : PollApi {

    /**
     * Runs one PollsQuery and maps each item to an EliminationPoll or SurveyPoll. Items matching
     * neither fragment are dropped by mapNotNull, so the result can be shorter than polls.items.
     */
    override suspend fun getProgramAssetPolls(programId: String) = withContext(dispatcher) {
        val response = try {
            apolloClient.query(PollsQuery(programId)).execute()
        } catch (exception: ApolloException) {
            // Only ApolloException is converted here; any other exception from execute propagates
            // unchanged, unlike the batch fetches, which convert every Exception.
            throw exception.toRemoteApiException()
        }
        // getDataOrThrow is applied before mapping, so the run block below reads the response's
        // data fields directly.
        response.getDataOrThrow().run {
            // One maxAge value from the response's configuration is used as the trigger offset for
            // every poll of both kinds in this response.
            val triggerOffset = pollsConfiguration.maxAge
            polls.items.mapNotNull { poll ->
                when {
                    // Elimination is checked first, so an item carrying both fragments becomes an
                    // EliminationPoll.
                    poll.onEliminationPoll != null -> {
                        with(poll.onEliminationPoll.eliminationPoll) {
                            // Each contestant starts with numberOfVotes fixed at 0 because this
                            // query reads no counts; per-option counts come from
                            // fetchEliminationPollVotes as a separate map.
                            EliminationPoll(
                                id = id,
                                status = toPollStatus(status),
                                liveTriggers = liveTriggerTimestamps.mapNotNull {
                                    // Timestamps for which toPollLiveTrigger yields null are
                                    // skipped, so a poll can end up with fewer live triggers than
                                    // timestamps.
                                    toPollLiveTrigger(triggerOffset, it, id)
                                },
                                title = title,
                                subtitle = eliminationPollSubtitle,
                                options = options.map { option ->
                                    EliminationPollOption(
                                        id = option.id,
                                        contestant = ActiveContestantImpl(
                                            name = option.name,
                                            shortName = option.shortName,
                                            avatar = option.avatar.avatar1x1.image.source,
                                            confirmation = option.confirmation.contestantAction.toContestantAction(),
                                            thankYou = option.thankYou.contestantAction.toContestantAction(),
                                            numberOfVotes = 0,
                                            optionId = option.id,
                                        ),
                                    )
                                },
                                rules = EliminationPollRules(
                                    maxVotesPerOption = rules.maxVotesPerOption,
                                ),
                                backgroundColor = backgroundColor,
                                accentColor = accentColor,
                                eliminatedContestants = eliminatedContestants.map { eliminatedContestant ->
                                    ContestantImpl(
                                        name = eliminatedContestant.contestant.name,
                                        shortName = eliminatedContestant.contestant.shortName,
                                        avatar = eliminatedContestant.contestant.avatar.avatar1x1.image.source,
                                        confirmation = eliminatedContestant.contestant.confirmation.contestantAction.toContestantAction(),
                                        thankYou = eliminatedContestant.contestant.thankYou.contestantAction.toContestantAction(),
                                    )
                                },
                            )
                        }
                    }
                    // Survey fields that may be missing are mapped to defaults below: the inactive
                    // subtitle, result subtitle and end time become empty strings, and images
                    // become null.
                    poll.onSurveyPoll != null -> {
                        with(poll.onSurveyPoll.surveyPoll) {
                            SurveyPoll(
                                id = id,
                                status = toPollStatus(status),
                                liveTriggers = liveTriggerTimestamps.mapNotNull {
                                    // The same trigger offset and filtering as for elimination
                                    // polls applies here.
                                    toPollLiveTrigger(triggerOffset, it, id)
                                },
                                vodTriggerTimes = vodTriggerTimes.map { it.toDouble() },
                                title = title,
                                subtitle = surveyPollSubtitle,
                                inactiveTitle = inactiveTitle,
                                inactiveSubtitle = inactiveSubtitle ?: "",
                                resultTitle = resultTitle,
                                resultSubtitle = resultSubtitle ?: "",
                                buttonText = buttonText,
                                color = color,
                                options = options.map { option ->
                                    SurveyPollOptionImpl(
                                        id = option.surveyPollOption.id,
                                        text = option.surveyPollOption.text,
                                        image = option.surveyPollOption.image?.let {
                                            // Option images are built only when the option has
                                            // one; otherwise image stays null.
                                            SurveyPollOptionImages(
                                                option1x1 = it.option1x1.image.toImageImpl(),
                                            )
                                        },
                                    )
                                },
                                resultConfiguration = SurveyPollConfiguration(
                                    isResultPublic = resultConfiguration.surveyResultConfiguration.isResultPublic,
                                    isResultStatic = resultConfiguration.surveyResultConfiguration.isResultStatic,
                                ),
                                endTime = endTime ?: "",
                                image = image?.let { SurveyPollImages(main4x3 = it.main4x3.image.toImageImpl()) },
                            )
                        }
                    }
                    else -> null
                }
            }
        }
    }

    /**
     * Starts one SurveyPollVotesQuery per id concurrently and awaits them all. For ids [a, b] two
     * requests run in parallel and the results are merged into one map. An empty list sends no
     * request and yields an empty map.
     */
    override suspend fun fetchSurveyPollResults(pollIds: List<String>) =
        withContext(dispatcher) {
            // supervisorScope keeps one child's failure from cancelling the scope before awaitAll
            // rethrows that failure inside the try, where it is converted.
            supervisorScope {
                try {
                    pollIds.map { pollId ->
                        async {
                            apolloClient.query(SurveyPollVotesQuery(pollId)).execute()
                        }
                    }.awaitAll().toSurveyPollResultMap()
                } catch (exception: Exception) {
                    // Every Exception is converted here, not just ApolloException, because
                    // failures can also arise while awaiting or mapping.
                    throw exception.toRemoteApiException()
                }
            }
        }

    /**
     * Runs one EliminationPollVotesQuery per poll id in the same concurrent pattern as
     * fetchSurveyPollResults and returns the counts keyed by poll id.
     */
    override suspend fun fetchEliminationPollVotes(pollIds: List<String>) = withContext(dispatcher) {
        supervisorScope {
            try {
                pollIds.map { pollId ->
                    async {
                        apolloClient.query(EliminationPollVotesQuery(pollId)).execute()
                    }
                }.awaitAll().toEliminationPollVotesMap()
            } catch (exception: Exception) {
                // As in fetchSurveyPollResults, any Exception from a query or the mapping is
                // converted before leaving the scope.
                throw exception.toRemoteApiException()
            }
        }
    }

    /**
     * Sends a single VoteOptionInput carrying value for optionId. The returned counts come from
     * the mutation response, not from the arguments. pollId in the result is the argument value.
     */
    override suspend fun voteOnPoll(pollId: String, optionId: String, value: Int): PollVotes {
        val response = try {
            apolloClient.mutation(
                VoteOnPollMutation(
                    input = VoteInput(
                        pollId = pollId,
                        votes = listOf(
                            VoteOptionInput(
                                optionId = optionId,
                                value = value,
                            ),
                        ),
                    ),
                ),
            ).execute()
        } catch (exception: ApolloException) {
            throw exception.toRemoteApiException()
        }

        return with(
            response.getDataOrThrow(),
        ) {
            PollVotes(
                pollId = pollId,
                noOfVotesByOptionId = mutableMapOf<String, Int>().apply {
                    // If vote, userVotesResult or votes is null, the map stays empty. When an
                    // option id repeats, the later value wins: votes [(x,1),(x,3)] give {x=3}.
                    vote?.userVotesResult?.votes?.map { vote ->
                        this[vote.optionId] = vote.value
                    }
                },
            )
        }
    }

    /**
     * Keeps only responses whose data has a survey result with both a pollId and an options list.
     * A missing field makes the run block return null and the response is skipped. GraphQL errors
     * are not raised here because data is read without getDataOrThrow.
     */
    private fun List<ApolloResponse<SurveyPollVotesQuery.Data>>.toSurveyPollResultMap(): LinkedHashMap<String, PollResult> {
        val result = LinkedHashMap<String, PollResult>()
        this.forEach { response ->
            val pollResult = response.data?.surveyPollResult?.run {
                PollResult(
                    pollId = pollId ?: return@run null,
                    percentageByOptionId = options?.associate {
                        // associate keeps the last percentage for a repeated optionId.
                        it.optionId to it.percentage
                    } ?: return@run null,
                )
            }
            if (pollResult != null) {
                // A repeated pollId replaces the earlier value but keeps its first position in the
                // LinkedHashMap: responses for a, b, a give keys [a, b] holding the second a.
                result[pollResult.pollId] = pollResult
            }
        }
        return result
    }

    /**
     * Builds vote counts per poll from each response's userVotesResult. Responses with no data, no
     * userVotes or no pollId are skipped.
     */
    private fun List<ApolloResponse<EliminationPollVotesQuery.Data>>.toEliminationPollVotesMap(): LinkedHashMap<String, PollVotes> {
        val result = LinkedHashMap<String, PollVotes>()
        this.forEach { response ->
            val userVotes = response.data?.userVotes?.run {
                PollVotes(
                    pollId = userVotesResult.pollId ?: return@run null,
                    noOfVotesByOptionId = mutableMapOf<String, Int>().apply {
                        // A null votes list leaves an empty count map, but the poll is still
                        // included. A repeated optionId keeps its last value.
                        userVotesResult.votes?.map { vote ->
                            this[vote.optionId] = vote.value
                        }
                    },
                )
            }
            if (userVotes != null) {
                // Duplicate poll ids follow the same last-value, first-position rule as the survey
                // results map.
                result[userVotes.pollId] = userVotes
            }
        }
        return result
    }
}
