/*
 * Immutable map key made of an API descriptor and a tag. The hash is computed once in the
 * constructor from api, ApiOptions.NONE and tag. equals compares only api and tag, so two keys
 * built from equal descriptors and equal tags match whatever their type argument.
 */
package app.gms.call;

import app.common.ApiOptions;
import app.common.Equality;
import app.gms.api.ApiDescriptor;

import java.util.Arrays;

public final class ApiKey<O> {

    public final ApiDescriptor<O> api;

    public final String tag;

    public final int hash;

    public ApiKey(ApiDescriptor api, String tag) {
        this.api = api;
        this.tag = tag;
        this.hash = Arrays.hashCode(new Object[]{api, ApiOptions.NONE, tag});
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ApiKey)) {
            return false;
        }
        ApiKey apiKey = (ApiKey) obj;
        return Equality.equal(this.api, apiKey.api) && Equality.equal(ApiOptions.NONE, ApiOptions.NONE) && Equality.equal(this.tag, apiKey.tag);
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }
}
