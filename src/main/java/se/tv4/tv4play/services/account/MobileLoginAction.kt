package se.tv4.tv4play.services.account

/**
 * Logs in the user.
 */
interface MobileLoginAction {
    /**
     * retriesCount and timeoutMillis bound how long the login keeps waiting.
     */
    suspend fun loginWithMobile(phoneNumber: String, vendorId: String, retriesCount: Int, timeoutMillis: Long): NetworkResult<AccountToken>
}
