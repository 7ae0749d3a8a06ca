/*
 * Lists cadres in a two-column grid under two tabs, paging through WASU_UserApi.cadreList ten rows
 * at a time. A tab tap sets nowType and starts an auto-refresh. The refresh listener resets
 * pageNumber to 1, the load-more listener raises it, and both call getData. getData sends the
 * category for the current tab, and its answer either replaces the adapter's rows (page 1) or
 * appends them. The listeners and the asynchronous callbacks share pageNumber and nowType, which
 * is why getData captures both before the request.
 */
package com.bellelia.cili.zhdj.centeriron.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.api.APIUtils;
import com.bellelia.cili.zhdj.centeriron.adapter.CadreAdapter;
import com.bellelia.cili.zhdj.centeriron.adapter.Iron_NewStyleAdapter;
import com.bellelia.cili.zhdj.centeriron.adapter.Iron_ScrollTitleAdapter;
import com.bellelia.cili.zhdj.centeriron.bean.Iron_ShowNameBaseBean;
import com.bellelia.cili.zhdj.centeriron.bean.UserBody;
import com.bellelia.cili.zhdj.contract.BaseContract;
import com.bellelia.cili.zhdj.view.activity.BaseActivity;
import com.bellelia.cili.zhdj.wasuview.api.WASU_UserApi;
import com.bellelia.cili.zhdj.wasuview.wasubean.WASU_Data;

import java.util.ArrayList;
import java.util.List;

