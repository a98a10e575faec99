package com.zalbetia.dxa.data.datasource;

import continuation.Continuation;

import com.zalbetia.dxa.common.entity.Image;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import javax.crypto.NoSuchPaddingException;

import results.Unit;

public interface ImageDataSource {
   Object addImageToScreenById(long screenId, Image image, Continuation<? super Unit> completion);

   /**
    * Reading declares cipher and key exceptions as well as I/O, so callers must handle both kinds.
    */
   Object getScreenImagesById(long screenId, Continuation<? super List<Image>> completion) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException;

   /**
    * Touches only the end timestamp of the screen's last image. It can throw IOException.
    */
   Object updateLastImageEndTimeStamp(long screenId, long endTimeStamp, Continuation<? super Unit> completion) throws IOException;

   Object removeImagesByName(List<String> names, Continuation<? super Unit> completion);
}
