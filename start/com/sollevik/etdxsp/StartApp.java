package com.sollevik.etdxsp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import com.loopj.android.http.AsyncHttpClient;
import com.sollevik.etdxsp.server.ContentServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start (not a test): runs the content-server stand-in, opens the app the way a launcher does,
 * plays the host's part (taps "allow" on the permission request, gives the device a location), lets
 * the app run a few seconds and saves a screenshot of the screen.
 * mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartApp {
	@Test
	public void start() throws Exception {
		// The server is stopped in the finally block, so a failed run still frees port 8089 for
		// the next one.
		ContentServer server = ContentServer.start(8089);
		try {
			Application app = RuntimeEnvironment.getApplication();
			Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
			// The launch intent names the activity a launcher would open. If the manifest declares
			// no launcher activity, launch is null and this line throws.
			Class<? extends Activity> home = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(home, launch);
			// android-async-http shares one HttpContext among the requests it runs at once, where a request can
			// read another's released connection and fail: the host runs them one after the other
			((AsyncHttpClient) ReflectionHelpers.getField(controller.get(), "asyncHttpClient"))
					.setThreadPool(Executors.newSingleThreadExecutor());
			// The thread pool is swapped before setup, so any request the activity starts while it
			// is being set up already runs on the single thread.
			Activity activity = controller.setup().get();
			// This gives the first answers from the server time to arrive before the permission
			// and location steps.
			run(3000);

			// the device: a place the location and the geocoder give
			LocationManager locations = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
			shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
			Address address = new Address(Locale.CHINA);
			address.setAddressLine(0, "北京市东城区");
			address.setAdminArea("北京");
			address.setLocality("北京");
			// This is the app's own Geocoder, so the address set here is what the app's lookups
			// get back.
			Geocoder geocoder = ReflectionHelpers.getField(app, "geocoder");
			shadowOf(geocoder).setFromLocation(Arrays.asList(address));

			// the user taps "allow"
			if (shadowOf(activity).getLastRequestedPermission() != null) {
				String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
				// The grant is made in the app before the callback, so a permission check made
				// inside the callback agrees with the result. The callback gets request code 0
				// whatever code the request carried.
				shadowOf(app).grantPermissions(asked);
				int[] granted = new int[asked.length];
				Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
				activity.onRequestPermissionsResult(0, asked, granted);
			}
			Location location = new Location(LocationManager.GPS_PROVIDER);
			location.setLatitude(39.9042);
			location.setLongitude(116.4074);
			location.setTime(System.currentTimeMillis());
			shadowOf(locations).simulateLocation(location);
			// This gives the address lookup, the server answers and the pictures time to land
			// before the screenshot.
			run(5000);

			View screen = activity.getWindow().getDecorView();
			// The bitmap takes the decor view's laid-out size: 360×720 dp at xhdpi (2×) is about
			// 720×1440 pixels.
			Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
			screen.draw(new Canvas(bitmap));
			// The path is relative to the working directory, which under mvn is the project
			// folder.
			File png = new File("target/start/home.png").getAbsoluteFile();
			png.getParentFile().mkdirs();
			try (FileOutputStream out = new FileOutputStream(png)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("Screenshot of the home screen: " + png);
		} finally {
			server.stop();
		}
	}

	// lets the app run: its answers, messages and animations come on the main looper, its clock kept with the real one
	private static void run(long ms) throws InterruptedException {
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end) {
			// The real sleep lets the HTTP thread and the server answer. idleFor then runs what
			// they posted and moves the looper clock on by the same 50 ms. A 3000 ms run is at
			// most about 60 such steps.
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}
}
