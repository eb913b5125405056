package cn.jpush.android.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.telephony.CellLocation;

import cn.jpush.android.util.DeviceHelper;
import cn.jpush.android.util.Logger;

import java.util.Date;

import org.json.JSONArray;

public abstract class WifiLocator {
	public static boolean scanEnabled = true;
	static boolean debugMode = false;
	public static int scanDelay = 15000;
	static boolean hasPermissions(Context context) {
		return DeviceHelper.hasPermission(context, STRINGS[2]) && 
				DeviceHelper.hasPermission(context, STRINGS[3]) && 
				DeviceHelper.hasPermission(context, STRINGS[1]) && 
				DeviceHelper.hasPermission(context, STRINGS[0]);
	}

	protected boolean scanned;
	boolean wifiScanPending;

	int[] cellIds;
	int lastCellId;
	private int sequence;
	private boolean fastScan = false;
	public final String getCellKey() {
		String ret = cellProvider.getLocation();
		if (ret == null) {
			ret = "";
		}
		return ret;
	}
	private boolean running = false;
	
	private final Date createdDate = new Date();
	int state;
	boolean oneShot = false;

	private JSONArray cachedList;
	private boolean wifiAvailable;
	private String cachedLocation;
	public final void setCachedList(JSONArray list) {
		cachedList = list;
	}
	public final JSONArray getScanResults() {
		
    	if (!DeviceHelper.hasPermission(appContext, STRINGS[2])) {
    		return null;
    	}
    	return (cache.hasCachedList() ? cache.getCachedList() : cachedList);
    }
	JSONArray wifiList;
	public final void setWifiList(JSONArray list) {
		wifiList = list;
	}
	public final JSONArray getWifiList() {
		return wifiList;
	}
	private CellCache cellProvider;
	WifiProvider wifiProvider;
	ScanCache cache;


	public abstract void onResult();


	Context appContext;

	boolean paused;
	
    long scanStartTime;
	
	
	ScanHandler handler;
    final BroadcastReceiver scanReceiver = new ScanReceiver(this);
    private boolean started = false;
	private WifiLocator(Context context) {
		appContext = context.getApplicationContext();
		cache = new ScanCache(context);
		wifiProvider = new WifiProvider(context);
		cellProvider = new CellCache(context);
	}
	
	private WifiLocator(Context context, String tag) {
		this(context);
		if (tag == null || "".equals(tag)) {
			this.tag = STRINGS[4];
		} else {
			this.tag = tag;
		}
	}
	
	private WifiLocator(Context context, String tag, boolean oneShot) {
		this(context, tag);
		this.oneShot = oneShot;
	}

	public WifiLocator(Context context, String tag, boolean oneshot, boolean fast) {
		this(context, tag, oneshot);
		fastScan = fast;
	}
	public String tag;
	public final void startScan() {
		if (state != 1) {
			return;
		}
		CellLocation.requestLocationUpdate();
		state = 2;
		IntentFilter filter = new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
		filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
		appContext.registerReceiver(scanReceiver, filter);
		handler.sendEmptyMessage(1);
		
		if (wifiProvider.getWifiManager().isWifiEnabled()) {
			wifiProvider.getWifiManager().startScan();
			wifiScanPending = false;
			return;
		} 
		if (!fastScan) {
			handler.sendEmptyMessageDelayed(5, 0);
			return;
		} else {
			scanStartTime = System.currentTimeMillis();
			if (scanEnabled) {
				wifiScanPending = true;
				return;
			}
			handler.sendEmptyMessageDelayed(5, 8000);
		}
	}
	
	public final void start() {
		if (started) {
			return;
		}
		started = true;
		fastScan = false;
		oneShot = false;
		if (DeviceHelper.hasPermission(appContext, STRINGS[2])) {
			cachedList = cache.getCurrentList();
		} else {
			Logger.warn();
			cachedList = null;
		}
		
		if (!DeviceHelper.hasPermission(appContext, STRINGS[3])) {
			Logger.warn();
			wifiList = null;
		} else if(WifiLocator.hasPermissions(appContext) || DeviceHelper.canAccessWifi(appContext)){
			wifiAvailable = wifiProvider.isWifiAvailable();
			if (wifiAvailable) {
				wifiList = wifiProvider.getWifiList();
			} else {
				wifiList = null;
			}
		} else {
			wifiList = null;
		}
		
		if (!DeviceHelper.hasPermission(appContext, STRINGS[0])) {
			Logger.warn();
			cachedLocation = "";
		} else {
			if (cellProvider.isEnabled()) {
				cellProvider.requestUpdate();
				if ("" != cellProvider.getLocation() && cellProvider.getLocation() != null) {
					if (System.currentTimeMillis() - cellProvider.getUpdateTime() < 30000) {
						sequence = 0;
						cachedLocation = cellProvider.getLocation();
					}
				}
			} else {
				cachedLocation = "";
			}
		}
		handler = new ScanHandler();
		handler.owner = this;
		state = 1;
		cellIds = cache.getCellIds();
		lastCellId = cache.getCellId();
		handler.sendEmptyMessageDelayed(10, scanDelay);
		if (!running && !oneShot) {
			onResult();
		}
	}
	
	public final void stop() {
        started = false;
        if (DeviceHelper.hasPermission(appContext, STRINGS[0]) && cellProvider.isEnabled()) {
        	cellProvider.stopUpdates();
        }
	}
  
  private static final String[] STRINGS;
  static{
    String text="";
    String[] array=new String[5];
    String[] result=array;
    decode:
    for(int state=-1,index=0;;){
	    char[] chars = text.toCharArray();
	    int pos = 0;
	    // XOR every character with a rolling five-value key
	    while(pos < chars.length){
	      int key;
	      switch(pos % 5){
	        case 0:key=57;break;case 1:key=106;break;case 2:key=110;break;case 3:key=86;break;default:key=72;break;
	      }
	      chars[pos] = (char)((int)chars[pos] ^ key);
	      pos++;
	    }
	    String decoded = new String(chars).intern();
	    switch(state){
	      case 0:{
	        array[index]=decoded;
	        state=1;
	        index=2;
	        text="";
	        break;
	      }case 1:{
	        array[index]=decoded;
	        state=2;
	        index=3;
	        text="";
	        break;
	      }case 2:{
	        array[index]=decoded;
	        state=3;
	        index=4;
	        text="";
	        break;
	      }case 3:{
	        array[index]=decoded;
	        break decode;
	      }default:{
	        array[index]=decoded;
	        state=0;
	        index=1;
	        text="";
	      }
	    }
    }
    STRINGS=result;
    scanDelay=15000;scanEnabled=true;debugMode=false;
  }

}
