package cn.jpush.android.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import cn.jpush.android.util.Logger;

final class ScanReceiver extends BroadcastReceiver {
	final WifiLocator owner;
	ScanReceiver(WifiLocator owner) {
		this.owner = owner;
	}
	  
	  @Override
	  public final void onReceive(Context context, Intent intent) {
	    if (owner.oneShot && WifiLocator.hasPermissions(owner.appContext)) {
	      if (owner.state != 2)
	        return; 
	      String action = intent.getAction();
	      if (STRINGS[2].equals(action)) {
	    	owner.handler.removeMessages(5);
	        if (System.currentTimeMillis() - owner.scanStartTime <= 4000L) {
	        	owner.handler.sendEmptyMessage(5);
	          return;
	        }
	        owner.handler.sendEmptyMessageDelayed(5, 4000L);
	        return;
	      }
	      if (!owner.wifiScanPending)
	        return; 
	      if (!STRINGS[1].equals(action))
	        return; 
	      if (intent.getIntExtra(STRINGS[0], 4) == 2) {
	        owner.scanned = true;
	        owner.paused = false;
	        Logger.verbose();
	      } 
	      return;
	    } 
	    if (intent.getIntExtra(STRINGS[0], 4) == 3) { 
	      WifiManager wifiManager = owner.wifiProvider.getWifiManager();
	      boolean scan = false;
	      if (wifiManager != null)  
	          scan = wifiManager.startScan(); 
	      
	      if (scan) { 
	        try {
	          owner.wifiList = owner.wifiProvider.getWifiList();	//获取wifi列表，并关闭广播接收器
	          owner.appContext.unregisterReceiver(owner.scanReceiver);
	          if (!owner.oneShot)
	            owner.onResult(); 
	          return;
	        } catch (Exception exception) {
	          exception.printStackTrace();
	          return;
	        } 
	      } 
	    } 
	  }
	
	private static final String[] STRINGS;
	static{
	  String text="";
	  String[] array=new String[3];
	  String[] result=array;
	  decode:
	  for(int state=-1,index=0;;){
	    char[] chars = text.toCharArray();
	    int pos = 0;
	    // XOR every character with a rolling five-value key
	    while(pos < chars.length){
	      int key;
	      switch(pos % 5){
	        case 0:key=101;break;case 1:key=95;break;case 2:key=50;break;case 3:key=41;break;default:key=123;break;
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
	}
	
}
