package se.tv4.tv4play.services.clip

/**
 * Completion handler that drops the use case's job reference once the job ends, whether it
 * finished normally, failed or was cancelled.
 */
class ClipsPageFieldClearer(
    private val useCase: ClipsPageUseCaseImpl,
    // Every kind clears the same job reference.
    private val kind: Int,
) : (Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) {
        useCase.currentJob = null
    }
}
