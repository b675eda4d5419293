/*
 * Holds database setup values that are fixed at construction and read through public final fields,
 * and answers whether moving between two schema versions requires a migration.
 */
package androidx.room;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.io.File;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

public class a_2 {

    public final Context b;
    public final String c;
    public final SupportSQLiteOpenHelper.Factory a;
    public final RoomDatabase.MigrationContainer d;
    public final List<RoomDatabase.Callback> e;
    public final boolean f;
    public final boolean k;
    public final boolean l;

    public final RoomDatabase.JournalMode g;

    public final Executor h;
    public final Executor i;
    public final boolean j;
    public final Set<Integer> m;

    public a_2(Context context, String name,
               SupportSQLiteOpenHelper.Factory openHelperFactory,
               RoomDatabase.MigrationContainer migrationContainer,
               List<RoomDatabase.Callback> migrations,
               boolean multiInstanceInvalidation,
               RoomDatabase.JournalMode callback,
               Executor queryExecutor,
               Executor transactionExecutor,
               boolean allowMainThreadQueries,
               boolean requireMigration,
               boolean allowDestructiveMigrationOnDowngrade,
               Set<Integer> migrationNotRequiredFrom,
               String copyFromAssetPath,
               File copyFromFile) {
        this.a = openHelperFactory;
        this.b = context;
        this.c = name;
        this.d = migrationContainer;
        this.e = migrations;
        this.f = multiInstanceInvalidation;
        this.g = callback;
        this.h = queryExecutor;
        this.i = transactionExecutor;
        this.j = allowMainThreadQueries;
        this.k = requireMigration;
        this.l = allowDestructiveMigrationOnDowngrade;
        this.m = migrationNotRequiredFrom;
    }

    // A downgrade needs none when l is set; otherwise k decides unless m lists the old version.
    public boolean a(int fromVersion, int toVersion) {
        // Example: k true, l false and m holding 3. Going from 3 to 5 gives false because 3 is
        // listed, and from 4 to 5 gives true. Going from 5 to 3 gives true here, and false only
        // when l is set.
        final boolean isDowngrade = fromVersion > toVersion;
        if (isDowngrade && l) {
            return false;
        }
        // A null m counts as an empty exemption set, so with k set every move not excused by l
        // needs a migration.
        return k
                && (m == null || !m.contains(fromVersion));
    }
}
