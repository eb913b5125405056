package cn.jpush.android.location;

import android.content.Context;
import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

// The serving cell as WifiLocator reads it: a key of its network, area and id, and when it last changed.
final class CellCache {
	private final TelephonyManager telephony;
	private PhoneStateListener listener;
	private long updateTime;

	CellCache(Context context) {
		telephony = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
	}

	// The serving cell as "network_area_id", or null when there is none.
	final String getLocation() {
		CellLocation cell = telephony == null ? null : telephony.getCellLocation();
		// A negative cid means the id is unknown, so such a cell gives null.
		if (cell instanceof GsmCellLocation && ((GsmCellLocation) cell).getCid() >= 0) {
			GsmCellLocation gsm = (GsmCellLocation) cell;
			// The operator code (country and network), then the area code, then the cell id.
			return telephony.getNetworkOperator() + "_" + gsm.getLac() + "_" + gsm.getCid();
		}
		if (cell instanceof CdmaCellLocation && ((CdmaCellLocation) cell).getBaseStationId() >= 0) {
			CdmaCellLocation cdma = (CdmaCellLocation) cell;
			// CDMA has no operator string, so the system and network ids take its place.
			return cdma.getSystemId() + "_" + cdma.getNetworkId() + "_" + cdma.getBaseStationId();
		}
		return null;
	}

	final boolean isEnabled() {
		return telephony != null && telephony.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;
	}

	// Listens for changes of the serving cell and asks the radio for a fresh one.
	final void requestUpdate() {
		if (listener == null) {
			listener = new PhoneStateListener() {
				@Override
				public void onCellLocationChanged(CellLocation location) {
					// Only the time of the change is kept, not the location passed in. It stays 0
					// until the first change.
					updateTime = System.currentTimeMillis();
				}
			};
		}
		// The same listener object is reused on each call, so registering again replaces rather
		// than adds a registration.
		telephony.listen(listener, PhoneStateListener.LISTEN_CELL_LOCATION);
		CellLocation.requestLocationUpdate();
	}

	final long getUpdateTime() {
		return updateTime;
	}

	final void stopUpdates() {
		if (listener != null) {
			// The listener is kept, so a later requestUpdate registers the same one again.
			telephony.listen(listener, PhoneStateListener.LISTEN_NONE);
		}
	}
}
