/*
 * Robolectric tests for DownloadService's static queue and its intent handling. The first test
 * checks that clearQueue starts the service for the dispatched entity, passed as a serializable
 * extra, while the waiting entity stays queued. The second checks that an intent without an entity
 * shows nothing, and that one with an entity stops at the storage check with a single toast.
 */
package cn.jpush.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import cn.jpush.android.data.FileEntity;
import cn.jpush.android.data.PushEntity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    @After
    public void emptyQueue() {
        // The queue is static and outlives each test, so it is emptied after every test to keep
        // entries from leaking into the next.
        DownloadService.downloadQueue.clear();
    }

    @Test
    public void clearQueueHandsOnDispatchedEntitiesAndKeepsTheOthers() {
        Application app = RuntimeEnvironment.getApplication();
        FileEntity dispatched = new FileEntity();
        dispatched.msgId = "1";
        dispatched.dispatch = true;
        PushEntity waiting = new PushEntity();
        DownloadService.downloadQueue.offer(dispatched);
        DownloadService.downloadQueue.offer(waiting);

        DownloadService.clearQueue(app);

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), started.getComponent().getClassName());
        // The entity travels under the key strings[3], the same key the second test uses to send
        // one in.
        assertEquals("1", ((PushEntity) started.getSerializableExtra(DownloadService.strings[3])).msgId);
        // There is only one started service: the undispatched entity didn't cause a second start.
        assertNull(shadowOf(app).getNextStartedService());
        assertSame(waiting, DownloadService.downloadQueue.peek());
        assertEquals(1, DownloadService.downloadQueue.size());
        assertTrue(DownloadService.hasPendingDownloads());
        // hasPendingDownloads follows the queue, turning false once it is empty.
        DownloadService.downloadQueue.clear();
        assertFalse(DownloadService.hasPendingDownloads());
    }

    @Test
    public void serviceDoesNothingWithoutAnEntityAndStopsAtTheStorageCheckWithOne() {
        // create() runs the service's onCreate, so onHandleIntent can be called directly on the
        // built instance.
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();

        service.onHandleIntent(new Intent());
        // Toasts are posted to the main looper, so it is idled before counting them.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());

        FileEntity entity = new FileEntity();
        entity.url = "http://localhost/file.txt";
        service.onHandleIntent(new Intent().putExtra(DownloadService.strings[3], entity));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(DownloadService.hasPendingDownloads());
    }
}
