/*
 * Puts a caller-supplied SQLiteOpenHelper and the greenDAO DevOpenHelper schema in one database
 * file. A Builder collects the context, the database name and the wrapped helper. create() builds
 * the helper and opens the database writable, which runs onCreate or onUpgrade. The resulting
 * session goes into a static field that all instances share. On create and on upgrade the wrapped
 * helper runs first, on the underlying SQLiteDatabase, and the greenDAO tables come after it.
 */
package com.mivavik.framework.db;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.mivavik.skysitebusinessobject.DaoMaster;
import com.mivavik.skysitebusinessobject.DaoSession;
import com.mivavik.skysitebusinessobject.DbUtil;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;

public class DaoHelper<T extends SQLiteOpenHelper> extends DaoMaster.DevOpenHelper {
    private final T t;

    private static DaoSession daoSession;

    private DaoHelper(DaoHelper.Builder<T> builder) {
        super(builder.context, builder.databaseName);
        this.t = builder.t;
        // t is assigned on the line above because getWritableDb can run onCreate or onUpgrade
        // inside the constructor, and both use t; each new DaoHelper replaces the shared static
        // session.
        daoSession = new DaoMaster(getWritableDb()).newSession();
    }

    @Override
    public void onCreate(Database db) {
        Log.i("MIGRATE", "DAO onCreate");
        // The cast holds only when greenDAO passes a StandardDatabase; any other Database
        // implementation throws ClassCastException here.
        t.onCreate(((StandardDatabase) db).getSQLiteDatabase());
        super.onCreate(db);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        Log.i("MIGRATE", "DAO onUpgrade");
        t.onUpgrade(((StandardDatabase) db).getSQLiteDatabase(), oldVersion, newVersion);
        // super.onUpgrade is not called, so greenDAO drops nothing; an upgrade from 4 to 5
        // migrates only the wrapped helper, while one from 5 to 6 also calls createDaoTables with
        // its flag set to true.
        if (newVersion >= 6) {
            Log.i("MIGRATE", "DAO onUpgrade : " + oldVersion + " : " + newVersion);
            DbUtil.INSTANCE.createDaoTables(db, true);
        }
    }


    /**
     * Because the field is static, this returns the session of the most recently built DaoHelper,
     * not necessarily this instance's own.
     */
    public DaoSession getDaoSession() {
        if (daoSession == null) {
            throw new RuntimeException("DAO Session not initialized yet.");
        }
        return daoSession;
    }

    public T getSQLiteOpenHelper() {
        return t;
    }


    /**
     * The DaoHelper constructor is private, so create() on this Builder is the only way to obtain
     * one.
     */
    public static class Builder<T extends SQLiteOpenHelper> {

        private Context context;
        private String databaseName;
        private T t;

        public Builder(Context context, String databaseName, T t) {
            this.context = context;
            this.databaseName = databaseName;
            this.t = t;
        }

        public DaoHelper<T> create() {
            return new DaoHelper<>(this);
        }
    }

}
