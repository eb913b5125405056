/*
 * Builds and starts the intents that open what a push entity delivers. getEntityIntent tries, in
 * order, the installed package's launch intent or a view intent for the downloaded APK or file,
 * then this app's own launch intent, and finally an empty Intent, so callers never get null.
 * processEntity and installApk start such intents with FLAG_ACTIVITY_NEW_TASK.
 */
package cn.jpush.android.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import cn.jpush.android.data.ApkEntity;
import cn.jpush.android.data.FileEntity;
import cn.jpush.android.data.PushEntity;
import cn.jpush.android.helpers.PackageHelper;

import java.io.File;

// Opens what pushed messages bring: the app, an installed package, a downloaded file or APK.
public final class AppUtil {
    private static final String APK_TYPE = "application/vnd.android.package-archive";

    private AppUtil() {
    }

    // The page the entity opens: its package when installed, else its downloaded file, else the app.
    public static Intent getEntityIntent(Context context, PushEntity entity, boolean newTask) {
        Intent intent = null;
        if (entity.isApk()) {
            ApkEntity apk = (ApkEntity) entity;
            // If PackageHelper reports the package installed but it has no launcher activity,
            // getLaunchIntentForPackage returns null and the app's own launch intent is used.
            intent = PackageHelper.isInstalled(apk.checkPackage, apk.checkVersion, context)
                    ? context.getPackageManager().getLaunchIntentForPackage(apk.checkPackage)
                    : viewIntent(apk.apkPath, APK_TYPE);
        } else if (entity.isFile()) {
            String path = ((FileEntity) entity).filePath;
            // The MIME type comes from the path's extension, e.g. "/x/report.pdf" gives "pdf" and
            // then "application/pdf"; an unknown extension leaves the type null.
            intent = viewIntent(path, MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(path)));
        }
        // Reached for entities that are neither APK nor file, and when viewIntent had no path.
        if (intent == null) {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        }
        // Only when this app has no launcher activity.
        if (intent == null) {
            intent = new Intent();
        }
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    // Does what a silently downloaded entity asks: installs its APK or opens it.
    public static void processEntity(Context context, PushEntity entity) {
        // For an APK, autoInstall wins over isAutoOpen.
        if (entity.isApk() && ((ApkEntity) entity).autoInstall) {
            installApk(context, ((ApkEntity) entity).apkPath);
        } else if (entity.isAutoOpen()) {
            context.startActivity(getEntityIntent(context, entity, true));
        }
    }

    public static void installApk(Context context, String path) {
        context.startActivity(viewIntent(path, APK_TYPE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private static Intent viewIntent(String path, String type) {
        // A null path means nothing was downloaded, and the caller falls back.
        return path == null ? null : new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(new File(path)), type);
    }
}
