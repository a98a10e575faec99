package com.zalbetia.dxa.core.observers;

import app.callback.IntHasher;
import app.callback.StringFormatter;

import text.StringConcat;

/**
 * Immutable scroll sample. Two samples are equal only when both offsets and the event time all
 * match.
 */
public final class ScrollData {
   public final int oX;
   public final int oY;
   public final long eventTimeInMillis;

   public ScrollData(int oX, int oY, long eventTimeInMillis) {
      this.oX = oX;
      this.oY = oY;
      this.eventTimeInMillis = eventTimeInMillis;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof ScrollData)) {
         return false;
      }
      ScrollData data = (ScrollData) other;
      if (this.oX != data.oX) {
         return false;
      }
      if (this.oY != data.oY) {
         return false;
      }
      return this.eventTimeInMillis == data.eventTimeInMillis;
   }

   @Override
   public final int hashCode() {
      // Hashes the same three fields that equals compares, so equal samples always produce equal
      // hashes.
      int result = Integer.hashCode(this.oX) * 31;
      int combined = IntHasher.combine(this.oY, result, 31);
      return Long.hashCode(this.eventTimeInMillis) + combined;
   }

   @Override
   public final String toString() {
      int x = this.oX;
      int y = this.oY;
      return StringConcat.append(this.eventTimeInMillis, ")", StringFormatter.format(x, y, "ScrollData(oX=", ", oY=", ", eventTimeInMillis="));
   }

   // Bits 1 and 2 of the mask make oX and oY default to zero.
   public ScrollData(int oX, int oY, long eventTimeInMillis, int mask) {
      // Mask bits other than 1 and 2 are ignored, and eventTimeInMillis is always taken as given.
      int x = (mask & 1) != 0 ? 0 : oX;
      int y = (mask & 2) != 0 ? 0 : oY;
      this.oX = x;
      this.oY = y;
      this.eventTimeInMillis = eventTimeInMillis;
   }
}
