package com.zalbetia.dxa.data.datasource;

import continuation.Continuation;

import com.zalbetia.dxa.common.internal.models.Session;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import javax.crypto.NoSuchPaddingException;

import results.Unit;

public interface SessionDataSource {
   Object saveSession(Session session, Continuation<? super Unit> completion);

   /**
    * Not a suspending call, so it blocks the caller's thread. Reading can fail with crypto or I/O
    * exceptions.
    */
   List<Session> getAll() throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException;

   Object removeById(String id, Continuation<? super Unit> completion);

   /**
    * Also blocks the caller and declares the same crypto and I/O exceptions as getAll.
    */
   String getLeadId() throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException;
}
