/*
 * Orders accounts with preferred ones first; two preferred accounts compare equal.
 */
package app.feature;

import java.util.Comparator;

import model.Account;

public final class FlagComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        // Raw Comparator: anything other than an Account throws ClassCastException.
        Account o1 = (Account) obj;
        Account o2 = (Account) obj2;

        int r = 0;
        boolean preferred = o1.isPreferred;
        if (preferred && !o2.isPreferred) {
            r = -1;
        } else if (!preferred && o2.isPreferred) {
            r = 1;
        }

        // Only when neither is preferred: an enrolled account sorts after a non-enrolled one, the
        // reverse of the preferred rule.
        if (r == 0 && !preferred) {
            boolean enrolled = o1.isEnrolled;
            if (enrolled && !o2.isEnrolled) {
                return 1;
            }

            if (!enrolled && o2.isEnrolled) {
                return -1;
            }
            return 0;
        }
        return r;
    }
}
