/*
 * Checks the organisation list, opened in two modes, and the screens its rows lead to, against the
 * test backend signed in as a member. Mode 1 shows level tabs and opens an organisation's members;
 * mode 2 lists organisations whose rows open the member archives and a record dialog. Two tests
 * seed copies of a record with addCopies to push a list past one page and check paging, including
 * a load-more that fails once. Two more check an unknown organisation and a recycled member row
 * bound directly on the adapter.
 */
package com.bellelia.cili.zhdj.centeriron.activity;

import static com.bellelia.cili.zhdj.Screens.awaitRows;
import static com.bellelia.cili.zhdj.Screens.awaitToast;
import static com.bellelia.cili.zhdj.Screens.count;
import static com.bellelia.cili.zhdj.Screens.follow;
import static com.bellelia.cili.zhdj.Screens.keepsPicture;
import static com.bellelia.cili.zhdj.Screens.open;
import static com.bellelia.cili.zhdj.Screens.pass;
import static com.bellelia.cili.zhdj.Screens.row;
import static com.bellelia.cili.zhdj.Screens.tap;
import static com.bellelia.cili.zhdj.Screens.text;
import static com.bellelia.cili.zhdj.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.TestBackend;
import com.bellelia.cili.zhdj.centeriron.adapter.Iron_MainMemberAdapter;
import com.bellelia.cili.zhdj.centeriron.bean.UserBody;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backend.Backend;

/** The organisation list by level, and the two screens its rows open: an organisation's members, the member archives. */
@RunWith(RobolectricTestRunner.class)
public class Iron_OrgListActivityTest {

    /**
     * Set in setUp; addCopies writes through it.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        TestBackend.loginAs("member");
    }

    @Test
    public void levelsListTheirOrganisationsAndARowOpensItsMembers() throws Exception {
        // Mode 1 shows level tabs above and organisations below.
        Iron_OrgListActivity orgs = open(Iron_OrgListActivity.class, c -> Iron_OrgListActivity.open(c, 1));
        RecyclerView levels = orgs.findViewById(R.id.titleRlv_iron_activity_orgList);
        RecyclerView list = orgs.findViewById(R.id.cntentRlv_iron_activity_orgList);
        awaitRows(list, 2, "中共慈利县委");
        // Three level tabs, read in order.
        assertEquals(Arrays.asList("党委", "党总支部", "党支部"), texts(levels));
        // An organisation's expected row holds its name, a person's name and a phone number
        // between '|' separators.
        assertEquals("中共慈利县委|王志强|0744-3221001", row(list, 0));
        assertEquals("零阳镇党委|张建国|0744-3221002", row(list, 1));
        // Tapping the third tab loads that level's branches in place of the committees.
        tap(levels, 2);
        awaitRows(list, 2, "城东社区第一党支部");

        // The second branch row opens the members screen for that branch, which follow picks up as
        // the started activity.
        tap(list, 1);
        Iron_AdministrationActivity admin = follow(Iron_AdministrationActivity.class);
        RecyclerView members = admin.findViewById(R.id.allMemberRlv_iron_administration);
        // Member rows start with the member id, so the first row is awaited by "105".
        awaitRows(members, 1, "105");
        assertEquals("城东社区第二党支部", text(admin, R.id.title));
        // Only the start of the description is checked.
        assertTrue(text(admin, R.id.content).startsWith("城东社区第二党支部有党员29名"));
        assertEquals("105|支部书记|陈国平|59", row(members, 0));
    }

    @Test
    public void archivesListTheUsersOrganisationAndARowShowsTheRecord() throws Exception {
        // Mode 2 lists two organisations; they are awaited by count because no row text is
        // checked.
        Iron_OrgListActivity orgs = open(Iron_OrgListActivity.class, c -> Iron_OrgListActivity.open(c, 2));
        RecyclerView list = orgs.findViewById(R.id.cntentRlv_iron_activity_orgList);
        TestBackend.await(() -> count(list) == 2);
        tap(list, 0);
        Iron_MemberArchivesActivity archives = follow(Iron_MemberArchivesActivity.class);
        RecyclerView members = archives.findViewById(R.id.rlv_iron_content);
        // The archive lists three members, and the first two are checked by row text.
        awaitRows(members, 3, "李小红");
        assertEquals("李小红|女|正式党员|13907440002", row(members, 0));
        assertEquals("王海波|男|正式党员|13907440003", row(members, 1));
        tap(members, 2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // All texts in the dialog window are joined with '|', and each '|' followed by a field
        // label is removed, leaving only the values in order; a renamed label would not be
        // stripped and would fail the comparison.
        assertEquals("赵丽娟|×|60|汉族|1995-05-08|湖南慈利|430821199505080044|宣传委员|13907440004",
                String.join("|", texts(dialog.getWindow().getDecorView()))
                        .replaceAll("\\|(性别|民族|出生日期|籍贯|身份证号|工作岗位|联系电话)", ""));
        // Closing through the close image must dismiss the dialog.
        dialog.findViewById(R.id.closeImg_iron_dialog).performClick();
        assertFalse(dialog.isShowing());
    }

    /** Adds n copies of the record of the collection, named name + 1 to n. */
    private void addCopies(String collection, String field, String value, String name, int n) throws Exception {
        // Each pass re-reads the same original record, so the copies are independent of one
        // another; with n = 3 and name "x" they are named x1, x2 and x3.
        for (int i = 1; i <= n; i++) {
            // deepCopy keeps the stored original from being renamed.
            JsonObject copy = backend.find(collection, field, value).deepCopy();
            copy.addProperty("name", name + i);
            backend.add(collection, copy);
        }
    }

