package com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import com.mivavik.equipmentmanagement.works.equipmentworks.GetEquipmentRecentlyViewedPagedWork;
import com.mivavik.framework.ARCFrameWork;
import com.mivavik.framework.db.DbUtils;
import com.mivavik.framework.db.SyncDatabaseHelper;
import com.mivavik.pwc.activity.ModuleControllerActivity;
import com.mivavik.pwc.launcher.Device;
import com.mivavik.skysitebusinessobject.entities.asset.Asset;
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider;
import com.mivavik.skysitemoduleinteractions.dataprovider.Request;
import com.mivavik.skysitemoduleinteractions.jobmanager.JobInfo;
import com.mivavik.skysitemoduleinteractions.jobmanager.OnJobReceiveInteraction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** A module's paged work run through PagedDataProvider once the module host has joined it to sync.db. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PagedDataProviderTest {

    /** The module host screen (the app's subclasses wait in held/); its onCreate initializes the providers. */
    public static class Host extends ModuleControllerActivity {
        @Override public long getAccountIdByPinProjectId(long pinProjectId) { return 1; }
        @Override public int uploadFileToS3Bucket(JobInfo jobInfo, int fileObjectType, boolean blockUI) { return 0; }
        @Override public JobInfo convertJob(Object downloadInfo) { return null; }
        @Override public BroadcastReceiver getBroadcastReceiver(OnJobReceiveInteraction interaction) { return null; }
    }

    @Test
    public void firstPageOfCachedAssetsComesSortedFromTheDao() throws Exception {
        Device.host(); // before the host screen loads WebApi, which reads the server setting once
        ARCFrameWork.getInstance().init(RuntimeEnvironment.getApplication());
        ReflectionHelpers.setStaticField(DbUtils.class, "sInstance", null);
        ReflectionHelpers.setStaticField(DbUtils.class, "db", null);
        ReflectionHelpers.setStaticField(SyncDatabaseHelper.class, "sInstance", null);
        Robolectric.buildActivity(Host.class).setup();
        String[][] rows = {{"Chiller", "101"}, {"Air handler", "101"}, {"Boiler", "101"}, {"Aerator", "102"}};
        for (int i = 0; i < rows.length; i++) {
            Asset asset = new Asset();
            asset.setAssetId(i + 1L);
            asset.setAssetName(rows[i][0]);
            asset.setPinProjectId(Long.valueOf(rows[i][1]));
            asset.setPWUserID(11L);
            DataProvider.daoSession.getAssetDao().insert(asset);
        }

        PagedRequest request = new PagedRequest(2);
        request.setRequestMode(Request.RequestMode.DB);
        request.setObj(101L);
        request.setAdditionalData(11L);
        LiveData<PagedList<Asset>> live = PagedDataProvider.INSTANCE.getData(new GetEquipmentRecentlyViewedPagedWork(request));
        List<PagedList<Asset>> pages = new ArrayList<>();
        live.observeForever(pages::add);
        for (int i = 0; i < 100 && pages.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        List<String> names = new ArrayList<>();
        for (Asset a : pages.get(0)) {
            names.add(a.getAssetName());
        }
        assertEquals(List.of("Air handler", "Boiler"), names);
    }
}
