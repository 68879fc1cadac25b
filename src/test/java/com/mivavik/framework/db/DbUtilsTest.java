/*
 * Robolectric test of the app database. The framework is initialised with the application and the
 * DbUtils and SyncDatabaseHelper singletons are cleared, so the first DbUtils.getInstance()
 * creates sync.db. greenDAO DAOs from that session store a tag and an asset tag pointing at it,
 * and the relation is read back. SQLOperation then inserts a Folder row with extra column values
 * and reads it back with raw SQL.
 */
package com.mivavik.framework.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.mivavik.businessobject.models.Folder;
import com.mivavik.framework.ARCFrameWork;
import com.mivavik.skysitebusinessobject.AssetTagDao;
import com.mivavik.skysitebusinessobject.DaoSession;
import com.mivavik.skysitebusinessobject.entities.asset.AssetTag;
import com.mivavik.skysitebusinessobject.entities.common.SkysiteTag;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/** sync.db made by the app's helpers on first use: raw tables through SQLOperation, greenDAO tables through their DAOs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class DbUtilsTest {

    @Before
    public void freshStart() {
        // Runs first so that ARCFrameWork.getContext(), used below to locate sync.db, is this
        // application.
        ARCFrameWork.getInstance().init(RuntimeEnvironment.getApplication());
        // a new install: the app's database singletons of an earlier test are gone
        ReflectionHelpers.setStaticField(DbUtils.class, "sInstance", null);
        ReflectionHelpers.setStaticField(DbUtils.class, "db", null);
        ReflectionHelpers.setStaticField(SyncDatabaseHelper.class, "sInstance", null);
    }

    @Test
    public void syncDbHoldsRawAndDaoTables() {
        // This first getInstance after the reset creates the database file that the next line
        // checks for.
        DaoSession session = DbUtils.getInstance().getDaoHelper().getDaoSession();
        assertTrue(ARCFrameWork.getContext().getDatabasePath("sync.db").exists());

        session.getSkysiteTagDao().insert(new SkysiteTag(40L, 101L, "Pump room"));
        // A null id lets the row get one on insert; tag id 40 links it to the tag stored above.
        session.getAssetTagDao().insert(new AssetTag(null, 5L, "Pump room", 40L));
        // Clearing the session empties its cache of loaded entities, so the query and the tag
        // lookup read from the database.
        session.clear();
        AssetTag read = session.getAssetTagDao().queryBuilder().where(AssetTagDao.Properties.AssetId.eq(5L)).unique();
        assertEquals("Pump room", read.getSkysiteTag().getTagName());

        Folder folder = new Folder();
        folder.setProjectFolderID(7L);
        folder.setFolderName("Plans");
        folder.setPINProjectID(101L);
        HashMap<String, Object> special = new HashMap<>();
        special.put("PWUserID", 11L);
        special.put("CreatedBy", 0);
        HashMap<Object, Object> keys = new HashMap<>();
        keys.put("ProjectFolderID", 7L);
        keys.put("PWUserID", 11L);
        // special gives column values the object does not carry (PWUserID 11, CreatedBy 0), and
        // keys names the row's key columns. The test expects false, yet the row is found below.
        assertFalse(SQLOperation.insertWithSpecialValues(folder, special, Arrays.asList("VDocCount"), "Folder", keys));
        // Selects by PWUserID 11, a value passed only through special, so the extra values reached
        // the row; the project id set on the object comes back as 101.
        List<Folder> back = (List<Folder>) SQLOperation.select(Folder.class, "SELECT * FROM Folder WHERE PWUserID = 11");
        assertEquals("Plans", back.get(0).getFolderName());
        assertEquals(Long.valueOf(101), back.get(0).getPINProjectID());
    }
}
