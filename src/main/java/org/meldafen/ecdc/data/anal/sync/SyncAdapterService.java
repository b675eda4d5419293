/*
 * Bound service sharing one process-wide SyncAdapter: onCreate builds it once under a static lock,
 * and onBind returns its binder, relying on onCreate having run first.
 */
package org.meldafen.ecdc.data.anal.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.sync4.SyncAdapter;

public class SyncAdapterService extends Service {

    public static SyncAdapter syncAdapter = null;
    public static final Object syncAdapterLock = new Object();

    @Override
    public IBinder onBind(Intent intent) {
        return syncAdapter.getSyncAdapterBinder();
    }

    @Override
    public void onCreate() {
        synchronized (syncAdapterLock) {
            if (syncAdapter == null) {
                syncAdapter = new SyncAdapter(getApplicationContext(), true);
            }
        }
    }
}
