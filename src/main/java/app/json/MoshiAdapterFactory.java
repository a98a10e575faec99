/*
 * Converter factory built around one B_2 instance. For a given type and its qualifier annotations,
 * a asks that instance for an adapter and wraps it as a request-body converter. b does the same
 * lookup and wraps the adapter in BomStrippingJsonAdapter for response bodies. Both methods use
 * annotationsOf, so only qualifier annotations affect which adapter is chosen.
 */
package app.json;

import Ma.E_2;
import Ma.h_2;

import g9.B_2;
import g9.r_2;
import g9.t_2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import xa.C_2;
import xa.z_2;

public final class MoshiAdapterFactory extends h_2.a_2 {
    public final B_2 moshi;

    public MoshiAdapterFactory(B_2 moshi) {
        this.moshi = moshi;
    }

    public static MoshiAdapterFactory create(B_2 moshi) {
        // A null argument fails here rather than on the first conversion.
        if (moshi == null) {
            throw new NullPointerException("moshi == null");
        }
        return new MoshiAdapterFactory(moshi);
    }

    @Override
    public final h_2<?, z_2> a(Type type, Annotation[] annotationArr, Annotation[] annotationArr2, E_2 e_2) {
        // Only the first annotation array is filtered. The second array and e_2 are not used for
        // the lookup.
        Set<? extends Annotation> annotationsOf = annotationsOf(annotationArr);
        r_2 adapter = this.moshi.b(type, annotationsOf, null);
        return new JsonRequestBodyConverter<>(adapter);
    }

    @Override
    public final h_2<C_2, ?> b(Type type, Annotation[] annotationArr, E_2 e_2) {
        Set<? extends Annotation> annotationsOf = annotationsOf(annotationArr);
        r_2 adapter = this.moshi.b(type, annotationsOf, null);
        return new BomStrippingJsonAdapter<>(adapter);
    }

    public static Set<? extends Annotation> annotationsOf(Annotation[] annotationArr) {
        Set<Annotation> qualifiers = null;
        for (Annotation annotation : annotationArr) {
            if (annotation.annotationType().isAnnotationPresent(t_2.class)) {
                if (qualifiers == null) {
                    qualifiers = new LinkedHashSet<>();
                }
                qualifiers.add(annotation);
            }
        }
        if (qualifiers != null) {
            return Collections.unmodifiableSet(qualifiers);
        }
        return Collections.EMPTY_SET;
    }
}
