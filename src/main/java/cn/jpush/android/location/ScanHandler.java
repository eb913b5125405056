package cn.jpush.android.location;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.jpush.android.util.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

final class ScanHandler extends Handler {

	private float bestScore;
	private JSONArray pendingList;

	WifiLocator owner;

	@Override
	public final void handleMessage(Message msg) {
		if (owner.handler != this) {
			return;
		}
		switch (msg.what) {
		case 1:
			pendingList = null;
			bestScore = Float.MIN_VALUE;
		case 2:
			// poll the scan list while scanning
			if (owner.state != 2) {
				return;
			}
			JSONArray curScanList = owner.cache.getCurrentList();
			owner.cache.refresh();
			if (curScanList != null && 1.0f > bestScore) {
				pendingList = curScanList;
				bestScore = 1.0f;
			}
			sendEmptyMessageDelayed(2, 600);
			return;
		case 5:
			// finish the scan and store its results
			if (owner.state != 2) {
				return;
			}
			removeMessages(2);
			removeMessages(10);
			owner.state = 3;
			if (owner.cache.hasCellIds()) {
				owner.cache.getCellIds();
			}

			JSONArray[] localResults = new JSONArray[2];

			localResults[0] = pendingList;
			// 返回当前wifi列表
			if (owner.wifiProvider.isWifiAvailable()) {
				localResults[1] = owner.wifiProvider.getWifiList();
			}

			if (pendingList != null) {
				new StringBuilder(STRINGS[5]).append(pendingList.toString());
				Logger.debug();
				owner.setCachedList(pendingList);
			}
			if (localResults[1] != null) {
				new StringBuilder(STRINGS[2]).append(localResults[1].toString());
				Logger.debug();
				owner.setWifiList(localResults[1]);
			}
			if (WifiLocator.debugMode) {
				Logger.verbose();
				Toast.makeText(owner.appContext, STRINGS[3], Toast.LENGTH_SHORT).show();
			}
			return;
		case 10:
			if (owner.state != 1 || owner.paused) {
				return;
			}
			if (!owner.cache.hasCellIds()) {
				boolean sameCell = owner.lastCellId == owner.cache.getCellId();
				if (sameCell) {
					owner.startScan();
					return;
				}
				sendEmptyMessageDelayed(10, WifiLocator.scanDelay);
				return;
			}

			if (owner.cellIds == null
					|| owner.cellIds.length == 0) {
				return;
			}

			int[] ids = owner.cache.getCellIds();

			if (ids.length == 0) {
				owner.startScan();
				return;
			}
			if (owner.cellIds[0] != ids[0]) {
				if (WifiLocator.debugMode) {
					Logger.verbose();
					Toast.makeText(owner.appContext, STRINGS[0],
							Toast.LENGTH_SHORT).show();
				}
				owner.startScan();
				return;
			}
			// compare the cell ids at even positions of the old and the new list
			List<Integer> oldIds = new ArrayList<Integer>(owner.cellIds.length / 2);
			List<Integer> newIds = new ArrayList<Integer>(ids.length / 2);
			int n = owner.cellIds.length;
			for (int i = 0;; i += 2) {
				if (i >= n) {
					for (int j = 0;; j += 2) {
						if (j >= ids.length) {
							Iterator<Integer> iterator = oldIds.iterator();
							int common = 0;
							while (true) {
								if (!iterator.hasNext()) {
									int removed = oldIds.size() - common;
									int added = newIds.size() - common;
									if (removed + added <= common) {
										return;
									}

									StringBuilder builder = new StringBuilder(
											removed).append(STRINGS[4]).append(added)
											.append(STRINGS[1]).append(common);
									String str = builder.toString();
									if (WifiLocator.debugMode) {
										Logger.verbose();
										Toast.makeText(owner.appContext, str,
												Toast.LENGTH_SHORT).show();
									}
									owner.startScan();
									return;
								}
								common += (newIds.contains(iterator.next()) ? 1
										: 0);
							}
						}
						newIds.add(Integer.valueOf(ids[j]));
					}
				}
				oldIds.add(Integer.valueOf(owner.cellIds[i]));
			}

		default:
			return;
		}
	}

	private static final String[] STRINGS;
	static {
		String text = "";
		String[] array = new String[6];
		String[] result = array;
		decode:
		for (int state = -1, index = 0;;) {
			char[] chars = text.toCharArray();
			int pos = 0;
			// XOR every character with a rolling five-value key
			while (pos < chars.length) {
				int key;
				switch (pos % 5) {
				case 0:
					key = 12;
					break;
				case 1:
					key = 73;
					break;
				case 2:
					key = 15;
					break;
				case 3:
					key = 47;
					break;
				default:
					key = 86;
					break;
				}
				chars[pos] = (char) ((int) chars[pos] ^ key);
				pos++;
			}
			String decoded = new String(chars).intern();
			switch (state) {
			case 0: {
				array[index] = decoded;
				state = 1;
				index = 2;
				text = "";
				break;
			}
			case 1: {
				array[index] = decoded;
				state = 2;
				index = 3;
				text = "";
				break;
			}
			case 2: {
				array[index] = decoded;
				state = 3;
				index = 4;
				text = "";
				break;
			}
			case 3: {
				array[index] = decoded;
				state = 4;
				index = 5;
				text = "";
				break;
			}
			case 4: {
				array[index] = decoded;
				break decode;
			}
			default: {
				array[index] = decoded;
				state = 0;
				index = 1;
				text = "";
			}
			}
		}
		STRINGS = result;
	}
}
