/*
 * Robolectric tests that drive HomeActivity end to end against ContentServer, which runs on
 * localhost:8089 for the whole class. open builds the activity and puts its HTTP client on a
 * single thread. It then runs the lifecycle and waits until the first hospital title, the consult
 * link, the contacts, the notices and three news rows are all present. waitFor alternates real
 * sleeps with main-looper advances, because answers arrive on HTTP threads and are posted back to
 * the looper. Tests click views and check toasts, dialogs, started intents and saved properties.
 * errorPaths sends the activity's client to a second, misbehaving local server through the proxy
 * setting.
 */
package com.sollevik.etdxsp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.service.ConnectionWorker;
import cn.jpush.android.service.PushService;
import cn.jpush.android.util.AppStateHelper;

import com.sollevik.etdxsp.R;
import com.sollevik.etdxsp.application.MyApplication;
import com.sollevik.etdxsp.common.UpdateManager;
import com.sollevik.etdxsp.db.DatabaseAdapter;
import com.sollevik.etdxsp.server.ContentServer;
import com.sollevik.etdxsp.util.UIHelper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** HomeActivity's jobs against the content-server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
	/**
	 * Links in the server's answers are compared against this prefix, so it must match the port
	 * passed to ContentServer.start.
	 */
	private static final String BASE = "http://localhost:8089/";
	/**
	 * The rolling notice is expected to show one of these four texts at any time.
	 */
	private static final List<String> TIPS = Arrays.asList("按时服药", "规律作息", "不要熬夜", "定期复查");
	/**
	 * Shared by every test in the class; its private clients list and its server field are read by
	 * reflection.
	 */
	private static ContentServer server;
	private MyApplication my;
	private ActivityController<HomeActivity> controller;

	@BeforeClass
	public static void startServer() {
		server = ContentServer.start(8089);
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void setUp() {
		// appContext is a static field of HomeActivity, so each test sets it to the shared
		// application before building the activity.
		HomeActivity.appContext = my = MyApplication.getInstance();
	}

	// the app's start (again: not the first, appidflag kept); waits until the screen is filled
	private HomeActivity open(boolean again) throws InterruptedException {
		if (again) {
			// appidflag marks a later start. Without it the activity asks for permissions first,
			// as firstStartAsksForThePermissions checks.
			my.setProperty("appidflag", "true");
		}
		controller = Robolectric.buildActivity(HomeActivity.class);
		// android-async-http shares one HttpContext among the requests it runs at once, where a request can read
		// another's released connection and fail: the host runs them one after the other
		controller.get().asyncHttpClient.setThreadPool(Executors.newSingleThreadExecutor());
		// setup drives the activity through create, start, resume and visible, which sends its
		// requests.
		HomeActivity a = controller.setup().get();
		// The wait covers every signal instead of one, because each comes from its own answer.
		waitFor(() -> hospital(a) != null && a.Onecaseswt != null && a.Contactus != null && !a.notice.isEmpty()
				&& a.activity_home_news_addview_id.getChildCount() == 3);
		return a;
	}

	// lets the app's answers come on the main looper, for 10 s at most
	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Each round sleeps for real so HTTP threads can answer, then runs the looper tasks due in
		// the next 50 ms. The final assert fails the test if the condition never held.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		assertTrue(done.getAsBoolean());
	}

	private static String hospital(HomeActivity a) {
		TextView first = a.findViewById(R.id.hlv_item_title);
		// Null until the hospital list has inflated its first item.
		return first == null ? null : first.getText().toString();
	}

	private static String text(View v) {
		return ((TextView) v).getText().toString();
	}

	// clicks v: the screen started, with the extras given as name, value
	private static Intent opens(HomeActivity a, View v, Class<?> screen, String... extras) {
		v.performClick();
		Intent started = shadowOf(a).getNextStartedActivity();
		assertEquals(screen.getName(), started.getComponent().getClassName());
		// Extras come as name/value pairs. Values are compared as strings, so an int extra 14
		// matches "14".
		for (int i = 0; i < extras.length; i += 2) {
			assertEquals(extras[i + 1], String.valueOf(started.getExtras().get(extras[i])));
		}
		return started;
	}

	private static String toastOf(Runnable action) throws InterruptedException {
		// Resetting first keeps a toast from an earlier step from satisfying the wait.
		ShadowToast.reset();
		action.run();
		waitFor(() -> ShadowToast.shownToastCount() > 0);
		return ShadowToast.getTextOfLatestToast();
	}

	private static AlertDialog dialog() { // the latest
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void ok() {
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	// the hospitals and the consult link of 上海
	private BooleanSupplier shanghai(HomeActivity a) {
		return () -> "上海神经专科医院".equals(hospital(a)) && (BASE + "consult/shanghai").equals(my.getProperty("linkip"));
	}

	@Test
	public void startFillsTheHomeScreen() throws Exception {
		HomeActivity a = open(true);
		// The contact number, the ticker text, the hospital list and the consult link all come
		// from the server's answers for the default province.
		assertEquals("4000000000", HomeActivity.telphone);
		assertEquals("公告", text(a.noticetitle1));
		View ticker = a.findViewById(R.id.ahsth), rolling = a.findViewById(R.id.avstv1);
		assertEquals(View.VISIBLE, ticker.getVisibility());
		assertTrue(text(ticker).startsWith("癫痫规范治疗"));
		assertEquals(View.VISIBLE, rolling.getVisibility());
		assertTrue(TIPS.contains(text(rolling)));
		// Every home icon has a click listener once the category answer has arrived.
		for (View icon : a.listimageview) {
			assertTrue(icon.hasOnClickListeners());
		}
		assertEquals("北京神经专科医院", hospital(a));
		assertEquals(BASE + "consult/beijing", a.Onecaseswt.get(0).getLink());

		// no network: the wifi settings instead
		shadowOf(my.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		HomeActivity offline = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// The network check runs during setup, so the Wi-Fi picker intent is already recorded when
		// setup returns.
		assertEquals("android.net.wifi.PICK_WIFI_NETWORK", shadowOf(offline).getNextStartedActivity().getAction());
	}

	@Test
	public void firstStartAsksForThePermissions() throws Exception {
		HomeActivity a = open(false);
		// Request code 0 is also the code passed back to onRequestPermissionsResult below.
		assertEquals(0, shadowOf(a).getLastRequestedPermission().requestCode);
		String[] asked = shadowOf(a).getLastRequestedPermission().requestedPermissions;
		// No location receiver exists yet; it is registered only after the grant.
		assertFalse(shadowOf(my).hasReceiverForIntent(new Intent(HomeActivity.LOCATION_BCR)));

		Address address = new Address(Locale.CHINA);
		address.setAdminArea("上海");
		// The app's Geocoder is private, so its shadow is reached by reflection and made to return
		// one address whose admin area is the province.
		shadowOf((Geocoder) ReflectionHelpers.getField(my, "geocoder")).setFromLocation(Arrays.asList(address));
		shadowOf(my).grantPermissions(asked);
		// A fresh int array is all zeros, and PERMISSION_GRANTED is 0, so every permission counts
		// as granted.
		a.onRequestPermissionsResult(0, asked, new int[asked.length]);
		// Granting registers the message receiver and starts PushService.
		assertTrue(shadowOf(my).hasReceiverForIntent(new Intent(HomeActivity.MESSAGE_RECEIVED_ACTION)));
		assertEquals(PushService.class.getName(), shadowOf(my).getNextStartedService().getComponent().getClassName());
		// A simulated GPS fix runs the geocoder path, which ends with the province on the switch
		// button and four rows in the keyword table.
		shadowOf(my.getSystemService(LocationManager.class)).simulateLocation(new Location(LocationManager.GPS_PROVIDER));
		waitFor(() -> "上海".equals(text(a.qiehuan_btn)) && DatabaseUtils.queryNumEntries(
				DatabaseAdapter.getIntance(my).getReadableDatabase(), "keyword") == 4);
		// The first start leaves appidflag set and a non-empty appid stored.
		assertEquals("true", my.getProperty("appidflag"));
		assertFalse(my.getProperty("appid").isEmpty());

		// refused: says so and leaves
		HomeActivity b = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// -1 is PERMISSION_DENIED, so all three entries refuse.
		b.onRequestPermissionsResult(0, asked, new int[] { -1, -1, -1 });
		assertEquals("很抱歉，需要提供权限才能使用App", ShadowToast.getTextOfLatestToast());
		assertTrue(b.isFinishing());
		// ShadowProcess records the kill instead of ending the test JVM.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void locationShowsTheProvinceAndReportsTheDevice() throws Exception {
		HomeActivity a = open(true);
		// The server records each device report in its private clients list; clearing it leaves
		// only this test's report.
		List<Map<String, String>> reports = ReflectionHelpers.getField(server, "clients");
		reports.clear();
		// LOCATION_BCR with province and city extras stands for a located position.
		my.sendBroadcast(new Intent(HomeActivity.LOCATION_BCR).putExtra("province", "上海").putExtra("city", "上海"));
		// One broadcast has to produce three effects: the province's data shown, a device report
		// sent, and the consult link switched.
		waitFor(() -> shanghai(a).getAsBoolean() && !reports.isEmpty()
				&& a.Onecaseswt.get(0).getLink().equals(BASE + "consult/shanghai"));
		assertEquals("上海", text(a.qiehuan_btn));
		assertEquals("上海", reports.get(0).get("province"));
	}

	@Test
	public void bottomMenu() throws Exception {
		HomeActivity a = open(true);
		// The video tab sets the title and loads the video categories into home_center_type.
		a.findViewById(R.id.img_professor_page).performClick();
		assertEquals("癫痫视频", text(a.title_tv_center));
		// a category without videos doesn't stop the ones after it
		waitFor(() -> a.home_center_type.getChildCount() == 3);
		ViewGroup rehab = (ViewGroup) a.home_center_type.getChildAt(0), lectures = (ViewGroup) a.home_center_type.getChildAt(2);
		// The last child of a category group opens that category's video list with its id.
		opens(a, rehab.getChildAt(rehab.getChildCount() - 1), VedioActivity.class, "KEY", "康复视频", "id", "14");
		// The more button of a group passes only the category name.
		opens(a, lectures.findViewById(R.id.vedio_more_btn), VedioActivity.class, "KEY", "专家讲座");

		// The ask tab opens the consult link of the current province.
		opens(a, a.findViewById(R.id.img_ask_page), WebViewActivity.class, "link", BASE + "consult/beijing");
		a.findViewById(R.id.img_my_page).performClick();
		assertEquals(View.VISIBLE, a.personcenter_activity.getVisibility());
		a.findViewById(R.id.img_home_page).performClick();
		assertEquals(View.VISIBLE, a.main_center_sv.getVisibility());
	}

	@Test
	public void personalCenter() throws Exception {
		HomeActivity a = open(true);
		a.findViewById(R.id.img_my_page).performClick();
		// Without a login, the personal tab shows the login-choice dialog, whose buttons live in
		// UIHelper.CustomView.
		assertTrue(dialog().isShowing());
		// The intent the button starts is reused to build LoginActivity, so the later result
		// matches its request.
		Intent login = opens(a, UIHelper.CustomView.findViewById(R.id.ortherbtnemil), LoginActivity.class);
		LoginActivity l = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
		((EditText) l.findViewById(R.id.login_phone)).setText("13800000000");
		((EditText) l.findViewById(R.id.login_pwd)).setText("123456");
		// the password goes in the body, not the address
		HttpServer stand = ReflectionHelpers.getField(server, "server");
		StringBuffer asked = new StringBuffer();
		// A more specific /login context records the request URI and then calls the server's
		// private handle, so the normal answer still comes back.
		stand.createContext("/login", x -> {
			asked.append(x.getRequestURI());
			ReflectionHelpers.callInstanceMethod(server, "handle", ClassParameter.from(HttpExchange.class, x));
		});
		try {
			l.findViewById(R.id.login_btn).performClick();
			// LoginActivity finishes once the login answer has been handled.
			waitFor(l::isFinishing);
		} finally {
			// Removing the context in finally restores the server's own /login handling even if
			// the wait fails.
			stand.removeContext("/login");
		}
		// The URI has no query part, so neither phone nor password went into the address.
		assertEquals("/login", asked.toString());
		// The login's result code is fed back to the home screen by hand, since the two activities
		// were built separately.
		shadowOf(a).receiveResult(login, shadowOf(l).getResultCode(), null);
		assertEquals("小王", text(a.user_name_tv));

		// The name dialog's view is a single EditText. Pressing OK sends the change, and both the
		// label and the stored login pick up the new name.
		a.user_name.performClick();
		((EditText) shadowOf(dialog()).getView()).setText("小李");
		assertEquals("修改成功", toastOf(HomeActivityTest::ok));
		assertEquals("小李", text(a.user_name_tv));
		assertEquals("小李", my.getLoginInfo().getUsername());

		// This dialog holds two EditTexts, the old and the new password. The server refuses a
		// wrong old password, so the stored one is unchanged.
		a.user_pwd.performClick();
		ViewGroup pwds = (ViewGroup) shadowOf(dialog()).getView();
		((EditText) pwds.getChildAt(0)).setText("000000");
		((EditText) pwds.getChildAt(1)).setText("654321");
		assertEquals("原密码错误", toastOf(HomeActivityTest::ok));
		assertEquals("123456", my.getLoginInfo().getPwd());

		// The check-update item runs UpdateManager with messages on, and the server's version is
		// not newer than the installed one.
		assertEquals("已经是最新版本", toastOf(a.user_check::performClick));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		// The first press only warns; the second opens the exit confirmation from UtanAlertDialog.
		a.personcenter_outapp_btn.performClick();
		assertEquals("再按一次将离开应用", ShadowToast.getTextOfLatestToast());
		a.personcenter_outapp_btn.performClick();
		assertEquals("确定退出应用吗？", shadowOf(dialog()).getMessage().toString());
	}

	@Test
	public void iconsNoticesNewsAndMoreOpenTheirScreens() throws Exception {
		HomeActivity a = open(true);
		List<ImageView> icons = a.listimageview;
		// The icons are checked by position. Icons 0 to 3 open their screens with the listed
		// extras, 4 dials the contact number, and 5 opens an mqqopensdkapi: URI.
		opens(a, icons.get(0), ReasonActivity1.class, "KEY", "病因解析");
		opens(a, icons.get(1), ProfessorActivity.class, "KEY", "专家团队");
		opens(a, icons.get(2), WebViewActivity.class, "KEY", "在线咨询", "link", BASE + "about");
		opens(a, icons.get(3), BookingActivity.class, "KEY", "预约挂号", "city", "北京", "diseasetype", "癫痫");
		icons.get(4).performClick();
		assertEquals("tel:4000000000", shadowOf(a).getNextStartedActivity().getDataString());
		icons.get(5).performClick();
		assertTrue(shadowOf(a).getNextStartedActivity().getDataString().startsWith("mqqopensdkapi:"));

		// The horizontal and vertical notices each open their own link in WebViewActivity.
		opens(a, a.findViewById(R.id.ahsth), WebViewActivity.class, "KEY", "公告", "link", BASE + "notice/1");
		opens(a, a.findViewById(R.id.avstv1), WebViewActivity.class, "KEY", "提示", "link", BASE + "notice/2");
		ViewGroup news = a.activity_home_news_addview_id;
		// The news rows differ: row 0 opens DetailActivity with its id and title, and row 2 opens
		// VedioActivity with its id.
		opens(a, news.getChildAt(0), DetailActivity.class, "KEY", "健康资讯", "id", "31", "title", "癫痫能治好吗");
		opens(a, news.getChildAt(2), VedioActivity.class, "KEY", "健康资讯", "id", "33");
		opens(a, a.tjyy_more_btn, Organization.class, "KEY", "推荐医院");
		opens(a, a.wztj_more_btn, ReasonActivity.class, "KEY", "健康资讯");
	}

	@Test
	public void citySwitch() throws Exception {
		HomeActivity a = open(true);
		Intent pick = opens(a, a.qiehuan_btn, CityListActivity.class);
		// The picker's reply comes back as result code 2 with a city extra. The button changes at
		// once, and the province's data follows later.
		shadowOf(a).receiveResult(pick, 2, new Intent().putExtra("city", "上海"));
		assertEquals("上海", text(a.qiehuan_btn));
		waitFor(shanghai(a));
		assertEquals(BASE + "consult/shanghai", a.Onecaseswt.get(0).getLink());
	}

	@Test
	public void backTwiceLeaves() throws Exception {
		HomeActivity a = open(true);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first back is consumed: it only shows the toast, and the process lives on.
		assertFalse(a.dispatchKeyEvent(back));
		assertEquals("再按一次将离开程序", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		// The second back kills the process.
		a.dispatchKeyEvent(back);
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void pushMessageTickerAndLifecycle() throws Exception {
		HomeActivity a = open(true);
		// In the foreground, a pushed message is logged under the tag Start.
		assertTrue(pushed("hi"));

		TextView rolling = a.findViewById(R.id.avstv1);
		String before = text(rolling);
		// The rolling text changes over time from HomeActivity's ticker thread. Its sleeps are
		// real through ShadowRealSleep, hence the wait.
		waitFor(() -> !before.equals(text(rolling)));
		assertTrue(TIPS.contains(text(rolling)));

		assertTrue(HomeActivity.isForeground);
		controller.pause();
		// Pausing clears isForeground, so the next push is not logged, and it also records a shown
		// time in AppStateHelper.
		assertFalse(HomeActivity.isForeground);
		assertFalse(pushed("bye"));
		assertTrue(AppStateHelper.takeShownTime(my) > 0);
		controller.resume();
		assertTrue(HomeActivity.isForeground);

		// The ticker is found as a live thread whose class is nested in HomeActivity and whose
		// outer-instance field, read by reflection, is this activity.
		Thread ticker = Thread.getAllStackTraces().keySet().stream().filter(t -> t.getClass().getEnclosingClass()
				== HomeActivity.class && ReflectionHelpers.getField(t, "this$0") == a).findFirst().get();
		controller.pause().stop().destroy();
		// After destroy the ticker must end; join waits up to 5 s, then the thread must be dead.
		ticker.join(5000);
		assertFalse(ticker.isAlive());
	}

	// the push SDK's message broadcast: whether the home screen logs the message
	private boolean pushed(String content) {
		String pkg = my.getPackageName();
		// The broadcast uses the push SDK's message action, prefixed with the package name and
		// limited to this package.
		my.sendBroadcast(new Intent(pkg + ConnectionWorker.ACTION_MESSAGE).setPackage(pkg).putExtra("content", content));
		shadowOf(Looper.getMainLooper()).idle();
		// A match means the receiver logged this content; the logged line ends with a newline.
		return ShadowLog.getLogsForTag("Start").stream().anyMatch(l -> l.msg.endsWith("message : " + content + "\n"));
	}

	@Test
	public void errorPaths() throws Exception {
		HomeActivity a = open(true);
		// Port 0 lets the system pick a free port.
		HttpServer faulty = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		// The status and body the faulty handler sends; the test changes them between steps.
		String[] answer = { "200", "not json" };
		StringBuffer asked = new StringBuffer();
		HttpHandler faultyAnswer = x -> {
			asked.append(x.getRequestURI()).append('\n');
			byte[] body = answer[1].getBytes(StandardCharsets.UTF_8);
			// A length of -1 tells HttpExchange there is no body, which is used for an empty
			// answer; otherwise the exact byte length is sent.
			x.sendResponseHeaders(Integer.parseInt(answer[0]), body.length == 0 ? -1 : body.length);
			x.getResponseBody().write(body);
			x.close();
		};
		faulty.createContext("/", faultyAnswer);
		faulty.start();
		HttpServer stand = ReflectionHelpers.getField(server, "server");
		// UpdateManager makes its own client without the proxy, so its /update path is rerouted on
		// the main server instead.
		stand.createContext("/update", faultyAnswer);
		// From here on, every request of the activity's client reaches the faulty server, whatever
		// its URL.
		a.asyncHttpClient.setProxy("localhost", faulty.getAddress().getPort());
		try {
			// The body "not json" fails JsonValidator.
			assertEquals("服务器json格式错误,正在抢修", toastOf(a::getUsPhone));
			answer[1] = "{\"resultcode\":\"400\",\"resultmsg\":\"没有该分类\",\"resultvalue\":{}}";
			// A well-formed answer with code 400 surfaces its resultmsg, both in the activity and
			// in UpdateManager.
			assertEquals("没有该分类", toastOf(() -> a.getAllStatusList("无", 1, 2, 1)));
			assertEquals("没有该分类", toastOf(() -> UpdateManager.getUpdateManager().checkAppUpdate(a, true)));
			assertEquals("获取数据失败", toastOf(a::getUsPhone));
			// one notice, one icon's category: no crash; a password goes in the body, not the address
			answer[1] = "{\"resultcode\":\"200\",\"resultmsg\":\"修改成功\",\"resultvalue\":{\"notice\":[{\"title\":\"停诊\","
					+ "\"info\":\"停诊\",\"type\":\"1\"}],\"category\":[{\"name\":\"病因解析\",\"sort\":\"1\"}],\"articlec\":[]}}";
			a.getnotice();
			ReflectionHelpers.<List<?>>getField(a, "Categorycommon").clear(); // as at the first load
			a.getcategory();
			assertEquals("修改成功", toastOf(() -> a.ChangeUserpwd("123456", "13800000000", "654321")));
			// asked lists every URI. The password change must reach a changepassword path with no
			// pwd= in its query.
			assertTrue(asked.toString(), asked.indexOf("changepassword") >= 0 && asked.indexOf("pwd=") < 0);
			answer[0] = "500";
			answer[1] = "";
			// A 500 status with an empty body reaches the failure callback.
			assertEquals("获取数据失败", toastOf(() -> a.getAllStatusList("无", 1, 2, 1)));
		} finally {
			// Stopping the faulty server and dropping the override leaves the shared server normal
			// for the other tests.
			faulty.stop(0);
			stand.removeContext("/update");
		}
	}
}