public class CadreListActivity extends BaseActivity
		implements View.OnClickListener,
		Iron_ScrollTitleAdapter.OnTitleItemClickListener {
	private RecyclerView activityChannel;
	private RecyclerView recyclerView;
	private RefreshLayout refreshLayout;

	private Iron_ScrollTitleAdapter scrollTitleAdapter;
	private CadreAdapter cadreAdapter;

	/**
	 * Zero until the first refresh. A load-more from here asks for page 1, and its answer replaces
	 * the list, as every page-1 answer does.
	 */
	private int pageNumber = 0;
	/**
	 * 1 selects the category "1" request in getData and 2 the category "2" request; any other
	 * value sends nothing.
	 */
	private int nowType = 1;

	public static void open(Context context) {
		Intent i = new Intent(context, CadreListActivity.class);
		context.startActivity(i);
	}

	@Override
	protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
		return null;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wasu_fragment_activity);
		((TextView) findViewById(R.id.tv_common_title)).setText("干部管理");
		ImageView back = findViewById(R.id.iv_common_left);
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				CadreListActivity.this.finish();
			}
		});
		this.activityChannel = findViewById(R.id.activityChannel);
		LinearLayoutManager activityLayoutManager = new LinearLayoutManager(this);
		// Horizontal, so the tabs scroll sideways.
		activityLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		this.activityChannel.setLayoutManager(activityLayoutManager);
		this.scrollTitleAdapter = new Iron_ScrollTitleAdapter(this);
		// Two fixed tabs. OnTitleItemClick also matches on their display names, so renaming one
		// here must be mirrored there.
		this.scrollTitleAdapter.setFillCount(2);
		List<Iron_ShowNameBaseBean> titleList = new ArrayList<>();
		titleList.add(new Iron_ShowNameBaseBean("中层干部管理"));
		titleList.add(new Iron_ShowNameBaseBean("后备干部"));

		this.scrollTitleAdapter.setData(titleList);
		this.scrollTitleAdapter.setOnItemClickListener(this);
		this.activityChannel.setAdapter(this.scrollTitleAdapter);
		this.recyclerView = findViewById(R.id.rlv_wasu_news);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		// Cards are laid out two per row.
		this.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

		this.cadreAdapter = new CadreAdapter(this);
		this.cadreAdapter
				.setOnItemClickListener(
						new Iron_NewStyleAdapter.NoticeAdapterOnItemClickListener() {
							public void onStyleItemClick(View view, int position) {
								// The item is taken from the adapter by position at tap time, so
								// it reflects whatever rows the adapter holds then.
								CadreDetailActivity.open(
										CadreListActivity.this,
										cadreAdapter.getItem(position));
							}
						});
		this.recyclerView.setAdapter(this.cadreAdapter);

		this.refreshLayout = findViewById(R.id.refreshLayout);

		this.refreshLayout
				.setOnRefreshListener(new OnRefreshListener() {
					public void onRefresh(RefreshLayout refreshlayout) {
						// The argument is a delay: the header closes after 2000 ms even if no
						// answer has come, and a successful page-1 answer closes it again, marked
						// as successful.
						refreshlayout.finishRefresh(2000);
						pageNumber = 1;
						getData();
					}
				});
		this.refreshLayout
				.setOnLoadmoreListener(new OnLoadmoreListener() {
					public void onLoadmore(RefreshLayout refreshlayout) {
						// The footer gets the same delay. The page is raised before getData reads
						// it, so after pages 1 and 2 this asks for 3.
						refreshlayout.finishLoadmore(2000);
						pageNumber = (pageNumber + 1);
						getData();
					}
				});
		this.refreshLayout.setRefreshHeader(new WaterDropHeader(this));
		this.refreshLayout.setRefreshFooter(new ClassicsFooter(this));
		// Marks the first tab as selected; nowType already starts at 1 to match it.
		scrollTitleAdapter.setSelectPosition(0);
	}

	public void getData() {
		// The page and tab asked for are kept for the answer, so a late answer is sorted by its
		// own page, and one for a tab no longer selected is dropped and that tab loaded instead
		// (its tap could not start a refresh while this one ran).
		final int page = this.pageNumber;
		final int type = this.nowType;
		switch (this.nowType) {
			case 1:
				// Category "1" with an empty third argument; only the category differs from the
				// tab-2 request below.
				WASU_UserApi.cadreList(this.pageNumber, 10, "", "1")
						.subscribe(new APIUtils.Result<WASU_Data<UserBody>>() {
							public void error(String msg) {
								CadreListActivity.this.showErrorMessage(msg);
								// A failed later page steps back, so the next load-more asks for it again.
								if (pageNumber > 1) {
									pageNumber = pageNumber - 1;
								}
							}

							public void success(WASU_Data<UserBody> body) {
								if (type != nowType) {
									pageNumber = 1;
									getData();
									return;
								}
								// The captured page picks the branch, not the live pageNumber. A
								// page-1 answer that arrives after a load-more has already raised
								// pageNumber still replaces the list instead of appending.
								if (page == 1) {
									cadreAdapter.setData(body.getRows());
									refreshLayout.finishRefresh(true);
								} else {
									cadreAdapter.addData(body.getRows());
									refreshLayout.finishLoadmore(true);
								}
							}
						});
				break;
			case 2:
				WASU_UserApi.cadreList(this.pageNumber, 10, "", "2")
						.subscribe(new APIUtils.Result<WASU_Data<UserBody>>() {
							public void error(String msg) {
								CadreListActivity.this.showErrorMessage(msg);
								// Same step-back as tab 1. A failed page 3 leaves pageNumber at 2;
								// a failed page 1 leaves it at 1.
								if (pageNumber > 1) {
									pageNumber = pageNumber - 1;
								}
							}

							public void success(WASU_Data<UserBody> body) {
								// As for tab 1, an answer for a tab the user has since left
								// triggers a fresh page-1 load of the current tab.
								if (type != nowType) {
									pageNumber = 1;
									getData();
									return;
								}
								if (page == 1) {
									cadreAdapter.setData(body.getRows());
									refreshLayout.finishRefresh(true);
								} else {
									cadreAdapter.addData(body.getRows());
									refreshLayout.finishLoadmore(true);
								}
							}
						});
				break;
		}
	}

	public void onClick(View v) {
	}

	public void OnTitleItemClick(int position) {
		// Only the exact first-tab name yields type 1; any other name, including the second tab's,
		// yields type 2.
		if (this.scrollTitleAdapter.getItem(position).getShowName().equals("中层干部管理"))
			this.nowType = 1;
		else {
			this.nowType = 2;
		}
		// autoRefresh shows the header and fires the refresh listener, which resets pageNumber to
		// 1 and calls getData for the new type.
		this.refreshLayout.autoRefresh();
	}
}
