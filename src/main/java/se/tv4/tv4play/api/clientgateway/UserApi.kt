package se.tv4.tv4play.api.clientgateway

interface UserApi {

    suspend fun fetchUser(): UserApiModel

    suspend fun fetchUserByEmail(email: String): UserExistsApiModel

    suspend fun createUser(
        firstName: String,
        lastName: String,
        year: Int?,
        email: String,
        allowInformation: Boolean,
    ): UserApiModel

    suspend fun updateUser(
        firstName: String,
        year: Int?,
        email: String?,
        allowInformation: Boolean,
    ): UserApiModel

    suspend fun deleteUser()

    suspend fun logoutUser()
}
