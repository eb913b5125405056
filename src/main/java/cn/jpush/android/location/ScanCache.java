package cn.jpush.android.location;

import android.content.Context;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// The cells around the device as WifiLocator and ScanHandler read them: the current list, the last list seen,
// and the cell ids that ScanHandler compares between two looks.
final class ScanCache {
	private final TelephonyManager telephony;
	private JSONArray cachedList;

	ScanCache(Context context) {
		telephony = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
	}

	// The cells the device sees as {"cid", "dbm"}, or null when it sees none.
	final JSONArray getCurrentList() {
		int[] ids = getCellIds();
		// No cells and an unknown cell list both give null, never an empty array.
		if (ids.length == 0) {
			return null;
		}
		JSONArray list = new JSONArray();
		try {
			// Steps over id and dBm pairs. getCellIds always gives an even length.
			for (int i = 0; i < ids.length; i += 2) {
				list.put(new JSONObject().put("cid", ids[i]).put("dbm", ids[i + 1]));
			}
		} catch (JSONException e) {
			// A failure drops the whole list rather than part of it.
			return null;
		}
		return list;
	}

	// Keeps the current list as the last list seen.
	final void refresh() {
		JSONArray list = getCurrentList();
		if (list != null) {
			// An empty look keeps the older list, so the cached list is the last non-empty one
			// seen.
			cachedList = list;
		}
	}

	final boolean hasCachedList() {
		return cachedList != null;
	}

	final JSONArray getCachedList() {
		return cachedList;
	}

	final boolean hasCellIds() {
		// Asks the radio again on each call.
		return getCellIds().length > 0;
	}

	// Each cell the device sees as its id and then its signal in dBm: the ids at even positions.
	final int[] getCellIds() {
		List<CellInfo> cells = telephony == null ? null : telephony.getAllCellInfo();
		if (cells == null) {
			return new int[0];
		}
		// Sized for every cell, but kinds not listed below leave slots unused, and copyOf trims to
		// n. For example, 3 cells with one of another kind give 6 slots and n = 4.
		int[] ids = new int[cells.size() * 2];
		int n = 0;
		for (CellInfo cell : cells) {
			if (cell instanceof CellInfoGsm) {
				ids[n++] = ((CellInfoGsm) cell).getCellIdentity().getCid();
				ids[n++] = ((CellInfoGsm) cell).getCellSignalStrength().getDbm();
			} else if (cell instanceof CellInfoWcdma) {
				ids[n++] = ((CellInfoWcdma) cell).getCellIdentity().getCid();
				ids[n++] = ((CellInfoWcdma) cell).getCellSignalStrength().getDbm();
			} else if (cell instanceof CellInfoLte) {
				// LTE names its cell id getCi.
				ids[n++] = ((CellInfoLte) cell).getCellIdentity().getCi();
				ids[n++] = ((CellInfoLte) cell).getCellSignalStrength().getDbm();
			} else if (cell instanceof CellInfoCdma) {
				// CDMA gives a base station id in place of a cell id.
				ids[n++] = ((CellInfoCdma) cell).getCellIdentity().getBasestationId();
				ids[n++] = ((CellInfoCdma) cell).getCellSignalStrength().getDbm();
			}
		}
		return Arrays.copyOf(ids, n);
	}

	// The serving cell's id, or -1 when there is none.
	final int getCellId() {
		// Only the serving cell, unlike getCellIds. A negative id is passed on as it is.
		CellLocation cell = telephony == null ? null : telephony.getCellLocation();
		if (cell instanceof GsmCellLocation) {
			return ((GsmCellLocation) cell).getCid();
		}
		if (cell instanceof CdmaCellLocation) {
			return ((CdmaCellLocation) cell).getBaseStationId();
		}
		return -1;
	}
}
