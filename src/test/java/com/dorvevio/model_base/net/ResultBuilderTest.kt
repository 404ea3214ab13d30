/*
 * Tests the path from a suspending call through BaseRepository.executeHttp into
 * ResultBuilderKt.parseData, checking that each kind of envelope, or a thrown exception, reaches
 * exactly one outcome callback and then onComplete.
 */
package com.dorvevio.model_base.net

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.IOException

class ResultBuilderTest {
    private val repository = BaseRepository()

    /** Runs the envelope through executeHttp and parseData and records which callbacks ran. */
    private fun dispatch(block: suspend () -> ApiResponse<String>): List<String> {
        // Callbacks append here in the order they fire, so a list such as [empty, complete] also
        // proves that complete runs last.
        val calls = mutableListOf<String>()
        val outcome = runBlocking { repository.executeHttp(block) }
        ResultBuilderKt.parseData(outcome) { b ->
            b.onSuccess = { calls += "success:$it" }
            b.onDataEmpty = { calls += "empty" }
            b.onFailed = { code, msg -> calls += "failed:$code:$msg" }
            b.onError = { calls += "error:${it.message}" }
            b.onComplete = { calls += "complete" }
        }
        return calls
    }

    @Test
    fun eachOutcomeReachesItsCallbackThenComplete() {
        assertEquals(listOf("success:hello", "complete"), dispatch { ApiResponse("hello", 200, "ok") })
        // Code 200 with null data counts as empty, not as success.
        assertEquals(listOf("empty", "complete"), dispatch { ApiResponse(null, 200, "ok") })
        assertEquals(listOf("failed:404:no such server", "complete"), dispatch { ApiResponse(null, 404, "no such server") })
        // A thrown IOException, not an error code, is what lands in onError, with its message
        // kept.
        assertEquals(listOf("error:offline", "complete"), dispatch { throw IOException("offline") })
    }
}
