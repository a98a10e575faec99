/*
 * Builds an ACTION_VIEW intent for the store page of the activity's package, appending ?id= and
 * the package name to the base link.
 */
package app.feature;

import android.content.Intent;
import android.net.Uri;

import com.draratix.mobile.ui.common.MainActivity;

public final class StoreLinks {

    public static Intent buildStoreIntent(MainActivity mainActivity, String desc) {
        String packageId = mainActivity.getPackageName();
        // Fixed to release, so the package name is used unchanged.
        String env = "release";

        switch (env.toLowerCase()) {
            case "rc":
                packageId = packageId.substring(0, packageId.indexOf(".prodbeta"));
                break;
            case "beta":
                packageId = packageId.substring(0, packageId.indexOf(".staging"));
                break;
            default:
                break;
        }

        Intent storeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(desc + "?id=" + packageId));
        // NO_HISTORY keeps the store page off the back stack; NEW_DOCUMENT with MULTIPLE_TASK
        // opens it as its own task.
        storeIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY|Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        return storeIntent;
    }
}
