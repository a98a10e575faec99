package com.zalbetia.dxa.data.datasource;

import continuation.Continuation;

import com.zalbetia.dxa.common.internal.models.Screen;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import javax.crypto.NoSuchPaddingException;

import results.Unit;

public interface ScreenDataSource {
   /**
    * Not a suspending call, so it blocks the caller's thread. It declares both crypto and I/O
    * exceptions.
    */
   Screen getById(long id) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException;

   /**
    * jspsf is a nullable Integer, so null can be stored.
    */
   Object updateJspsfById(long id, Integer jspsf, Continuation<? super Unit> completion);

   Object updateEndTimeById(long id, long endTime, Continuation<? super Unit> completion);

   /**
    * Blocks the caller while loading every screen of one session.
    */
   List<Screen> getAllBySessionId(String sessionId) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException;

   Object remove(long id, Continuation<? super Unit> completion);

   /**
    * Saves synchronously, with no continuation and no result.
    */
   void save(Screen screen);
}
