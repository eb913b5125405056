// Stand-in (stubs/) for the support library's ActivityCompat, which no served version has with
// checkSelfPermission: only that member, asking the platform.
package android.support.v4.app;

import android.content.Context;
import android.os.Process;

public class ActivityCompat {

	public static int checkSelfPermission(Context context, String permission) {
		return context.checkPermission(permission, Process.myPid(), Process.myUid());
	}
}
