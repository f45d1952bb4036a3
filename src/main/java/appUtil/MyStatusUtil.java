package appUtil;

import android.content.Context;
import android.content.pm.PackageManager;

public class MyStatusUtil {

    // The app's versionName, or "" if the package cannot be read.
    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
