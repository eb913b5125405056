/*
 * Runs the app's home screen. Startup fires several GET requests on one shared AsyncHttpClient,
 * each returning JSON that is parsed into ResponseData and used to fill views or fields: contact
 * details, notices, category icons, a news list and a recommended-article strip. A LOCATION_BCR
 * broadcast, and the city picker's result, change province and re-request the data that depends on
 * it: the consult link, the case list and the recommended strip. A background thread ticks a
 * Handler every three seconds to roll the vertical notice text. Bottom-menu clicks switch between
 * the home, video and personal-center panels by changing view visibility, and a shared dialog
 * edits the nickname or password.
 */
package com.sollevik.etdxsp.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.sollevik.etdxsp.R;
import com.sollevik.etdxsp.adapter.HorizontalListView;
import com.sollevik.etdxsp.adapter.HorizontalListViewAdapterA;
import com.sollevik.etdxsp.app.AppManager;
import com.sollevik.etdxsp.app.constans.HttpConstants;
import com.sollevik.etdxsp.application.MyApplication;
import com.sollevik.etdxsp.bean.Articlec;
import com.sollevik.etdxsp.bean.Category;
import com.sollevik.etdxsp.bean.Categorya;
import com.sollevik.etdxsp.bean.Categoryd;
import com.sollevik.etdxsp.bean.Contactus;
import com.sollevik.etdxsp.bean.Notice;
import com.sollevik.etdxsp.bean.Onecaseswt;
import com.sollevik.etdxsp.bean.ResponseData;
import com.sollevik.etdxsp.bean.Selkeyword;
import com.sollevik.etdxsp.bean.User;
import com.sollevik.etdxsp.common.UpdateManager;
import com.sollevik.etdxsp.db.DatabaseAdapter;
import com.sollevik.etdxsp.jpush.ExampleUtil;
import com.sollevik.etdxsp.qdyviews.MyScrollView;
import com.sollevik.etdxsp.qqlogin.AppConstant;
import com.sollevik.etdxsp.util.ChannelUtil;
import com.sollevik.etdxsp.util.DeviceUtil;
import com.sollevik.etdxsp.util.GsonUtil;
import com.sollevik.etdxsp.util.JsonValidator;
import com.sollevik.etdxsp.util.StringUtil;
import com.sollevik.etdxsp.util.UIHelper;
import com.sollevik.etdxsp.util.UtanAlertDialog;
import com.sollevik.etdxsp.weidgt.AutoHorizontalScrollTextView;
import com.sollevik.etdxsp.weidgt.AutoVerticalScrollTextView;
import com.sollevik.etdxsp.weidgt.MetaballMenu;
import com.sollevik.etdxsp.weidgt.RippleLayout;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.tencent.connect.auth.QQAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * app首页
 */
public class HomeActivity extends BaseActivity implements DialogInterface.OnClickListener, MetaballMenu.MetaballMenuClickListener {
	/**
	 * Resolved once, when the class loads, and shared by every instance; it supplies stored
	 * properties, login info, the network check and the update-check flag used throughout.
	 */
	public static MyApplication appContext = (MyApplication) MyApplication.getContext();
	private MessageReceiver mMessageReceiver;
	public static final String KEY_TITLE = "title";
	public static final String KEY_MESSAGE = "message";
	public static final String KEY_EXTRAS = "extras";
	/**
	 * Set true in onResume and false in onPause; public and static so other code can ask whether
	 * this screen is visible.
	 */
	public static boolean isForeground = false;
	public static RippleLayout ripple;
	/**
	 * MessageReceiver acts only on intents whose action equals this string; others it receives are
	 * ignored.
	 */
	public static final String MESSAGE_RECEIVED_ACTION = "com.hnxfsh.shop.MESSAGE_RECEIVED_ACTION";
	/**
	 * Action the location receiver registers for; it reads the extras address, province, city,
	 * longitude and altitude from each such intent.
	 */
	public static String LOCATION_BCR = "location_bcr";// 定位
	TextView qiehuan_btn,wztj_more_btn;
	MyScrollView main_center_sv, main_center_sv1;
	TextView title_tv_center,tjyy_more_btn;
	public static ImageButton add;
	LinearLayout home_center_type, aboutme, user_collect, personcenter_activity,
			user_check, user_pwd, user_name, user_head,activity_home_news_addview_id;
	Button personcenter_outapp_btn;
	ImageView search_btn, title_mv, user_head_img,login_iv,vedio_iv;
	TextView user_name_tv;
	Display display;
	private BroadcastReceiver broadcastReceiver;
	public AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
	private HorizontalListView hlv;
	private HorizontalListViewAdapterA hlva;
	int width, height, heightvf;
	float density;
	String phoneId;
	String pwd;
	boolean flag=false;
	String username;
	/**
	 * Starts with a value so that init's first getcityaddress call and getcategory's RecommendHo
	 * call have a province before any location broadcast arrives; later changed by the location
	 * receiver and by the city picker result.
	 */
	String province = "北京", city = "北京";
	String address, longitude, altitude;
	/**
	 * categoryi is the index of the next video category to request: getcategoryvedio sets it to 0,
	 * and getAllStatusList increments it before each request, so the chain stops once it reaches
	 * the list size.
	 */
	int categoryi, categorysize;
	private ArrayList<Category> Category;
	ArrayList<Categorya> Categoryan, Categoryasp;
	ArrayList<Categoryd> Categoryd;
	ArrayList<Selkeyword> selkeyword;
	ArrayList<Articlec> Articlec;
	public ArrayList<Onecaseswt> Onecaseswt;
	ArrayList<Notice> notice = new ArrayList<Notice>();
	Contactus Contactus;
	DisplayImageOptions options2;
	private Tencent mTencent;
	private AutoHorizontalScrollTextView horizontalScrollTV,horizontalScrollTV1;
	private AutoVerticalScrollTextView verticalScrollTV,verticalScrollTV1;
	/**
	 * Pieces shown one at a time in the first vertical notice; getnotice may replace the whole
	 * array with the first notice split on full-width commas.
	 */
	private String strings[] = { "我的剑，就是你的剑!", "俺也是从石头里蹦出来得!",
			"我用双手成就你的梦想!", "人在塔在!", "犯我德邦者，虽远必诛!", "我会让你看看什么叫残忍!", "我的大刀早已饥渴难耐了!", };
	/**
	 * Text of the first notice; getnotice overwrites it, and in horizontal mode it is shown whole.
	 */
	private String string1= "我的剑，就是你的剑!   俺也是从石头里蹦出来得!    我用双手成就你的梦想!    人在塔在!    犯我德邦者，虽远必诛!    我会让你看看什么叫残忍!    我的大刀早已饥渴难耐了!" ;
	private String stringsa[] = { "我的剑，就是你的剑!", "俺也是从石头里蹦出来得!",
			"我用双手成就你的梦想!", "人在塔在!", "犯我德邦者，虽远必诛!", "我会让你看看什么叫残忍!", "我的大刀早已饥渴难耐了!", };
	private String string1a= "我的剑，就是你的剑!   俺也是从石头里蹦出来得!    我用双手成就你的梦想!    人在塔在!    犯我德邦者，虽远必诛!    我会让你看看什么叫残忍!    我的大刀早已饥渴难耐了!" ;
	/**
	 * Tick counter shared by both vertical notices; the handler reduces it modulo each array's
	 * length, so arrays of different lengths stay in range. Example: with 7 pieces, after 9 ticks
	 * 9 % 7 = 2 shows the third piece.
	 */
	private int number = 0;
	/**
	 * Volatile because the ticker thread reads it while onDestroy writes it on the main thread;
	 * the volatile write lets the loop see false and end.
	 */
	private volatile boolean isRunning = true;
	/**
	 * Created on the main thread, so its messages run there and can touch views. Message 199 comes
	 * from the ticker thread started in init; each tick moves both vertical views on and sets
	 * their next text.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 199:
				verticalScrollTV.next();
				verticalScrollTV1.next();
				number++;
				// number is incremented before indexing, so the first tick shows index 1;
				// getnotice already shows index 0 when it fills the view.
				verticalScrollTV.setText(strings[number % strings.length]);
				verticalScrollTV1.setText(stringsa[number % stringsa.length]);
				break;
			}
		};
	};
	/**
	 * Type of each notice: "1" shows it as a horizontal marquee, and any other value shows it as
	 * rolling vertical text.
	 */
	String noticetype,noticetypea;
	TextView hometelephonenumbertv;
	private ArrayList<String> items = new ArrayList<String>();
	String titlecategory;
	public static String mAppid ;
	ArrayList<ImageView> listimageview=new ArrayList<ImageView>();
	private ArrayList<Category> Categoryvedio = new ArrayList<Category>() ;
	private ArrayList<Category> Categoryhospital = new ArrayList<Category>() ;
	private ArrayList<Category> Categorycommon = new ArrayList<Category>() ;
	/**
	 * Time of the last back or exit press; a second press within 3000 ms of it leaves the app.
	 */
	private long exitTime = 0;
	TextView noticetitle1,noticetitle2;
	RelativeLayout layout_no_data;
	String linkip,address1;
	String address1a;
	String hospitaltitle;
	Intent intent;
	Resources resources;
	/**
	 * Routes JPush alias and tag calls through messages so that the callbacks below can retry
	 * later by posting the same message with a delay.
	 */
	private final Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_SET_ALIAS:
				// msg.obj holds the alias as a String; the result is reported to mAliasCallback.
				Log.d(TAG, "Set alias in handler.");
				// 调用 JPush 接口来设置别名。
				JPushInterface.setAliasAndTags(getApplicationContext(),
						(String) msg.obj,
						null,
						mAliasCallback);
				break;

