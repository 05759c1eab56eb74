package se.tv4.tv4play.api.clientgateway

interface PersonalizedMediaApi {
    /**
     * The religion argument may be null.
     */
    suspend fun fetchPersonalizedMedia(religion: String?): List<PersonalizedMediaApiModel>
}
