/*
 * Signs in so the main screen has set up DataProvider's DAO session. It inserts four assets
 * straight through the asset DAO. It then runs the equipment recently-viewed paged work in DB mode
 * through PagedDataProvider and observes the LiveData until the first PagedList arrives. The names
 * on that first page must come from project 101 and user 11 only, in name order.
 */
package com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import com.mivavik.equipmentmanagement.works.equipmentworks.GetEquipmentRecentlyViewedPagedWork;
import com.mivavik.pwc.launcher.Device;
import com.mivavik.skysitebusinessobject.entities.asset.Asset;
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider;
import com.mivavik.skysitemoduleinteractions.dataprovider.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A module's paged work run through PagedDataProvider once the main screen (the module host) has joined it to sync.db. */
@RunWith(RobolectricTestRunner.class)
public class PagedDataProviderTest {

    @Test
    public void firstPageOfCachedAssetsComesSortedFromTheDao() throws Exception {
        Device.signIn("ann@harbor.example", "harbor123");
        // Three rows are in project 101 and one is in 102. Ids 1 to 4 follow this order, so the
        // insert order is not the name order.
        String[][] rows = {{"Chiller", "101"}, {"Air handler", "101"}, {"Boiler", "101"}, {"Aerator", "102"}};
        for (int i = 0; i < rows.length; i++) {
            Asset asset = new Asset();
            asset.setAssetId(i + 1L);
            asset.setAssetName(rows[i][0]);
            asset.setPinProjectId(Long.valueOf(rows[i][1]));
            asset.setPWUserID(11L);
            DataProvider.daoSession.getAssetDao().insert(asset);
        }

        // With 2 given to the request, the first page checked below holds two of the three
        // project-101 assets.
        PagedRequest request = new PagedRequest(2);
        request.setRequestMode(Request.RequestMode.DB);
        // The values 101 and 11 match the inserted project and user, so "Aerator" in project 102
        // must stay out.
        request.setObj(101L);
        request.setAdditionalData(11L);
        LiveData<PagedList<Asset>> live = PagedDataProvider.INSTANCE.getData(new GetEquipmentRecentlyViewedPagedWork(request));
        List<PagedList<Asset>> pages = new ArrayList<>();
        live.observeForever(pages::add);
        // Polls up to 100 times, 50 ms apart (about 5 s). Each pass idles the main looper so a
        // posted LiveData value reaches the observer. If nothing arrives, pages.get(0) below
        // throws.
        for (int i = 0; i < 100 && pages.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        List<String> names = new ArrayList<>();
        for (Asset a : pages.get(0)) {
            names.add(a.getAssetName());
        }
        // By name, project 101 gives Air handler, Boiler, Chiller. A first page of two keeps Air
        // handler and Boiler.
        assertEquals(List.of("Air handler", "Boiler"), names);
    }
}