			case MSG_SET_TAGS:
				// msg.obj holds a Set of tags; the result is reported to mTagsCallback.
				Log.d(TAG, "Set tags in handler.");
				// 调用 JPush 接口来设置标签。
				JPushInterface.setAliasAndTags(getApplicationContext(),
						null,
						(Set<String>) msg.obj,
						mTagsCallback);
				break;

			default:
				Log.i(TAG, "Unhandled msg - " + msg.what);
			}
		}
	};

	/**
	 * Handles the result of a tag request: code 0 is logged as success, 6002 is retried after a
	 * delay if the device is online, and any other code is logged as an error with no retry.
	 */
	private final TagAliasCallback mTagsCallback = new TagAliasCallback() {

		@Override
		public void gotResult(int code, String alias, Set<String> tags) {
			String logs;
			switch (code) {
			case 0:
				logs = "Set tag and alias success";
				Log.i(TAG, logs);
				break;

			case 6002:
				logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
				Log.i(TAG, logs);
				// 延迟 60 秒来调用 Handler 设置标签
				if (ExampleUtil.isConnected(getApplicationContext())) {
					// 1000 * 60 = 60000 ms. The same tags are reposted, so repeated 6002 timeouts
					// retry once a minute for as long as the network check passes.
					mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_TAGS, tags), 1000 * 60);
				} else {
					Log.i(TAG, "No network");
				}
				break;

			default:
				logs = "Failed with errorCode = " + code;
				Log.e(TAG, logs);
			}
		}

	};

	/**
	 * Same scheme as mTagsCallback for the alias: success logged, 6002 retried after 60 s when
	 * online, other codes logged as errors.
	 */
	private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

		@Override
		public void gotResult(int code, String alias, Set<String> tags) {
			String logs ;
			switch (code) {
			case 0:
				logs = "Set tag and alias successid=";
				Log.i(TAG, logs);
				break;

			case 6002:
				logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
				Log.i(TAG, logs);
				// 延迟 60 秒来调用 Handler 设置别名
				if (ExampleUtil.isConnected(getApplicationContext())) {
					// Reposts the alias that the failed call reported, so the retry asks for the
					// same value.
					mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
				} else {
					Log.i(TAG, "No network");
				}
				break;

			default:
				logs = "Failed with errorCode = " + code;
				Log.e(TAG, logs);
			}
		}

	};

	private static final String TAG = "Start";

	/**
	 * what codes for mHandler messages; handleMessage switches on them, and any other code is only
	 * logged.
	 */
	private static final int MSG_SET_ALIAS = 1001;
	private static final int MSG_SET_TAGS = 1002;
	public static String telphone,webaddress;
	public static QQAuth mQQAuth;
	public Bitmap bitmap=null;
	public static String openidString,nicknameString;
	// 0：取昵称放入intent；1：放入头像后跳转
	Handler mHandler1 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				JSONObject response = (JSONObject) msg.obj;
				// A response without a nickname key adds no "a" extra; a parse error is printed
				// and does not stop the flow.
				if (response.has("nickname")) {
					try {
						nicknameString = response.getString("nickname");
						intent.putExtra("a", nicknameString);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			} else if (msg.what == 1) {
				Bitmap bmp = (Bitmap) msg.obj;
				intent.putExtra("b", bmp);
				startActivity(intent);
				finish();
			}
		}
	};
	/**
	 * 获取首页公告
	 */

	public void getnotice(){
		// Fills both notice rows from the notice endpoint. It acts only when the result code is
		// "200" and at least two notices come back (size > 1); with fewer, both rows keep their
		// built-in texts and get no click handlers.
		asyncHttpClient.get(HttpConstants.notice, new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
				super.onStart();
			}
			@Override
			public void onSuccess(int i, Header[] headers, byte[] bytes) {
				// Decodes the body with the platform default charset before the JSON check.
				String str = new String(bytes);
				JsonValidator jsonValidator = new JsonValidator();
				if (jsonValidator.validate(str)) {
					// 取数据
					ResponseData data = GsonUtil.fromJson(str,ResponseData.class);
					if (data.getResultcode().equals("200") && data.getResultvalue().getNotice().size() > 1) {
						notice=data.getResultvalue().getNotice();
						string1=notice.get(0).getInfo();
						address1=notice.get(0).getAddress();
						noticetype=notice.get(0).getType();
						string1a=notice.get(1).getInfo();
						address1a=notice.get(1).getAddress();
						noticetypea=notice.get(1).getType();
						noticetitle1.setText(notice.get(0).getTitle());
						// In horizontal mode the full text scrolls, the vertical view is hidden,
						// and a tap opens WebViewActivity with the notice's address and title.
						if (noticetype.equals("1")){
							horizontalScrollTV.setText(string1);
							horizontalScrollTV.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									Intent intent = new Intent(HomeActivity.this,WebViewActivity.class);
									intent.putExtra("link", address1);
									intent.putExtra("KEY",  notice.get(0).getTitle());
									startActivity(intent);
									overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
								}
							});
							verticalScrollTV.setVisibility(View.GONE);
							horizontalScrollTV.setVisibility(View.VISIBLE);
						}else{
							// Splits only on the full-width comma "，", so ASCII commas do not
							// split. Example: "A，B，C" gives three pieces that the ticker cycles.
							// Without such a comma, strings keeps its current contents.
							if (string1.contains("，")) {
								strings = string1.split("，");
							}
							// Shows the first piece at once; the ticker then advances from index
							// number + 1.
							verticalScrollTV.setText(strings[0]);
							verticalScrollTV.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									Intent intent = new Intent(HomeActivity.this,WebViewActivity.class);
									intent.putExtra("link", address1);
									intent.putExtra("KEY",  notice.get(0).getTitle());
									startActivity(intent);
									overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
								}
							});
							horizontalScrollTV.setVisibility(View.GONE);
							verticalScrollTV.setVisibility(View.VISIBLE);
						}
						// The second notice is handled the same way, using the *a fields, stringsa
						// and the second pair of scroll views.
						noticetitle2.setText(notice.get(1).getTitle());
						if (noticetypea.equals("1")){
							horizontalScrollTV1.setText(string1a);
							horizontalScrollTV1.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									Intent intent = new Intent(HomeActivity.this,WebViewActivity.class);
									intent.putExtra("link", address1a);
									intent.putExtra("KEY",  notice.get(1).getTitle());
									startActivity(intent);
									overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
								}
							});
							verticalScrollTV1.setVisibility(View.GONE);
							horizontalScrollTV1.setVisibility(View.VISIBLE);
						}else{
							if (string1a.contains("，")) {
								stringsa = string1a.split("，");
							}
							verticalScrollTV1.setText(stringsa[0]);
							verticalScrollTV1.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									Intent intent = new Intent(HomeActivity.this,WebViewActivity.class);
									intent.putExtra("link", address1a);
									intent.putExtra("KEY",  notice.get(1).getTitle());
									startActivity(intent);
									overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
								}
							});
							horizontalScrollTV1.setVisibility(View.GONE);
							verticalScrollTV1.setVisibility(View.VISIBLE);
						}

					}
				} else {
					Toast.makeText(HomeActivity.this, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
				}
			}

			// Failures are ignored, so the rows keep their built-in texts.
			@Override
			public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {}

			@Override
			public void onFinish() {
				super.onFinish();
			}
		});
	}
	/**
	 * Calls getUsPhone first so that telphone and webaddress, the fallback link used by stytle and
	 * getcityip, are requested early. The receiver, location, keyword and push setup run at once
	 * only on SDK 23 or lower, or once the "appidflag" property has been stored; otherwise they
	 * wait for onRequestPermissionsResult, which runs the same steps. init runs in every case.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mian_avtivity);
		ButterKnife.bind(this);
		getUsPhone();
		// Example: on first launch on SDK 26, "appidflag" is still unset, so this block is skipped
		// until the request with code 0 is granted.
		if (Build.VERSION.SDK_INT<=23 || appContext.getProperty("appidflag")!=null){
			registerMessageReceiver();
			MyApplication.getInstance().requestLocationInfo();
			registerBroadCastReceiver();
			selkeyword();
			initjpush();
		}
		init();
	}


	/**
	 * Handles only request code 0. If verifyPermissions rejects the results, the user is told and
	 * AppManager exits the app; otherwise the deferred startup steps run.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String permissions[], int[] grantResults) {
		switch (requestCode) {
		case 0: {
			if (!verifyPermissions(grantResults)) {
				Toast.makeText(this, "很抱歉，需要提供权限才能使用App", Toast.LENGTH_SHORT).show();
				AppManager.getAppManager().AppExit(this);
			}else {
				registerMessageReceiver();
				initjpush();
				MyApplication.getInstance().requestLocationInfo();
				registerBroadCastReceiver();
				selkeyword();
				// Stores the flag so that later launches run these steps directly in onCreate
				// instead of waiting for this callback.
				appContext.setProperty("appidflag","true");
				appContext.setProperty("appid", DeviceUtil.getInstance(appContext).getAppId());
			}
		}
		}
	}

	/**
	 * Fetches the search keyword list. The response's result message serves as a stamp stored
	 * under "keytime", and the local keyword table is rewritten only when the stamp differs from
	 * the stored one.
	 */
	protected void selkeyword() {
		asyncHttpClient.get(HttpConstants.selkeyword,  new AsyncHttpResponseHandler() {

			@Override
			public void onStart() {
				super.onStart();
			}
			@Override
			public void onSuccess(int i, Header[] headers, byte[] bytes) {
				String str = new String(bytes);
				JsonValidator jsonValidator = new JsonValidator();
				if (jsonValidator.validate(str)) {
					// 取数据
					ResponseData data = GsonUtil.fromJson(str, ResponseData.class);
					if (data.getResultcode().equals("200")) {
						selkeyword = data.getResultvalue().getSelkeyword();
						try {
							// If getProperty returns null, as onCreate's null check allows,
							// calling equals throws and the catch block does the same work: store
							// the stamp, then rewrite the table.
							if (!appContext.getProperty("keytime").equals(data.getResultmsg())) {
								appContext.setProperty("keytime", data.getResultmsg());
								for (int i1 = 0; i1 < selkeyword.size(); i1++) {
									items.add(selkeyword.get(i1).getTitle());
								}
								// deleteAll runs before inserInfo so that the table holds only the
								// titles gathered here.
								DatabaseAdapter.getIntance(HomeActivity.this).deleteAll();
								DatabaseAdapter.getIntance(HomeActivity.this).inserInfo(items);
							}
						} catch (Exception e) {
							appContext.setProperty("keytime", data.getResultmsg());
							if (selkeyword != null) {
								for (int i1 = 0; i1 < selkeyword.size(); i1++) {
									items.add(selkeyword.get(i1).getTitle());
								}
								DatabaseAdapter.getIntance(HomeActivity.this).deleteAll();
								DatabaseAdapter.getIntance(HomeActivity.this).inserInfo(items);
							}
						}
					}
				} else {
					Toast.makeText(HomeActivity.this, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {}

			@Override
			public void onFinish() {
				super.onFinish();
			}
		});
	}

	/**
	 * Each broadcast with the LOCATION_BCR action reports a device profile through postphone,
	 * shows the province on the switch button and refreshes the province-dependent data.
	 */
	private void registerBroadCastReceiver() {
		broadcastReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				address = intent.getStringExtra("address");
				province = intent.getStringExtra("province");
				// A missing or empty province falls back to the default name; city, address and
				// coordinates are stored as received, null included.
				if (province == null || "".equals(province)) {
					province = "北京";
				}
				city = intent.getStringExtra("city");
				longitude = intent.getStringExtra("longitude");
				altitude = intent.getStringExtra("altitude");
				HomeActivity mContext = HomeActivity.this;
				TelephonyManager tm = (TelephonyManager) mContext
						.getSystemService(Context.TELEPHONY_SERVICE);
				// The line number is read only when either permission is granted; otherwise
				// phoneId keeps its earlier value, which is null at first. Appending "" turns a
				// null number into the text "null".
				if (ActivityCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED
						||ActivityCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.READ_PHONE_STATE)
						== PackageManager.PERMISSION_GRANTED) {
					phoneId = tm.getLine1Number() + "";
				}
				String brand = Build.BRAND;
				// 获取整个屏幕的大小
				DisplayMetrics dm2 = new DisplayMetrics();
				HomeActivity.this.getWindowManager().getDefaultDisplay()
						.getMetrics(dm2);
				// Screen size in pixels, sent with the profile as the two resolution values.
				width = dm2.widthPixels;
				height = dm2.heightPixels;
				density = dm2.density;
				postphone(phoneId, DeviceUtil.getImei(HomeActivity.this),
						address, province, city, longitude, altitude, ChannelUtil.getChannel(HomeActivity.this), brand, ""
								+ height, "" + width, DeviceUtil.getInstance(
								appContext).getMacAddress(),
						DeviceUtil.getInstance(appContext).addHttpHeader(),
						DeviceUtil.getInstance(appContext).getAppId(),
						DeviceUtil.getInstance(appContext)
								.getUserAgentForRequest());
				 // Makes the switch button show the detected province, then refreshes the consult
				 // link, the case list and the recommended strip for it.
				 qiehuan_btn.setVisibility(View.VISIBLE);
				 qiehuan_btn.setText(province);
				 getcityip(province);
				 getcityaddress(province);
				 RecommendHo(HttpConstants.articlec, hospitaltitle,province);
			}
		};
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(LOCATION_BCR);
		registerReceiver(broadcastReceiver, intentFilter);
	}
	/**
	 * Fills the static telphone and webaddress fields from the contact endpoint; appending ""
	 * turns a missing value into the text "null". A non-200 code or a network failure shows a
	 * toast.
	 */
	protected void getUsPhone() {
		asyncHttpClient.get(HttpConstants.contactus, new AsyncHttpResponseHandler() {

			@Override
			public void onStart() {
				super.onStart();
			}
			@Override
			public void onSuccess(int i, Header[] headers, byte[] bytes) {
				String str = new String(bytes);
				JsonValidator jsonValidator = new JsonValidator();
				if (jsonValidator.validate(str)) {
					ResponseData data = GsonUtil.fromJson(str, ResponseData.class);
					if (data.getResultcode().equals("200")) {
						Contactus = data.getResultvalue().getContactus();
						if (Contactus != null) {
							telphone = Contactus.getPhone()+"";
							webaddress=Contactus.getAbout()+"";
						}
					}else{Toast.makeText(HomeActivity.this, "获取数据失败",Toast.LENGTH_SHORT).show();}
				} else{
					Toast.makeText(HomeActivity.this, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
				Toast.makeText(HomeActivity.this, "获取数据失败",Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFinish() {
				super.onFinish();
			}
		});
	}

	// 初始化 JPush
	private void initjpush() {
		// JPush is initialised with the application context, not the activity.
		JPushInterface.init(appContext);
	}

	/**
	 * Before the activity shows, the avatar is loaded into both image views when the stored login
	 * id converts to a nonzero number; otherwise login_iv gets the placeholder background.
	 */
	@Override
	protected void onStart() {
		if (StringUtil.toInt(appContext.getLoginInfo().getId()) != 0) {
			ImageLoader.getInstance().displayImage(
					appContext.getLoginInfo().getFace(), login_iv);
			ImageLoader.getInstance().displayImage(
					appContext.getLoginInfo().getFace(), user_head_img);
		} else {
			login_iv.setBackgroundResource(R.drawable.sale_nopic);
		}
		super.onStart();
	};

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * JPush, MobclickAgent and isForeground are updated here and undone in onPause; the page name
	 * "shouye" must match in both methods for page tracking to pair.
	 */
	@Override
	protected void onResume() {
		isForeground = true;
		JPushInterface.onResume(appContext);
		super.onResume();
		MobclickAgent.onPageStart("shouye");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		isForeground = false;
		JPushInterface.onPause(appContext);
		super.onPause();
		MobclickAgent.onPageEnd("shouye");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends the ticker loop and unregisters whichever receivers were registered; the null
		// checks matter because both receivers are registered only on the startup path, which can
		// wait for permission.
		isRunning = false;
		if (mMessageReceiver != null)
			unregisterReceiver(mMessageReceiver);
		if (broadcastReceiver != null) {
			unregisterReceiver(broadcastReceiver);
		}
	}
	//跳转
	private void stytle(String sort,String title,String linkip) {
		// Dispatches on a sort code string. Codes "0", "1", "2", "8" and "10" open a fixed screen
		// through stylehome with title as "KEY". "3" and "4" resolve a link first, "5" opens the
		// dialer, "6" starts the Tencent login, and "9" opens the city picker. Each call is first
		// logged to MobclickAgent as an event named by title.
		MobclickAgent.onEvent(this, title);
		if (sort.equals("0")) {
			stylehome(title,new Intent(HomeActivity.this, ReasonActivity.class));
		} else if (sort.equals("1")) {
			stylehome(title, new Intent(HomeActivity.this, ReasonActivity1.class));
		} else if (sort.equals("2")) {
			stylehome(title,new Intent(HomeActivity.this, ProfessorActivity.class));
		} else if (sort.equals("3")) {
			Intent intent = new Intent(HomeActivity.this, WebViewActivity.class);
			try {
				// Link order: the linkip argument if non-empty, else the field set by getcityip,
				// else webaddress. Any exception, such as a null, also falls back to webaddress.
				// Example: stytle("3", "在线咨询", "") while the field is "" sends webaddress.
				if (linkip.equals("")) {
					if (HomeActivity.this.linkip.equals("")){
						intent.putExtra("link", webaddress);
					}else{
						intent.putExtra("link",  HomeActivity.this.linkip);
					}
				} else {
					intent.putExtra("link", linkip);
				}
			} catch (Exception e) {
				intent.putExtra("link", webaddress);
			}
			stylehome(title, intent);
		} else if (sort.equals("4")) {
			Intent intent = new Intent(HomeActivity.this,BookingActivity.class);
			// Booking receives the current province under the extra name "city".
			intent.putExtra("city", province);
			try {
				if (linkip.equals("")) {
					if (HomeActivity.this.linkip.equals("")){
						intent.putExtra("link", webaddress);
					}else{
						intent.putExtra("link",  HomeActivity.this.linkip);
					}
				} else {
					intent.putExtra("link", linkip);
				}
			} catch (Exception e) {
				intent.putExtra("link", webaddress);
			}
			intent.putExtra("diseasetype", "癫痫");
			stylehome(title, intent);
		} else if (sort.equals("5")) {
			Intent intent = new Intent();
			// ACTION_DIAL only opens the dialer with the number filled in; the user still places
			// the call.
			intent.setAction(Intent.ACTION_DIAL);
			intent.setData(Uri.parse("tel:" + telphone+""));
			startActivity(intent);
		}else if (sort.equals("6")) {
			LoginQQ();
		}else if (sort.equals("7")) {
		}else if (sort.equals("8")) {
			stylehome(title,new Intent(HomeActivity.this, Organization.class));
		}else if (sort.equals("9")) {
			Intent intent=new Intent(this,CityListActivity.class);
			// Request code 2; onActivityResult acts only when the result code is also 2 and then
			// reads the chosen "city" extra.
			startActivityForResult(intent, 2);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}else if (sort.equals("10")) {
			stylehome(title,new Intent(HomeActivity.this, VedioActivity.class));
		}
	}
	/**
	 * Puts the title under "KEY", starts the screen and plays the slide animation; a null intent
	 * is ignored.
	 */
	public void stylehome(String KEY,Intent intent) {
		if (intent!=null) {
			intent.putExtra("KEY",KEY);
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
		}
	}
	/**
	 * Looks up views, starts the notice ticker and issues the startup requests. Some requests go
	 * out before the views they fill are looked up, such as vedio_iv and the news container. This
	 * works because AsyncHttpClient delivers responses on the main thread, and those can run only
	 * after onCreate returns.
	 */
	private void init() {


		// Order matters: getcategory fills these seven slots in this order from the non-hospital
		// categories.
		listimageview.add((ImageView) findViewById(R.id.home_type1_iv));
		listimageview.add((ImageView) findViewById(R.id.home_type2_iv));
		listimageview.add((ImageView) findViewById(R.id.home_type3_iv));
		listimageview.add((ImageView) findViewById(R.id.home_type4_iv));
		listimageview.add((ImageView) findViewById(R.id.home_type5_iv));
		listimageview.add((ImageView) findViewById(R.id.home_type6_iv));
		listimageview.add((ImageView) findViewById(R.id.home_type7_iv));
		MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
		noticetitle1 = (TextView) findViewById(R.id.noticetitle1);
		noticetitle2 = (TextView) findViewById(R.id.noticetitle2);
		horizontalScrollTV = (AutoHorizontalScrollTextView) findViewById(R.id.ahsth);
		verticalScrollTV = (AutoVerticalScrollTextView) findViewById(R.id.avstv);
		horizontalScrollTV1 = (AutoHorizontalScrollTextView) findViewById(R.id.ahsth1);
		verticalScrollTV1 = (AutoVerticalScrollTextView) findViewById(R.id.avstv1);
		// Ticker thread: sleeps 3000 ms, then posts message 199, until onDestroy clears isRunning.
		new Thread() {

			public void run() {
				while (isRunning) {

					SystemClock.sleep(3000);

					handler.sendEmptyMessage(199);
				};
			};

		}.start();
		getnotice();
		// With no network it opens the system Wi-Fi picker; the update check runs only when
		// connected and isCheckUp allows it.
		if (!appContext.isNetworkConnected()) {
			Toast.makeText(this, "没有网络，请获取网络！", Toast.LENGTH_SHORT).show();
			Intent intent = new Intent();
			intent.setAction("android.net.wifi.PICK_WIFI_NETWORK");
			intent.putExtra("extra_prefs_show_button_bar", true);
			intent.putExtra("wifi_enable_next_on_connect", true);
			startActivity(intent);
		} else {
			if (appContext.isCheckUp()) {
			    UpdateManager.getUpdateManager().checkAppUpdate(this, false);
			}
		}
		// The title "健康资讯" selects the news branch of RecommendDoctor, which fills the news
		// container.
		RecommendDoctor(HttpConstants.articlec, "健康资讯");
		vedio_iv=(ImageView)findViewById(R.id.vedio_iv);
		home_center_type = (LinearLayout) findViewById(R.id.home_center_type);
		getcityaddress(province);
		getcategory();
		// Display options for RecommendDoctor images; they are built here, before any response can
		// arrive. RoundedBitmapDisplayer(0) uses a corner radius of 0.
		options2 = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.ARGB_8888)
				.displayer(new RoundedBitmapDisplayer(0)).build();
		qiehuan_btn = (TextView) findViewById(R.id.qiehuan_btn);
		qiehuan_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				stytle("9", "", "");
			}
		});
		main_center_sv = (MyScrollView) findViewById(R.id.main_center_sv);
		main_center_sv1 = (MyScrollView) findViewById(R.id.main_center_sv1);
		title_tv_center = (TextView) findViewById(R.id.title_tv_center);
		DisplayMetrics dm2 = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay()
				.getMetrics(dm2);
		width = dm2.widthPixels;
		height = dm2.heightPixels;
		display = getWindowManager().getDefaultDisplay();
		user_name_tv = (TextView) findViewById(R.id.user_name_tv_id);
		user_head_img = (ImageView) findViewById(R.id.user_head_img_id);
		login_iv=(ImageView)findViewById(R.id.login_iv);
		login_iv.setVisibility(View.VISIBLE);
		login_iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A stored id that converts to 0 means not logged in, so the login dialog appears
				// instead of the personal center.
				if (StringUtil.toInt(appContext.getLoginInfo().getId()) == 0) {
					personcentershowlogin();
				} else {
					knowledge();
				}
			}
		});
		// Menu item clicks are delivered to this activity through its MetaballMenuClickListener
		// implementation.
		MetaballMenu metaballMenu = (MetaballMenu) findViewById(R.id.metaball_menu);
		metaballMenu.setMenuClickListener(this);
		search_btn = (ImageView) findViewById(R.id.title_iv_center);
		title_mv = (ImageView) findViewById(R.id.title_mv);
		title_mv.setVisibility(View.GONE);
		personcenter_outapp_btn = (Button) findViewById(R.id.personcenter_outapp_btn_id);
		tjyy_more_btn=(TextView) findViewById(R.id.tjyy_more_btn);
		wztj_more_btn=(TextView) findViewById(R.id.wztj_more_btn);
		personcenter_activity = (LinearLayout) findViewById(R.id.personcenter_activity_id);
		user_head = (LinearLayout) findViewById(R.id.user_head_id);
		user_name = (LinearLayout) findViewById(R.id.user_name_id);
		user_pwd = (LinearLayout) findViewById(R.id.user_pwd_id);
		user_collect = (LinearLayout) findViewById(R.id.user_collect_id);
		aboutme = (LinearLayout) findViewById(R.id.aboutme);
		user_check = (LinearLayout) findViewById(R.id.user_check_id);
		layout_no_data = (RelativeLayout) findViewById(R.id.layout_no_data);
		hlv = (HorizontalListView) findViewById(R.id.horizontallistview2);
		activity_home_news_addview_id = (LinearLayout) findViewById(R.id.activity_home_news_addview_id);
		personcenter_activity = (LinearLayout) findViewById(R.id.personcenter_activity_id);

		tjyy_more_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sort "8" opens Organization, titled with hospitaltitle, which getcategory sets
				// once categories load.
				stytle("8", hospitaltitle, "");
			}
		});

		wztj_more_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sort "0" opens ReasonActivity with the news title.
				stytle("0", "健康资讯" , "");
			}
		});

		home();
	}

	//首页
	public void home() {
		// Shows the main scroll view and hides the video panel, the personal center and the login
		// icon. The search and feedback listeners are rebound on every call.
		home_center_type.setVisibility(View.GONE);
		title_tv_center.setText(R.string.app_name);
		personcenter_activity.setVisibility(View.GONE);
		main_center_sv1.setVisibility(View.GONE);
		login_iv.setVisibility(View.GONE);
		main_center_sv.setVisibility(View.VISIBLE);
		search_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(HomeActivity.this, SearchThing.class);
				// Search also uses request code 2, but onActivityResult reacts only when the
				// result code is 2 as well.
				startActivityForResult(intent, 2);
				overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
			}
		});
		((LinearLayout) findViewById(R.id.fankuill)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(HomeActivity.this, FeedBack.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
			}
		});

	}

	/**
	 * Loads one video category and appends its section to home_center_type, then requests the
	 * next, so sections load one at a time and appear in list order. Example with 3 categories:
	 * getcategoryvedio sets categoryi to 0 and asks for index 0; the increment makes it 1, and
	 * success asks for index 1; then 2; at 3 the chain stops.
	 */
	protected void getAllStatusList(final String category,final  int state,final  int page,int categorysize) {
		this.categorysize=categorysize;
		this.titlecategory=category;
		categoryi++;
		asyncHttpClient.get(HttpConstants.articlec,HttpConstants.sortsel(category,  ""+state,""+page),  new AsyncHttpResponseHandler() {

			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onSuccess(int i, Header[] headers, byte[] bytes) {
				String str = new String(bytes);
				JsonValidator jsonValidator = new JsonValidator();
				if (jsonValidator.validate(str)) {
					// 取数据
					final ResponseData data = GsonUtil.fromJson(str, ResponseData.class);

					if (data.getResultcode().equals("200")) {
						// Each category gets its own section with a header and a "more" button;
						// article rows are added inside it.
						LinearLayout category_home_ll = (LinearLayout) View.inflate(HomeActivity.this, R.layout.category_home_ll, null);
						TextView home_type_tv=(TextView) category_home_ll.findViewById(R.id.home_type_tv);
						TextView vedio_more_btn=(TextView) category_home_ll.findViewById(R.id.vedio_more_btn);
						home_type_tv.setText(titlecategory);
						// The tag keeps this section's category name for the "more" button,
						// because titlecategory is overwritten by the next request in the chain.
						vedio_more_btn.setTag(titlecategory);
						vedio_more_btn.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(HomeActivity.this,VedioActivity.class);
								Bundle bundle=new Bundle();
								bundle.putString("KEY", ""+v.getTag().toString());
								intent.putExtras(bundle);
								startActivity(intent);
								overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
							}
						});
						home_center_type.addView(category_home_ll);

						Categoryasp = data.getResultvalue().getCategorya();
						if (Categoryasp != null && Categoryasp.size() > 0) {

							for (int i1 = 0; i1 < Categoryasp.size(); i1++) {
								View home_activity_item = View.inflate(HomeActivity.this, R.layout.home_activity_item2, null);
								TextView main_gv_type = (TextView) home_activity_item.findViewById(R.id.main_gv_type);
								TextView main_gv_text = (TextView) home_activity_item.findViewById(R.id.main_gv_text2);
								TextView main_des_text1 = (TextView) home_activity_item.findViewById(R.id.main_gv_text3);
								ImageView img=(ImageView) home_activity_item.findViewById(R.id.vedio_iv);
								TextView hys_right_tv=(TextView) home_activity_item.findViewById(R.id.hys_right_tv1);
								main_gv_text.setText(Categoryasp.get(i1).getTitle());
								main_des_text1.setText(Categoryasp.get(i1).getDescribe());
								hys_right_tv.setText(Categoryasp.get(i1).getTime());
								main_gv_type.setText(titlecategory);
								// An item with an empty thumbnail URL shows the default image;
								// otherwise the thumbnail loads with the base activity's options.
								if (StringUtil.isEmpty(Categoryasp.get(i1).getVideoimgurl())) {
									img.setImageResource(R.drawable.normal_loading_jkzx);
								}else{
									img.setVisibility(View.VISIBLE);
									ImageLoader.getInstance().displayImage(
											Categoryasp.get(i1).getVideoimgurl(),
											img, options);
								}
								category_home_ll.addView(home_activity_item);
								// The tag holds the row's index into this response's list; the
								// click reads it back to fetch the article id, and reads the
								// category name from the row's type label.
								home_activity_item.setTag(i1);
								home_activity_item.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										Intent intent = new Intent(HomeActivity.this,VedioActivity.class);
										Bundle bundle=new Bundle();
										bundle.putString("KEY", ""+ ((TextView)v.findViewById(R.id.main_gv_type)).getText());
										bundle.putString("id",""+data.getResultvalue().getCategorya().get((Integer) (v.getTag())).getId());
										intent.putExtras(bundle);
										startActivity(intent);
										overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
									}
								});
							}
						}
						// The chain continues only after a "200" response; an error result, bad
						// JSON or a network failure stops loading the remaining categories.
						if (categoryi<Categoryvedio.size()) {
							getAllStatusList(Categoryvedio.get(categoryi).getName(), 1, 2,
									Categoryvedio.size());
						}
					} else {
						Toast.makeText(HomeActivity.this,
								data.getResultmsg().toString(),
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(HomeActivity.this, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
				Toast.makeText(HomeActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFinish() {
				super.onFinish();
			}
		});

	}

	public void professor() {
		// Switches to the video panel and reloads the categories; getcategoryvedio clears the old
		// sections first.
		title_tv_center.setText("癫痫视频");
		main_center_sv.setVisibility(View.GONE);
		personcenter_activity.setVisibility(View.GONE);
		home_center_type.setVisibility(View.VISIBLE);
		main_center_sv1.setVisibility(View.VISIBLE);
		getcategoryvedio();
	}

	public void knowledge() {
		// Shows the personal-center panel, then fills it if logged in or shows the login dialog.
		home_center_type.setVisibility(View.GONE);
		title_tv_center.setText("个人中心");
		personcenter_activity.setVisibility(View.VISIBLE);
		main_center_sv.setVisibility(View.GONE);
		main_center_sv1.setVisibility(View.GONE);
		if (StringUtil.toInt(appContext.getLoginInfo().getId()) != 0) {
			personcenterloginin();
		} else {
			personcentershowlogin();
		}
	}

	/**
	 * Request 1 with RESULT_OK comes from LoginActivity or GridviewHeadPic and refreshes the
	 * personal center. Request 2 with result 2 comes from the city picker: the chosen city becomes
	 * province, and the consult link, case list and recommended strip are re-requested for it.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK && requestCode == 1) {
			personcenterloginin();
		}
		if (requestCode==2 && resultCode==2) {
				qiehuan_btn.setText(data.getStringExtra("city"));
				province = data.getStringExtra("city");
				getcityip(data.getStringExtra("city"));

			getcityaddress(province);
			 RecommendHo(HttpConstants.articlec, hospitaltitle,data.getStringExtra("city"));
		}
	}
	public void personcentershowlogin() {
		// The dialog's buttons are reached through UIHelper.CustomView, so that static view must
		// belong to the dialog just built by myBuilder. Touching outside does not close it.
		final AlertDialog dialog= UIHelper.myBuilder(HomeActivity.this).show();
		dialog.setCanceledOnTouchOutside(false);
		((Button)UIHelper.CustomView.findViewById(R.id.ortherbtnemil)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Request code 1, so a successful login returns through onActivityResult and
				// refreshes the panel.
				Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
				startActivityForResult(intent, 1);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				dialog. dismiss();
			}
		});

			((Button) UIHelper.CustomView.findViewById(R.id.ortherbtnweb)).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					personcenterloginin();
					dialog.dismiss();
				}
			});

		((ImageButton) UIHelper.CustomView.findViewById(R.id.customviewtvimgCancel)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				personcenterloginin();
				dialog. dismiss();
			}
		});
	}
	/**
	 * Fills the name and avatar only when logged in, but always rebinds every listener; each
	 * protected action checks login again at click time, because the login state can change after
	 * binding.
	 */
	public void personcenterloginin() {
		if (StringUtil.toInt(appContext.getLoginInfo().getId()) != 0) {
			user_name_tv.setText(appContext.getLoginInfo().username);
			ImageLoader.getInstance().displayImage(
					appContext.getLoginInfo().getFace(), user_head_img);
			ImageLoader.getInstance().displayImage(
					appContext.getLoginInfo().getFace(), login_iv);
		}
		user_head.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (StringUtil.toInt(appContext.getLoginInfo().getId()) != 0) {
					Intent intent = new Intent(HomeActivity.this,GridviewHeadPic.class);
					startActivityForResult(intent, 1);
					overridePendingTransition(R.anim.push_left_in,
							R.anim.push_left_out);
				} else {
					personcentershowlogin();
				}

			}
		});
		user_name.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (StringUtil.toInt(appContext.getLoginInfo().getId()) != 0) {
					addDialog("修改昵称", user_name_tv.getText().toString());
				} else {
					personcentershowlogin();
				}

			}
		});
		user_pwd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (StringUtil.toInt(appContext.getLoginInfo().getId()) != 0) {
					addDialog("修改密码","输入旧密码");
				} else {
					personcentershowlogin();
				}
			}
		});
		user_collect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(HomeActivity.this,MycollectActivity.class);
				intent.putExtra("KEY", "我的收藏");
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}
		});
		user_check.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (appContext.isCheckUp()) {
				    UpdateManager.getUpdateManager().checkAppUpdate(
							HomeActivity.this, true);
				}

			}
		});
		aboutme.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(HomeActivity.this, FeedBack.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
			}
		});
		personcenter_outapp_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Leaving takes two taps within 3000 ms: the first shows a hint and records the
				// time, and the second opens the exit dialog.
				if ((System.currentTimeMillis() - exitTime) > 3000) {
					Toast.makeText(HomeActivity.this, "再按一次将离开应用",
							Toast.LENGTH_SHORT).show();
					exitTime = System.currentTimeMillis();
				} else {
					UtanAlertDialog.showExitDialog(HomeActivity.this, appContext);
				}
			}
		});
	}
	/**
	 * Dialog state shared between addDialog and the dialog click callback: type selects the
	 * action, and the edit texts supply the input.
	 */
	private  AlertDialog dialogAdd;
	private EditText editTextAdd,editTextAdd1;
	private String type;
	/**
	 * Builds a nickname or password dialog and returns it already shown. The key "输入旧密码" selects
	 * password mode with two fields, old then new; any other key gives one field hinted with key.
	 * Both buttons call this activity's dialog click method.
	 */
	private Dialog addDialog(String title, String key) {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				HomeActivity.this);
		builder.setIcon(R.drawable.ic_launcher);
		builder.setTitle(title);
		// The title doubles as the action selector: the callback compares type with "修改昵称" and
		// "修改密码".
		type=title;
		if (key.equals("输入旧密码")) {
			LinearLayout layout = new LinearLayout(HomeActivity.this);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			layout.setOrientation(LinearLayout.VERTICAL);
			// linearLayout底下添加新的EditText
			AbsListView.LayoutParams lp2 = new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT,AbsListView.LayoutParams.WRAP_CONTENT);
			editTextAdd = new EditText(HomeActivity.this);
			editTextAdd.setSingleLine(true);
			editTextAdd.setFocusable(true);
			editTextAdd.setSelectAllOnFocus(false);
			editTextAdd.setHint(""+key);
			// TYPE_CLASS_TEXT combined with TYPE_TEXT_VARIATION_PASSWORD masks the old password as
			// it is typed.
			editTextAdd.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_PASSWORD);
			layout.addView(editTextAdd, lp2);
			editTextAdd1 = new EditText(HomeActivity.this);
			editTextAdd1.setSingleLine(true);
			editTextAdd1.setFocusable(true);
			editTextAdd1.setSelectAllOnFocus(false);
			editTextAdd1.setHint("请输入新密码");
			editTextAdd1.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			layout.addView(editTextAdd1, lp2);
			builder.setView(layout);
		} else {
			editTextAdd = new EditText(HomeActivity.this);
			editTextAdd.setSingleLine(true);
			editTextAdd.setFocusable(true);
			editTextAdd.setSelectAllOnFocus(false);
			editTextAdd.setHint(""+key);
			builder.setView(editTextAdd);
		}
		builder.setPositiveButton("修改", this);
		builder.setNegativeButton("取消", this);
		dialogAdd = builder.show();

		return dialogAdd;
	}		@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				// Acts only on the positive button. A nickname change sends the stored phone and
				// the field text; a password change sends the old password, the phone and the new
				// one, taken from the two fields in that order.
				if (i == dialogInterface.BUTTON_POSITIVE) {
					if (type.equals("修改昵称")) {
						ChangeUsername(appContext.getLoginInfo().getTelphone()+"", editTextAdd.getText().toString());
					}
					if (type.equals("修改密码")) {
						ChangeUserpwd(editTextAdd.getText().toString(), appContext.getLoginInfo().getTelphone()+"",editTextAdd1.getText().toString());
					}
				}
			}
	/**
	 * Keeps the requested name in the username field so that the response handler can save it
	 * after the server accepts it.
	 */
	protected void ChangeUsername(String phone, final String username1) {
		username=username1;
		asyncHttpClient.get(HttpConstants.rename,  HttpConstants.ChangeNickname(phone, username1), new AsyncHttpResponseHandler() {

			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onSuccess(int i, Header[] headers, byte[] bytes) {
				String str = new String(bytes);
				ResponseData data = GsonUtil.fromJson(str,
						ResponseData.class);
				if (data.getResultcode().equals("200")) {
					// Builds a new User that copies id, phone, password and face from the stored
					// login, so that saving keeps them and changes only the name.
					User ui = new User();
					ui.setId(appContext.getLoginInfo().getId());
					ui.setTelphone(appContext.getLoginInfo().getTelphone());
					ui.setPwd(appContext.getLoginInfo().getPwd());
					ui.setFace(appContext.getLoginInfo().getFace());
					ui.setUsername(username);
					appContext.saveLoginInfo(ui);
					user_name_tv.setText(appContext.getLoginInfo().getUsername());
					Toast.makeText(HomeActivity.this, data.getResultmsg(), Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(HomeActivity.this, data.getResultmsg(),
							Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
				Toast.makeText(HomeActivity.this, "提交数据失败", 0).show();
			}

			@Override
			public void onFinish() {
				super.onFinish();
			}
		});
	}

	/**
	 * POSTs the change; the new password is kept in pwd so that the success handler can store it.
	 */
	protected void ChangeUserpwd(String key, String phone, final String newpwd) {
		pwd=newpwd;
		asyncHttpClient.post(HttpConstants.ChangePassword,  HttpConstants.ChangePassword(key, phone, newpwd), new AsyncHttpResponseHandler() {

			@Override
			public void onStart() {
				super.onStart();
			}
			@Override
			public void onSuccess(int i, Header[] headers, byte[] bytes) {
				String str = new String(bytes);
				ResponseData data = GsonUtil.fromJson(str,
						ResponseData.class);
				if (data.getResultcode().equals("200")) {
					User ui = new User();
					ui.setId(appContext.getLoginInfo().getId());
					ui.setTelphone(appContext.getLoginInfo().getTelphone());
					// Only the password changes; id, phone, face and username are copied from the
					// stored login before saving.
					ui.setPwd( pwd);
					ui.setFace(appContext.getLoginInfo().getFace());
					ui.setUsername(appContext.getLoginInfo().getUsername());
					appContext.saveLoginInfo(ui);
					Toast.makeText(HomeActivity.this, data.getResultmsg(), Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(HomeActivity.this, data.getResultmsg(),Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
				Toast.makeText(HomeActivity.this, "提交数据失败", 0).show();
			}

			@Override
			public void onFinish() {
				super.onFinish();
			}
		});
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_home_page:
			home();
			break;

		case R.id.img_professor_page:
			professor();
			break;

		case R.id.img_ask_page:// 线上咨询
			try {
				// The consult link is the first case entry from getcityaddress. An empty list
				// throws, and the empty catch makes the tap do nothing.
				if (Onecaseswt!=null) {
					stytle("3","在线咨询",Onecaseswt.get(0).getLink());
				}
			} catch (Exception e) {
			}
			break;

		case R.id.img_my_page:
			knowledge();
			break;
		}
	}

	/**
	 * Splits the categories from the category endpoint: sort "8" goes to the hospital list, and
	 * the last such name becomes hospitaltitle, while the rest fill the seven icon slots in order.
	 * The recommended strip is then requested with that title.
	 */
	protected void getcategory() {
		asyncHttpClient.get(HttpConstants.category,  new AsyncHttpResponseHandler() {            @Override
			public void onStart() {
				super.onStart();
			}
			@Override
			public void onSuccess(int i, Header[] headers, byte[] bytes) {
				String str = new String(bytes);
				JsonValidator jsonValidator = new JsonValidator();
				if (jsonValidator.validate(str)) {
					// 取数据
					ResponseData data = GsonUtil.fromJson(str, ResponseData.class);
					if (data.getResultcode().equals("200")) {
						Category = (ArrayList<Category>) data.getResultvalue().getCategory();
						for (int i1 = 0; i1 < Category.size(); i1++) {
							if (Category.get(i1).getSort().equals("8")){
								Categoryhospital.add(Category.get(i1));
								hospitaltitle=Category.get(i1).getName();
							}else{
								Categorycommon.add(Category.get(i1));
							}
						}
						// Bounded by both sizes. Example: 5 common categories fill slots 0 to 4
						// and leave the last two untouched; 9 fill all seven, and the last two
						// categories get no slot.
						for (int i2=0;i2<listimageview.size() && i2<Categorycommon.size();i2++ ){
							// The tag stores the slot index; the click reads it back to pick the
							// category's sort code and name for stytle.
							listimageview.get(i2).setTag(Integer.valueOf(i2));
							ImageLoader.getInstance().displayImage(Categorycommon.get(i2).getImg(), listimageview.get(i2), options);
							listimageview.get(i2).setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									stytle(Categorycommon.get(Integer.valueOf((v.getTag().toString()))).getSort(), Categorycommon.get(Integer.valueOf((v.getTag().toString()))).getName(), "");
								}
							});
						}
						 // Requested here because hospitaltitle is known only once categories have
						 // loaded; location and city changes request it again.
						 RecommendHo(HttpConstants.articlec, hospitaltitle, province);
					}
				} else {
					Toast.makeText(HomeActivity.this, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {}

			@Override
			public void onFinish() {
				super.onFinish();
			}
		});
	}

	/**
	 * Fills the horizontal strip with articles for the given title and city; each "200" response
	 * replaces the adapter and so the whole strip.
	 */
	protected void RecommendHo(String url,final String title,String city) {
		asyncHttpClient.get(url, HttpConstants.indexpic(title,city), new AsyncHttpResponseHandler() {

			@Override
			public void onStart() {
				super.onStart();
			}
			@Override
			public void onSuccess(int i, Header[] headers, byte[] bytes) {
				String str = new String(bytes);
				JsonValidator jsonValidator = new JsonValidator();
				if (jsonValidator.validate(str)) {
					// 取数据
					ResponseData data = GsonUtil.fromJson(str,ResponseData.class);

					if (data.getResultcode().equals("200")) {
						Articlec = (ArrayList<Articlec>) data.getResultvalue().getArticlec();
						hlva = new HorizontalListViewAdapterA(HomeActivity.this, Articlec, hospitaltitle);
						hlva.notifyDataSetChanged();
						hlv.setAdapter(hlva);
					}
				} else {
					Toast.makeText(HomeActivity.this, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {}

			@Override
			public void onFinish() {
				super.onFinish();
			}
		});
	}
	/**
	 * The title selects which list is read from the response: "全部专家" stores Categoryd, "康复视频" sets
	 * the single video image, and "健康资讯" builds the news rows.
	 */
	protected void RecommendDoctor(String url,final String title) {
		asyncHttpClient.get(url, HttpConstants.indexpic(title), new AsyncHttpResponseHandler() {

			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onSuccess(int i, Header[] headers, byte[] bytes) {
				String str = new String(bytes);
				JsonValidator jsonValidator = new JsonValidator();
				if (jsonValidator.validate(str)) {
					ResponseData data = GsonUtil.fromJson(str,ResponseData.class);
					if (data.getResultcode().equals("200")) {
						if (title.equals("全部专家")){
							Categoryd = (ArrayList<Categoryd>) data.getResultvalue().getCategoryd();
						}
						else if (title.equals("康复视频")){
							// Only the first video is shown; its id goes to VedioActivity on
							// click.
							Categoryasp = (ArrayList<Categorya>) data.getResultvalue().getCategorya();
							ImageLoader.getInstance().displayImage(
									Categoryasp.get(0).getVideoimgurl(),
									vedio_iv,options2);
							vedio_iv.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									Intent intent = new Intent(HomeActivity.this,VedioActivity.class);
									Bundle bundle=new Bundle();
									bundle.putString("KEY", ""+title);
									bundle.putString("id",Categoryasp.get(0).getId());
									intent.putExtras(bundle);
									startActivity(intent);
									overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
								}
							});
						}else if (title.equals("健康资讯")){
							Categoryan = (ArrayList<Categorya>) data.getResultvalue().getCategorya();
							// Each article gets its own inflated row with 10 px side margins,
							// appended to the news container.
							if (Categoryan.size() > 0) {
								for (int i1 = 0; i1 < Categoryan.size(); i1++) {
									View base_item_gridview = View.inflate(HomeActivity.this, R.layout.home_activity_item, null);
									LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
									layoutParams.setMargins(10, 0, 10, 0);
									base_item_gridview.setLayoutParams(layoutParams);
									((TextView) base_item_gridview.findViewById(R.id.main_gv_text)).setText(Categoryan.get(i1).getTitle());
									((TextView) base_item_gridview.findViewById(R.id.main_des_text1)).setText(Categoryan.get(i1).getDescribe());
									((TextView) base_item_gridview.findViewById(R.id.hys_right_tv)).setText(Categoryan.get(i1).getTime());
									ImageView reason_item_img = (ImageView) base_item_gridview.findViewById(R.id.reason_item_img);
									ImageView image_play = (ImageView) base_item_gridview.findViewById(R.id.image_play);
									((TextView) base_item_gridview.findViewById(R.id.hys_left_tv)).setText(Categoryan.get(i1).getAmount());
									((TextView) base_item_gridview.findViewById(R.id.jy_left_tv)).setText(Categoryan.get(i1).getNum());
									// Rows with a video URL show the video thumbnail and a play
									// icon; the rest show the article image without it.
									if (!StringUtil.isEmpty(Categoryan.get(i1).getVideourl())) {
										reason_item_img.setVisibility(View.VISIBLE);
										ImageLoader.getInstance().displayImage(Categoryan.get(i1).getVideoimgurl(), reason_item_img,options2);
										image_play.setVisibility(View.VISIBLE);
									}else{
										reason_item_img.setVisibility(View.VISIBLE);
										ImageLoader.getInstance().displayImage(Categoryan.get(i1).getImg(), reason_item_img,options2);
										image_play.setVisibility(View.GONE);
									}
									// The row's tag is its index; the click uses it to open
									// VedioActivity for video articles or DetailActivity with id,
									// title, description and image for the others.
									base_item_gridview.setTag(i1);
									base_item_gridview.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											if (!StringUtil.isEmpty(Categoryan.get(((Integer) v.getTag()).intValue()).getVideourl())) {
												Intent intent = new Intent(HomeActivity.this, VedioActivity.class);
												Bundle bundle = new Bundle();
												bundle.putString("KEY", "" + Categoryan.get(((Integer) v.getTag()).intValue()).getName());
												bundle.putString("id", "" + Categoryan.get(((Integer) v.getTag()).intValue()).getId());
												intent.putExtras(bundle);
												startActivity(intent);
												overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
											} else {
												Intent intent = new Intent();
												intent.setClass(HomeActivity.this, DetailActivity.class);
												intent.putExtra("id", "" + Categoryan.get(((Integer) v.getTag()).intValue()).getId());
												intent.putExtra("title", "" + Categoryan.get(((Integer) v.getTag()).intValue()).getTitle());
												intent.putExtra("desc", "" + Categoryan.get(((Integer) v.getTag()).intValue()).getDescribe());
												intent.putExtra("photo", "" + Categoryan.get(((Integer) v.getTag()).intValue()).getImg());
												intent.putExtra("KEY", title);
												startActivity(intent);
											}
										}
									});
									activity_home_news_addview_id.addView(base_item_gridview);
								}
							}
						}
					}
				} else {
					Toast.makeText(HomeActivity.this, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {}

			@Override
			public void onFinish() {
				super.onFinish();
			}
		});
	}
	/**
	 * Fetches the video categories, resets categoryi, clears earlier sections and starts the
	 * sequential load with the first category.
	 */
	protected void getcategoryvedio() {
		asyncHttpClient.get(HttpConstants.categoryvedio, new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
				super.onStart();
			}
			@Override
			public void onSuccess(int i, Header[] headers, byte[] bytes) {
				String str = new String(bytes);
				JsonValidator jsonValidator = new JsonValidator();
				if (jsonValidator.validate(str)) {
					// 取数据
					ResponseData data = GsonUtil.fromJson(str,
							ResponseData.class);

					if (data.getResultcode().equals("200")) {
						Categoryvedio = (ArrayList<Category>) data.getResultvalue().getCategory();
						categoryi=0;

						// The panel is cleared before the chain starts, so returning to this tab
						// rebuilds the sections instead of stacking duplicates.
						if (home_center_type.getChildCount() != 0) {
							home_center_type.removeAllViews();
						}
						 getAllStatusList(Categoryvedio.get(0).getName(), 1, 2,Categoryvedio.size());

					}
				} else {
					Toast.makeText(HomeActivity.this, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {}

			@Override
			public void onFinish() {
				super.onFinish();
			}
		});
	}

	/**
	 * Auto-repeat events are ignored. A first back press, or one after more than 3000 ms, shows a
	 * hint, records the time and returns false without calling super. A second press within the
	 * window ends the process after telling MobclickAgent.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
				if ((System.currentTimeMillis() - exitTime) > 3000) {
					Toast.makeText(this, "再按一次将离开程序",
							Toast.LENGTH_SHORT).show();
					exitTime = System.currentTimeMillis();
					return false;
				} else {
					MobclickAgent.onKillProcess(this);
					android.os.Process.killProcess(android.os.Process.myPid());
				}

		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Registers MessageReceiver at SYSTEM_HIGH_PRIORITY for MESSAGE_RECEIVED_ACTION; onDestroy
	 * unregisters it.
	 */
	public void registerMessageReceiver() {
		mMessageReceiver = new MessageReceiver();
		IntentFilter filter = new IntentFilter();
		filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
		filter.addAction(MESSAGE_RECEIVED_ACTION);
		registerReceiver(mMessageReceiver, filter);
	}

	/**
	 * Builds a "message : ..." line and adds an "extras : ..." line only when extras are
	 * non-empty; the text is passed to setCostomMsg, which only logs it.
	 */
	public class MessageReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
				String messge = intent.getStringExtra(KEY_MESSAGE);
				String extras = intent.getStringExtra(KEY_EXTRAS);
				StringBuilder showMsg = new StringBuilder();
				showMsg.append(KEY_MESSAGE + " : " + messge + "\n");
				if (!ExampleUtil.isEmpty(extras)) {
					showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
				}
				setCostomMsg(showMsg.toString());
			}
		}
	}
	private void setCostomMsg(String msg) {
		Log.e(TAG, "MessageReceiver==" + msg);
	}
	//设置标签
	private void setTag() {
		String tag="";
		// 检查tag的有效性
		if (TextUtils.isEmpty(tag)) {
			return;
		}
		// ","隔开的多个 转换成 Set
		String[] sArray = tag.split(",");
		Set<String> tagSet = new LinkedHashSet<String>();
		for (String sTagItme : sArray) {
			if (!ExampleUtil.isValidTagAndAlias(sTagItme)) {
				return;
			}
			tagSet.add(sTagItme);
		}
		//调用JPush API设置Tag
		mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_TAGS, tagSet));
	}
	//设置别名
	private void setAlias() {
		//检查 alias 的有效性
		if (TextUtils.isEmpty("")) {
			return;
		}
		if (!ExampleUtil.isValidTagAndAlias("")) {
			return;
		}
		//调用 Handler 来异步设置别名
		mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, ""));
	}
	/**
	 * Sends the device profile collected by the location receiver as query parameters; the
	 * response is not read.
	 */
	protected void postphone(String tpphone,String imeil,String address,String province,String city,String longitude,String altitude,String channel,String description,String resolutionX, String resolutionY,String wifiaddress,String gatewayaddress,String ID,String useraget) {
		asyncHttpClient.get(HttpConstants.Add_ClientS, HttpConstants.Add_ClientS(tpphone, imeil, address, province, city, longitude, altitude, channel, description, resolutionX, resolutionY, wifiaddress, gatewayaddress, ID, useraget), new AsyncHttpResponseHandler() {

			@Override
			public void onStart() {
				super.onStart();
			}
			@Override
			public void onSuccess(int i, Header[] headers, byte[] bytes) {

			}
			@Override
			public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
			}
			@Override
			public void onFinish() {
				super.onFinish();
			}
		});
	}
	/**
	 * Gets the consult link for a province and stores it in the linkip field and in the "linkip"
	 * property; stytle uses it when no explicit link is given.
	 */
	protected void getcityip(String provice1) {
		asyncHttpClient.get(HttpConstants.selswt, HttpConstants.indexpic(provice1), new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
				super.onStart();
			}
			@Override
			public void onSuccess(int i, Header[] headers, byte[] bytes) {
				String str = new String(bytes);
				JsonValidator jsonValidator = new JsonValidator();
				if (jsonValidator.validate(str)) {
					// 取数据
					ResponseData data = GsonUtil.fromJson(str,
							ResponseData.class);

					if (data.getResultcode().equals("200")) {

						// Appending "" stores the text "null" when the response has no value.
						linkip=data.getResultvalue().getSelswt()+"";
						appContext.setProperty("linkip",linkip);


					}else{
						// On an error result the link falls back to webaddress from the contact
						// request.
						linkip=webaddress;
						appContext.setProperty("linkip",linkip);

					}

				} else {
					Toast.makeText(HomeActivity.this, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {}

			@Override
			public void onFinish() {
				super.onFinish();
			}
		});
	}
	/**
	 * Gets the case list for a province; the online-consult menu item takes its link from the
	 * first entry. An error result or a network failure sets linkip to webaddress instead.
	 */
	protected void getcityaddress(String provice1) {
		asyncHttpClient.get(HttpConstants.onecaseswt, HttpConstants.indexpic(provice1), new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
				super.onStart();
			}
			@Override
			public void onSuccess(int i, Header[] headers, byte[] bytes) {
				String str = new String(bytes);
				JsonValidator jsonValidator = new JsonValidator();
				if (jsonValidator.validate(str)) {
					// 取数据
					ResponseData data = GsonUtil.fromJson(str,ResponseData.class);
					if (data.getResultcode().equals("200")) {
							Onecaseswt=data.getResultvalue().getOnecaseswt();
					}else{
						linkip=webaddress;
					}
				}else{
					Toast.makeText(HomeActivity.this, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
				linkip=webaddress;
			}

			@Override
			public void onFinish() {
				super.onFinish();
			}
		});
	}
//    QQ登陆
	public void LoginQQ() {
		 // A new Tencent instance is created on each call and kept in mTencent, which Logout uses.
		 // On completion it tries to open the group-join page; errors and cancellation are
		 // ignored.
		 mAppid = AppConstant.APP_ID;
		mTencent = Tencent.createInstance(mAppid, appContext);
		mTencent.login(this, "all", new IUiListener() {
			@Override
			public void onComplete(Object o) {
				joinQQGroup("YOUR_QQ_GROUP_KEY");

			}

			@Override
			public void onError(UiError uiError) {

			}

			@Override
			public void onCancel() {

			}
		});
	}
	/**
	 * Uses the instance from the last LoginQQ call.
	 */
	public void Logout(){
		mTencent.logout(this);
	}
	/**
	 * Appends key to a fixed URI and launches it in a new task; returns true when startActivity
	 * succeeds and false when it throws, for example when no installed app handles the URI.
	 */
	public boolean joinQQGroup(String key) {
		Intent intent = new Intent();
		intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
		try {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			return true;
		} catch (Exception e) {
			// 未安装手Q或安装的版本不支持
			return false;
		}
	}
	public void ask(){
	}

}
