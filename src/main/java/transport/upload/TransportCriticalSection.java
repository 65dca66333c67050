/*
 * Work run under the datatransport SynchronizationGuard for an Uploader and one TransportContext,
 * chosen by type. Type 0 checks, inside a database transaction, whether the SQLiteEventStore held
 * in the uploader's c field has any event for the context. Any other type passes an a_2 task built
 * from the store and the context to the store's j method and returns the result as an Iterable.
 */
package transport.upload;

import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.a_2;
import com.google.android.datatransport.runtime.scheduling.persistence.b;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class TransportCriticalSection implements SynchronizationGuard.CriticalSection {
    public final int type;
    public final TransportContext transportContext;
    public final Uploader uploader;

    public TransportCriticalSection(Uploader uploader, TransportContext transportContext, int i) {
        this.type = i;
        this.uploader = uploader;
        this.transportContext = transportContext;
    }

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public final Object b() {
        int i = this.type;
        TransportContext transportContext = this.transportContext;
        Uploader uploader = this.uploader;
        switch (i) {
            case 0: {
                SQLiteEventStore eventStore = (SQLiteEventStore) uploader.c;
                SQLiteDatabase database = eventStore.c();
                database.beginTransaction();
                try {
                    Long contextId = SQLiteEventStore.i(database, transportContext);
                    // An unknown context gives false without querying. Otherwise the LIMIT 1 query
                    // needs only one matching row, and what D returns with b(1) is cast to
                    // Boolean.
                    Boolean hasEvents = contextId == null ? Boolean.FALSE : (Boolean) SQLiteEventStore.D(eventStore.c().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()}), new b(1));
                    // The transaction is marked successful before returning so that endTransaction
                    // in the finally block commits instead of rolling back.
                    database.setTransactionSuccessful();
                    return hasEvents;
                } finally {
                    database.endTransaction();
                }
            }
            default: {
                SQLiteEventStore eventStore = (SQLiteEventStore) uploader.c;
                return (Iterable) eventStore.j(new a_2(eventStore, transportContext, 1));
            }
        }
    }
}
