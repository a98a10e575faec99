/*
 * Reads the envelope with a Moshi built without extra factories, so each adapter it returns must
 * be the app's generated one. Success and error replies are read, and so are missing fields.
 */
package com.draratix.mobile.data.network

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The server's reply envelope {"success", "meta", "data"} read through the app's own generated adapters. */
class ReplyEnvelopeTest {
    private val moshi = Moshi.Builder().build()

    @Test fun successReplyCarriesItsData() {
        val type = Types.newParameterizedType(DraratixResponse::class.java, String::class.java)
        val adapter = moshi.adapter<DraratixResponse<String>>(type)
        // Fails if Moshi handed back any adapter other than the generated one for the envelope.
        assertTrue(adapter.toString().startsWith("GeneratedJsonAdapter(DraratixResponse)"))
        val reply = adapter.fromJson("""{"success":true,"meta":{"code":"200"},"data":"ok"}""")!!
        assertTrue(reply.isSuccess)
        assertEquals("ok", reply.data)
        assertEquals("200", reply.meta?.code)
        // The reply has no "context", and it comes back empty rather than null.
        assertEquals("", reply.meta?.context)
    }

    @Test fun errorReplyKeepsCodeAndDescription() {
        val reply = moshi.adapter(DraratixErrorResponse::class.java)
            .fromJson("""{"success":false,"meta":{"code":"FN-ACCT-NOTFOUND","description":"No account","context":"x"}}""")!!
        assertFalse(reply.isSuccess)
        assertEquals("FN-ACCT-NOTFOUND", reply.meta?.code)
        assertEquals("No account", reply.meta?.description)
        // A reply with no "meta" still parses; the field is simply null.
        assertNull(moshi.adapter(DraratixErrorResponse::class.java).fromJson("""{"success":false}""")!!.meta)
    }

    /**
     * "success" is required: a reply without it is refused with JsonDataException instead of
     * defaulting.
     */
    @Test(expected = JsonDataException::class) fun replyWithoutSuccessIsRefused() {
        moshi.adapter(DraratixErrorResponse::class.java).fromJson("""{"meta":null}""")
    }
}