    @Test
    public void archivesLoadTheNextPageBelowTheFirst() throws Exception {
        // 25 copies of member 104 plus the organisation's three members make 28 records.
        addCopies("users", "id", "104", "党员", 25);
        Iron_MemberArchivesActivity archives = open(Iron_MemberArchivesActivity.class, c -> Iron_MemberArchivesActivity.open(c, "4"));
        RecyclerView members = archives.findViewById(R.id.rlv_iron_content);
        // The first page holds 25 rows, ending with the 25th copy.
        awaitRows(members, 25, "党员25");
        pass(2);
        ((SmartRefreshLayout) archives.findViewById(R.id.refreshLayout)).autoLoadmore();
        TestBackend.await(() -> count(members) != 25);
        // 28 rows means the second page's three records were appended once, with the last seeded
        // member at the end.
        assertEquals(28, count(members));
        assertTrue(row(members, 27).startsWith("赵丽娟"));
    }

    @Test
    public void aFailedLoadMoreEndsAndTheNextAsksForTheSamePage() throws Exception {
        // Nine copies of organisation 1 plus the two level-1 organisations make 11 records, and
        // the first page shows 10 of them.
        addCopies("orgs", "id", "1", "县直机关党委", 9);
        Iron_OrgListActivity orgs = open(Iron_OrgListActivity.class, c -> Iron_OrgListActivity.open(c, 1));
        RecyclerView list = orgs.findViewById(R.id.cntentRlv_iron_activity_orgList);
        awaitRows(list, 10, "县直机关党委9");
        SmartRefreshLayout refresh = orgs.findViewById(R.id.refreshLayout);
        // The toast count is taken before the failure, so the wait below reacts to the failure's
        // toast and not to an earlier one.
        int toasts = ShadowToast.shownToastCount();
        // Only the next request to org/list fails.
        TestBackend.failOnce("org/list");
        // autoLoadmore returns true here when a load-more begins.
        assertTrue(refresh.autoLoadmore());
        TestBackend.await(() -> ShadowToast.shownToastCount() > toasts);
        // A second load-more can only start if the failed one ended its loading state.
        assertTrue(refresh.autoLoadmore());
        // page 2 comes in below page 1: its one organisation is the list's last row
        TestBackend.await(() -> count(list) == 11);
        // Row 10, the 11th row, is the remaining original, which shows the retry fetched page 2
        // again rather than skipping ahead.
        assertTrue(row(list, 10).startsWith("零阳镇党委"));
    }

    @Test
    public void anUnknownOrganisationIsReported() throws Exception {
        // An organisation id with no record must produce an error toast.
        open(Iron_AdministrationActivity.class, c -> Iron_AdministrationActivity.open(c, "无", "99"));
        awaitToast("组织不存在");
    }

    @Test
    public void aRecycledMemberRowWithoutAPhotoDropsThePreviousPortrait() {
        // The adapter is tested without an activity, using the application context.
        Iron_MainMemberAdapter adapter = new Iron_MainMemberAdapter(RuntimeEnvironment.getApplication());
        // The first item has a photo path and the second has none; binding the photo-less item
        // must not leave the first item's portrait in the image view.
        adapter.setData(Arrays.asList(new Gson().fromJson("{path:'a.png'}", UserBody.class), new UserBody()));
        assertFalse(keepsPicture(adapter, R.id.head_iron_dialog));
    }
}
