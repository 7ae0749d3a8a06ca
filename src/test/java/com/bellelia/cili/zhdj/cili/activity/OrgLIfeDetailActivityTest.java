package com.bellelia.cili.zhdj.cili.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bellelia.cili.zhdj.Constant;
import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.TestBackend;
import com.bellelia.cili.zhdj.centeriron.adapter.GuideCardAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrgLIfeDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
    }

    private static OrgLIfeDetailActivity launch(String id, String livingtype) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        OrgLIfeDetailActivity.open(from, id, livingtype);
        return Robolectric.buildActivity(OrgLIfeDetailActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    @Test
    public void showsTheRecordsPhotosAndZoomsOne() throws Exception {
        OrgLIfeDetailActivity activity = launch("301", "7");
        RecyclerView grid = activity.findViewById(R.id.rlv);
        TestBackend.await(() -> grid.getAdapter().getItemCount() == 2 && grid.findViewHolderForAdapterPosition(0) != null);
        GuideCardAdapter adapter = (GuideCardAdapter) grid.getAdapter();
        assertTrue(adapter.getItem(0).getImgUrl().startsWith(Constant.BASE_URL + "file/get/401/"));
        assertTrue(adapter.getItem(1).getImgUrl().endsWith("zzshh-2.png"));

        View photoView = activity.findViewById(R.id.photoView);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_adapter_guidecardphoto_cardPhoto).performClick();
        assertEquals(View.VISIBLE, photoView.getVisibility());
        photoView.performClick();
        assertEquals(View.GONE, photoView.getVisibility());
    }

    @Test
    public void unknownRecordIsReported() throws Exception {
        launch("999", "7");
        TestBackend.await(() -> "记录不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
