/*
 * Converts a C_2 response body into a value through the delegate adapter, first checking for a
 * leading byte order mark. The body is closed in the finally block, so it is released whether
 * reading succeeds or throws.
 */
package app.json;

import Ka.g_2;

import Ma.h_2;

import com.squareup.moshi.JsonDataException;

import g9.r_2;
import g9.u_2;
import g9.v_2;

import xa.C_2;

public final class BomStrippingJsonAdapter<T> implements h_2 {
    public static final Ka.h_2 utf8Bom;
    public final r_2<T> delegate;

    static {
        Ka.h_2 empty = Ka.h_2.d;
        utf8Bom = Ka.h_2.a_2.a("EFBBBF");
    }

    public BomStrippingJsonAdapter(r_2<T> r_2Var) {
        this.delegate = r_2Var;
    }

    @Override
    public final Object a(Object value) {
        C_2 body = (C_2) value;
        g_2 source = body.c();
        Object result;
        try {
            Ka.h_2 bom = utf8Bom;
            // Skip a leading UTF-8 byte order mark.
            if (source.l0(bom)) {
                source.p(bom.a.length);
            }
            v_2 reader = new v_2(source);
            result = this.delegate.a(reader);
            // After the value is read, the reader must be at END_DOCUMENT. Trailing content causes
            // a JsonDataException, and the value already read is discarded.
            if (reader.M() != u_2.b_2.END_DOCUMENT) {
                throw new JsonDataException("JSON document was not fully consumed.");
            }
        } finally {
            body.close();
        }
        return result;
    }
}
