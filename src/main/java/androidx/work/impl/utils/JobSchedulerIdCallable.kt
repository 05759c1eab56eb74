/*
 * Hands out JobScheduler ids from a counter kept in the preferences table and limited to the range
 * 0 to maxId; every call advances the stored counter.
 */
package androidx.work.impl.utils

import androidx.work.impl.model.Preference
import java.util.concurrent.Callable

class JobSchedulerIdCallable(val idGenerator: IdGenerator, val maxId: Int) : Callable<Int> {
    override fun call(): Int {
        val workDatabase = this.idGenerator.a
        val storedId = workDatabase.preferenceDao().getLongValue("next_job_scheduler_id")
        val next = storedId?.toInt() ?: 0
        // A missing key counts as 0, and after Int.MAX_VALUE the stored counter wraps to 0.
        val intValue = if (next == Int.MAX_VALUE) {
            0
        } else {
            next + 1
        }
        workDatabase.preferenceDao().insertPreference(Preference("next_job_scheduler_id", intValue.toLong()))
        // Example with maxId 5: a stored 6 is saved as 7, fails this test, and is reset to 1 while
        // 0 is returned; the next call returns 1.
        if (next >= 0 && next <= this.maxId) {
            return next
        }
        // out of range: restart the sequence and hand out 0
        this.idGenerator.a.preferenceDao().insertPreference(Preference("next_job_scheduler_id", 1L))
        return 0
    }
}
