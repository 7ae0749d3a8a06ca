/*
 * Builds the study page: a search entry, two course lists that share one setup in channel, and
 * "more" links that open each channel's full list. getData sends two independent requests, the
 * first three courses of listAll and the first three newest matches for the era title, and each
 * fills its own adapter when it answers. Either request can fail on its own and shows its message
 * without touching the other list.
 */
package com.bellelia.cili.zhdj.wasuview;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.api.APIUtils;
import com.bellelia.cili.zhdj.contract.BaseContract;
import com.bellelia.cili.zhdj.view.fragment.BaseFragment;
import com.bellelia.cili.zhdj.wasuview.api.WASU_PageApi;
import com.bellelia.cili.zhdj.wasuview.wasuadapter.StudyPageChannelAdapter;
import com.bellelia.cili.zhdj.wasuview.wasubean.CourseBaseBean;
import com.bellelia.cili.zhdj.wasuview.wasubean.WASU_Data;

/**
 * The study page: a search entry and two channels, the video courses and the "时代先锋" courses,
 * each showing its first courses with a "more" link to its full list. A course row opens the
 * player.
 */
public class WASU_StudyFragment extends BaseFragment {

    /** The channel title the second section searches by. */
    private static final String ERA_TITLE = "时代先锋";
    /**
     * Passed together with ERA_TITLE to the era list screen opened by the "more" link.
     */
    private static final String ERA_CHANNEL_ID = "1";

    /**
     * Set in onCreateView before getData runs, so the response callbacks always find them.
     */
    private StudyPageChannelAdapter videoAdapter;
    private StudyPageChannelAdapter eraAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.wasu_fragment_study, container, false);
        rootView.findViewById(R.id.search_wasu_study).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchGuideActivity.start(getContext());
            }
        });
        rootView.findViewById(R.id.moreVideo_wasu_study).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WASU_VideoCourseActivity.open(getContext());
            }
        });
        rootView.findViewById(R.id.moreEra_wasu_study).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WASU__EraPioneerActivity.open(getContext(), ERA_TITLE, ERA_CHANNEL_ID);
            }
        });
        // Both lists get the same adapter setup; only the data source differs.
        videoAdapter = channel(rootView.findViewById(R.id.rlv_wasu_study_video));
        eraAdapter = channel(rootView.findViewById(R.id.rlv_wasu_study_era));
        getData();
        return rootView;
    }

    /**
     * The click listener reads the adapter captured here, so a tap in either list opens that
     * list's own course at the tapped position.
     */
    private StudyPageChannelAdapter channel(RecyclerView list) {
        final StudyPageChannelAdapter adapter = new StudyPageChannelAdapter(getContext());
        adapter.setType("kc");
        adapter.setOnItemClickListener(new StudyPageChannelAdapter.VideoCourseAdapterOnItemClickListener() {
            @Override
            public void onVideoCourseItemClick(View v, int position) {
                PlayVideoActivity.open(getContext(), adapter.getItem(position).getID(), "XXKC");
            }
        });
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is turned off for both short lists.
        list.setNestedScrollingEnabled(false);
        list.setAdapter(adapter);
        return adapter;
    }

    private void getData() {
        // Page size 3, page 1: the video channel shows only its first three courses, read from
        // getRows.
        WASU_PageApi.listAll(3, 1).subscribe(new APIUtils.Result<WASU_Data<CourseBaseBean>>() {
            @Override
            public void success(WASU_Data<CourseBaseBean> body) {
                videoAdapter.setData(body.getRows());
            }

            @Override
            public void error(String msg) {
                showErrorMessage(msg);
            }
        });
        // The same page size and page as above, filtered by the era title; this endpoint returns
        // its rows in getList, not getRows.
        WASU_PageApi.findKCByLatest(3, 1, ERA_TITLE).subscribe(new APIUtils.Result<WASU_Data<CourseBaseBean>>() {
            @Override
            public void success(WASU_Data<CourseBaseBean> body) {
                eraAdapter.setData(body.getList());
            }

            @Override
            public void error(String msg) {
                showErrorMessage(msg);
            }
        });
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }
}
