package se.tv4.tv4play.api.clientgateway

interface PollApi {
    suspend fun fetchPoll(
        panelId: String,
    ): PollApiModel

    /**
     * Takes several poll ids in one request.
     */
    suspend fun fetchPolls(
        ids: ArrayList<String>,
    ): List<PollApiModel>

    suspend fun submitPollVote(
        assetId: String,
        pollId: String,
        vote: Int,
    )

    suspend fun submitPollAnswers(
        answers: List<UpdateAnswerApiModel>,
    )
}
