/*
 * Robolectric test of how TreeListAdapter expands and collapses a flat list of organisations
 * linked by pid. Only the roots show at first, and toggling a row inserts its direct children
 * after it. Collapsing must remove every shown descendant, however deep, and the nested expansion
 * must not come back.
 */
package com.bellelia.cili.zhdj.cili.adapter;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import com.bellelia.cili.zhdj.centeriron.bean.OrganizationalBody;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TreeListAdapterTest {

    private TreeListAdapter adapter;

    /** Taps the +/- toggle of the row shown at position. */
    private void toggle(int position) {
        // A fresh holder is bound at the position each time, so the click acts on that row's
        // current data.
        TreeListAdapter.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, position);
        holder.expand.performClick();
    }

    /**
     * Returns the titles of the shown rows in display order, joined with commas.
     */
    private String shown() {
        List<String> names = new ArrayList<>();
        for (OrganizationalBody body : adapter.getmData()) {
            names.add(body.getTitle());
        }
        return String.join(",", names);
    }

    @Test
    public void collapsingANodeWithAnExpandedChildRemovesExactlyItsShownDescendants() {
        // A has children B (with child C) and D; E is a second root.
        List<OrganizationalBody> orgs = new Gson().fromJson("["
                + "{id:'1',pid:'0',name:'A'},{id:'2',pid:'1',name:'B'},{id:'3',pid:'2',name:'C'},"
                + "{id:'4',pid:'1',name:'D'},{id:'5',pid:'0',name:'E'}]",
                new TypeToken<List<OrganizationalBody>>() { }.getType());
        adapter = new TreeListAdapter(RuntimeEnvironment.getApplication());
        adapter.setmData(orgs);
        // Only the pid 0 rows, A and E, are shown.
        assertEquals("A,E", shown());

        toggle(0);
        assertEquals("A,B,D,E", shown());
        toggle(1);
        assertEquals("A,B,C,D,E", shown());

        toggle(0);
        // Collapsing A removes B, C and D, three rows rather than only its two direct children,
        // which leaves 5 - 3 = 2.
        assertEquals("A,E", shown());
        assertEquals(2, adapter.getItemCount());

        // B was collapsed with A, so expanding A again shows B closed.
        toggle(0);
        assertEquals("A,B,D,E", shown());
    }
}
