/*
 * Plain JVM checks, with no Android runner, of how the collector's numeric codes map to sampling
 * flags and methods. They also check how ValidateSampling.isFlagSampled decides from a method and
 * a flag value whether a session counts as sampled.
 */
package com.zalbetia.dxa

import com.zalbetia.dxa.common.enums.SamplingFlag
import com.zalbetia.dxa.common.enums.SamplingMethod
import com.zalbetia.dxa.common.internal.models.toSamplingFlag
import com.zalbetia.dxa.common.internal.models.toSamplingMethod
import com.zalbetia.dxa.core.sampling.ValidateSampling
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** How the collector's sampling numbers decide whether a session is recorded. */
class SamplingRulesTest {
    /**
     * 0 and 4 map to named flags. 5, above the range, and -1, below it, both fall to UNEXPECTED.
     * For methods, 1 maps to WEIGHTED and 3 to UNEXPECTED.
     */
    @Test fun collectorNumbersMapToFlagsAndMethodsOrUnexpected() {
        assertEquals(SamplingFlag.SERVER_DECISION, 0L.toSamplingFlag())
        assertEquals(SamplingFlag.SERVER_OUT_OFF_SAMPLE, 4L.toSamplingFlag())
        assertEquals(SamplingFlag.UNEXPECTED, 5L.toSamplingFlag())
        assertEquals(SamplingFlag.UNEXPECTED, (-1L).toSamplingFlag())
        assertEquals(SamplingMethod.WEIGHTED, toSamplingMethod(1L))
        assertEquals(SamplingMethod.UNEXPECTED, toSamplingMethod(3L))
    }

    /**
     * Flag values go in through each enum's value, the same number the mapping above reads.
     */
    @Test fun onlyWeightedSamplingKeepsSessionsTheServerSampledOut() {
        val out = SamplingFlag.SERVER_OUT_OFF_SAMPLE.value
        assertFalse(ValidateSampling.isFlagSampled(SamplingMethod.RANDOM, out))
        assertTrue(ValidateSampling.isFlagSampled(SamplingMethod.WEIGHTED, out))
        assertTrue(ValidateSampling.isFlagSampled(SamplingMethod.RANDOM, SamplingFlag.APP_IN_SAMPLE.value))
        assertFalse(ValidateSampling.isFlagSampled(SamplingMethod.RANDOM, SamplingFlag.APP_OUT_OFF_SAMPLE.value))
        // An unexpected method is not sampled, even when the flag leaves the choice to the server.
        assertFalse(ValidateSampling.isFlagSampled(SamplingMethod.UNEXPECTED, SamplingFlag.SERVER_DECISION.value))
    }
}
