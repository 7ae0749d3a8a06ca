/*
 * Drives the member-showcase screen against the test backend, signed in as a member. One test
 * checks the title, a list row and the story dialog that opens when a row is tapped. The other
 * adds a record behind the screen's back, then pulls the refresh layout down and then up, so a
 * load-more starts while the refresh is still pending.
 */
package com.bellelia.cili.zhdj.centeriron.activity;

import static com.bellelia.cili.zhdj.Screens.awaitRows;
import static com.bellelia.cili.zhdj.Screens.count;
import static com.bellelia.cili.zhdj.Screens.open;
import static com.bellelia.cili.zhdj.Screens.pass;
import static com.bellelia.cili.zhdj.Screens.pullDownThenUp;
import static com.bellelia.cili.zhdj.Screens.row;
import static com.bellelia.cili.zhdj.Screens.tap;
import static com.bellelia.cili.zhdj.Screens.text;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.TestBackend;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class Iron_NewStyleActivityTest {

    /**
     * Kept from setUp so a test can read and add backend records while the screen is open.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        TestBackend.loginAs("member");
    }

    @Test
    public void modelMembersAndOnesStory() throws Exception {
        Iron_NewStyleActivity style = open(Iron_NewStyleActivity.class, c -> Iron_NewStyleActivity.open(c, "党员风采"));
        RecyclerView list = style.findViewById(R.id.rlv_wasu_news);
        awaitRows(list, 3, "优秀共产党员");
        assertEquals("党员风采", text(style, R.id.tv_common_title));
        assertEquals("优秀共产党员|李小红", row(list, 0));
        // Position 2 is the third of the three rows awaited above; its details come up in a
        // dialog, not in a new activity.
        tap(list, 2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("王海波", text(dialog, R.id.name_iron_dialog));
        assertEquals("优秀志愿者", text(dialog, R.id.phoneNum_iron_dialog));
        assertEquals("在2017年洪灾中连续奋战七昼夜，转移受灾群众200余人。", text(dialog, R.id.story_iron_dialog));
    }

    @Test
    public void aLoadMoreBeforeTheRefreshAnswersShowsPageOneOnce() throws Exception {
        Iron_NewStyleActivity style = open(Iron_NewStyleActivity.class, c -> Iron_NewStyleActivity.open(c, "党员风采"));
        RecyclerView list = style.findViewById(R.id.rlv_wasu_news);
        awaitRows(list, 3, "优秀共产党员");
        pass(2);
        // A deep copy of the first stored member with a new name, so the stored original stays
        // unchanged and the backend then holds four members.
        JsonObject member = backend.rows("excellent").get(0).deepCopy();
        member.addProperty("name", "周建军");
        backend.add("excellent", member);
        pullDownThenUp(style.findViewById(R.id.refreshLayout));
        // Waiting only for the count to leave 3 lets a wrong count fail on the assertion below
        // instead of timing out: 4 is the three seeded rows plus the copy, and a first page shown
        // twice would give more.
        TestBackend.await(() -> count(list) != 3);
        assertEquals(4, count(list));
        // The added copy is expected at the top of the refreshed list.
        assertEquals("优秀共产党员|周建军", row(list, 0));
    }
}
