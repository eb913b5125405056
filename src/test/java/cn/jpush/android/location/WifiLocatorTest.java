/*
 * Robolectric tests for WifiLocator's start/stop guard and its detection of cell changes. Locator
 * builds on the test application and counts onResult calls. cell builds LTE cell lists from given
 * cell ids, and setCells installs them on the shadow TelephonyManager. Each test can therefore fix
 * the cells seen at start and change them before the scan delay passes.
 */
package cn.jpush.android.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.telephony.CellInfo;
import android.telephony.TelephonyManager;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.CellIdentityLteBuilder;
import org.robolectric.shadows.CellInfoLteBuilder;

@RunWith(RobolectricTestRunner.class)
public class WifiLocatorTest {

    static class Locator extends WifiLocator {
        /**
         * Incremented on each onResult, so the tests can count how often a result was reported.
         */
        int results;

        Locator() {
            super(RuntimeEnvironment.getApplication(), "test", false, false);
        }

        @Override
        public void onResult() {
            results++;
        }
    }

    /**
     * Each id becomes one LTE CellInfo whose identity ci is that id, in the given order.
     */
    private static List<CellInfo> cell(int... ci) {
        List<CellInfo> cells = new ArrayList<CellInfo>();
        for (int id : ci) {
            cells.add(CellInfoLteBuilder.newBuilder()
                    .setCellIdentity(CellIdentityLteBuilder.newBuilder().setCi(id).build()).build());
        }
        return cells;
    }

    private static void setCells(List<CellInfo> cells) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setAllCellInfo(cells);
    }

    @Test
    public void startGivesOneResultUntilStopped() {
        Locator locator = new Locator();

        locator.start();
        // A second start while running adds no result; only after stop does start count again,
        // which brings the count to 2.
        locator.start();
        assertEquals(1, locator.results);
        // the permission names are hidden, so the checks say no
        assertNull(locator.getScanResults());
        assertNull(locator.getWifiList());
        assertEquals("", locator.getCellKey());

        locator.stop();
        locator.start();
        assertEquals(2, locator.results);
    }

    @Test
    public void changedCellStartsAScan() {
        setCells(cell(1));
        Locator same = new Locator();
        same.start();
        // Advancing the main looper by scanDelay runs the delayed check. With the cell unchanged
        // the state ends at 1, and after a change to cell 2 it ends at 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(WifiLocator.scanDelay));
        assertEquals(1, same.state);

        Locator moved = new Locator();
        moved.start();
        setCells(cell(2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(WifiLocator.scanDelay));
        assertEquals(2, moved.state);

        // the same first cell, but most of the cells around it changed
        setCells(cell(1, 3));
        Locator around = new Locator();
        around.start();
        // Two of the three new ids are unseen at start, and that alone is enough for state 2,
        // although the first cell is unchanged.
        setCells(cell(1, 4, 5));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(WifiLocator.scanDelay));
        assertEquals(2, around.state);
    }
}
