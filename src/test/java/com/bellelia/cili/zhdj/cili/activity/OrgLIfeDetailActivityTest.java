/*
 * Shows the photo grid of one organisation-life record. The screen is opened with a record id and
 * "7", loads that record's images into a GuideCardAdapter and enlarges one on tap. No login is
 * done in setUp. An unknown id only produces the server's toast.
 */
package com.bellelia.cili.zhdj.cili.activity;

import static com.bellelia.cili.zhdj.Screens.awaitToast;
import static com.bellelia.cili.zhdj.Screens.count;
import static com.bellelia.cili.zhdj.Screens.open;
import static com.bellelia.cili.zhdj.Screens.rowView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bellelia.cili.zhdj.Constant;
import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.TestBackend;
import com.bellelia.cili.zhdj.centeriron.adapter.GuideCardAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrgLIfeDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
    }

    private static OrgLIfeDetailActivity photos(String id) {
        return open(OrgLIfeDetailActivity.class, c -> OrgLIfeDetailActivity.open(c, id, "7"));
    }

    @Test
    public void showsTheRecordsPhotosAndZoomsOne() throws Exception {
        OrgLIfeDetailActivity activity = photos("301");
        RecyclerView grid = activity.findViewById(R.id.rlv);
        TestBackend.await(() -> count(grid) == 2);
        GuideCardAdapter adapter = (GuideCardAdapter) grid.getAdapter();
        // Each image URL starts with Constant.FILE_URL followed by the file's path, here the
        // stored file 401; the second ends with its file name.
        assertTrue(adapter.getItem(0).getImgUrl().startsWith(Constant.FILE_URL + "/401/"));
        assertTrue(adapter.getItem(1).getImgUrl().endsWith("zzshh-2.png"));

        View photoView = activity.findViewById(R.id.photoView);
        // Tapping a cell shows the shared photoView; tapping that view hides it again.
        rowView(grid, 0).findViewById(R.id.iv_adapter_guidecardphoto_cardPhoto).performClick();
        assertEquals(View.VISIBLE, photoView.getVisibility());
        photoView.performClick();
        assertEquals(View.GONE, photoView.getVisibility());
    }

    @Test
    public void unknownRecordIsReported() throws Exception {
        photos("999");
        // No record 999 exists, so the screen toasts the server's message.
        awaitToast("记录不存在");
    }
}
