/*
 * Builds a one-page PDF with pdfbox, runs ImageSplitterService.onHandleIntent on the test thread
 * and checks the sizes it reports and the tiles and thumbnail it writes. The receiver has no
 * Handler, which ShadowResultReceiver answers by calling onReceiveResult at once on the sending
 * thread, so whatever the service sends before onHandleIntent returns is recorded by then.
 */
package com.mivavik.imagesplit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.lang.reflect.Method;

/** A document's page is rendered and cut into tiles and a thumbnail, as the viewer reads them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageSplitterServiceTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void splitsPageIntoTiles() throws Exception {
        File dir = tmp.newFolder();
        try (PDDocument doc = new PDDocument()) {
            // A 612 × 792 pt page: its 792 pt height is the long side the expected sizes are
            // worked from.
            doc.addPage(new PDPage(new PDRectangle(612, 792)));
            // Named from the GUID extra plus .pdf inside the folder given as path.
            doc.save(new File(dir, "GUID1.pdf"));
        }
        final Bundle[] result = {null};
        final int[] code = {-1};
        // A null Handler makes results arrive on whichever thread sends them.
        ResultReceiver receiver = new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                // Running updates are dropped so code and result keep the final status and its
                // bundle.
                if (resultCode != ImageSplitterService.STATUS_RUNNING) {
                    code[0] = resultCode;
                    result[0] = resultData;
                }
            }
        };
        Intent intent = new Intent().putExtra("receiver", receiver).putExtra("path", dir.getPath())
                .putExtra("GUID", "GUID1").putExtra("pageNo", 1).putExtra("src", dir + "/1/4096.png")
                .putExtra("dest", dir + "/1/3").putExtra("thumbPath", dir + "/1/thumb");
        ImageSplitterService service = Robolectric.buildService(ImageSplitterService.class, intent).create().get();
        // onHandleIntent is protected, so reflection calls it directly, running the whole job
        // synchronously instead of through a started service.
        Method onHandleIntent = ImageSplitterService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        onHandleIntent.setAccessible(true);
        onHandleIntent.invoke(service, intent);

        assertEquals(ImageSplitterService.STATUS_FINISHED, code[0]);
        // The long side is rendered at 8192 px: 792 pt high gives 8192 x 6330, cut into 512 px tiles.
        assertEquals(8192, result[0].getInt("height"));
        // 612 × 8192 / 792 ≈ 6330.2, so the width truncates to 6330.
        assertEquals(6330, result[0].getInt("width"));
        assertEquals(792, result[0].getInt("orgHeight"));
        assertTrue(new File(dir, "1/3/0_0.png").exists());
        // 6330 / 512 needs 13 tiles (0 to 12) and 8192 / 512 gives 16 (0 to 15), so 0_0 and 12_15
        // are the grid's first and last tiles.
        assertTrue(new File(dir, "1/3/12_15.png").exists());
        assertTrue(new File(dir, "1/thumb/" + ImageSplitterService.THUMBNAIL_FILENAME).exists());
    }
}
