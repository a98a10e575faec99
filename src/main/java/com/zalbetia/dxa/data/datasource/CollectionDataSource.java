package com.zalbetia.dxa.data.datasource;

import continuation.Continuation;

import com.zalbetia.dxa.common.entity.DXACollection;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import javax.crypto.NoSuchPaddingException;

import results.Unit;

public interface CollectionDataSource {
   /**
    * Adds the whole list under the same id. addCollection does this for a single item.
    */
   Object addCollections(long id, List<? extends DXACollection> collections, Continuation<? super Unit> completion);

   Object addCollection(long id, DXACollection collection, Continuation<? super Unit> completion);

   Object updateCollection(DXACollection collection, Continuation<? super DXACollection> completion);

   /**
    * Reading declares cipher and key exceptions as well as I/O, so callers must handle failures
    * from either.
    */
   Object getCollections(long id, Continuation<? super List<? extends DXACollection>> completion) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException;

   /**
    * Removes by a list of collection ids, not by the owner id used for adding.
    */
   Object removeCollectionsByIds(List<Long> ids, Continuation<? super Unit> completion);
}
