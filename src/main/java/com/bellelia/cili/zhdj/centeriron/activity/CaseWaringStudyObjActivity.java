/*
 * Lists the study objects of one case warning, read page by page from WASU_UserApi.warnStudyObj
 * for the case id carried in the Intent. The RefreshLayout drives paging: a refresh sets
 * pageNumber to 1, a load-more raises it, and both call getContent. Its callbacks replace or
 * append the adapter's rows and close the header or footer. Each row is shown in four columns
 * whose text comes from a getter handed to the adapter. The first load starts from autoRefresh at
 * the end of onCreate.
 */
package com.bellelia.cili.zhdj.centeriron.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.bellelia.cili.zhdj.centeriron.adapter.Iron_FourCloumnAdapter;
import com.bellelia.cili.zhdj.centeriron.bean.Iron_FourCloumnBean;
import com.bellelia.cili.zhdj.centeriron.bean.UserBody;
import com.bellelia.cili.zhdj.contract.BaseContract;
import com.bellelia.cili.zhdj.view.activity.BaseActivity;
import com.bellelia.cili.zhdj.wasuview.api.WASU_UserApi;
import com.bellelia.cili.zhdj.wasuview.wasubean.WASU_Data;

public class CaseWaringStudyObjActivity extends BaseActivity {
	private Iron_FourCloumnAdapter fourCloumnAdapter;
	private RecyclerView recyclerView;
	private RefreshLayout refreshLayout;
	/**
	 * Zero until the first refresh. The callbacks branch on its value when the answer arrives, not
	 * when the request was sent, so if it changes in between, the answer takes the branch of the
	 * newer value.
	 */
	private int pageNumber = 0;

	/**
	 * The id is the only input; the title bar text is fixed.
	 */
	public static void open(Context context, String id) {
		Intent intent = new Intent(context, CaseWaringStudyObjActivity.class);
		intent.putExtra("id", id);
		context.startActivity(intent);
	}

	@Override
	protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
		return null;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.iron_activity_casewaring_stuobj);
		((TextView) findViewById(R.id.tv_common_title)).setText("学习对象");
		ImageView back = findViewById(R.id.iv_common_left);
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				CaseWaringStudyObjActivity.this.finish();
			}
		});
		this.recyclerView = findViewById(R.id.rlv_wasu_news);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		this.recyclerView.setLayoutManager(linearLayoutManager);

		this.fourCloumnAdapter = new Iron_FourCloumnAdapter(this);
		this.recyclerView.setAdapter(this.fourCloumnAdapter);

		// The casts hold because this adapter only receives getRows() of a WASU_Data<UserBody>. In
		// order, the columns are getOrgName, getName, getJobNumber and getMobieTel.
		this.fourCloumnAdapter.setCloumnGeter(new Iron_FourCloumnAdapter.CloumnGeter() {
			public String getCloumnOne(Iron_FourCloumnBean body) {
				return ((UserBody) body).getOrgName();
			}

			@Override
			public String getCloumnTwo(Iron_FourCloumnBean body) {
				return ((UserBody) body).getName();
			}

			@Override
			public String getCloumnThree(Iron_FourCloumnBean body) {
				return ((UserBody) body).getJobNumber();
			}

			@Override
			public String getCloumnFour(Iron_FourCloumnBean body) {
				return ((UserBody) body).getMobieTel();
			}
		});
		this.refreshLayout = findViewById(R.id.refreshLayout);
		this.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			public void onRefresh(RefreshLayout refreshlayout) {
				// Unlike the list screen, nothing here closes the header on a timer; it stays open
				// until getContent's callback calls finishRefresh.
				pageNumber = 1;
				getContent();
			}
		});
		this.refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
			public void onLoadmore(RefreshLayout refreshlayout) {
				// The page is raised before the request, so after page 1 this asks for page 2.
				pageNumber = (pageNumber + 1);
				getContent();
			}
		});
		this.refreshLayout.setRefreshHeader(new WaterDropHeader(this));
		this.refreshLayout.setRefreshFooter(new ClassicsFooter(this));

		// autoRefresh fires the refresh listener, so the first page is fetched with pageNumber 1.
		this.refreshLayout.autoRefresh();
	}

	/**
	 * The request carries the case id and page pageNumber of 10. Page 1 replaces the list through
	 * setData and any later page is appended.
	 */
	public void getContent() {
		WASU_UserApi.warnStudyObj(getIntent().getStringExtra("id"), pageNumber, 10)
				.subscribe(new APIUtils.Result<WASU_Data<UserBody>>() {
					public void error(String msg) {
						CaseWaringStudyObjActivity.this.showErrorMessage(msg);
						// Closes the header or footer and marks it as failed. A failed later page
						// steps back, so the next load-more asks for it again.
						if (pageNumber == 1) {
							CaseWaringStudyObjActivity.this.refreshLayout.finishRefresh(false);
						} else {
							// For example, a failed page 3 sets pageNumber back to 2, so the next
							// load-more asks for 3 again. A failed page 1 is not stepped back.
							pageNumber = (pageNumber - 1);
							CaseWaringStudyObjActivity.this.refreshLayout.finishLoadmore(false);
						}
					}

					public void success(WASU_Data<UserBody> body) {
						// Closes the header or footer and marks it as successful.
						if (pageNumber == 1) {
							CaseWaringStudyObjActivity.this.fourCloumnAdapter
									.setData(body.getRows());
							CaseWaringStudyObjActivity.this.refreshLayout.finishRefresh(true);
						} else {
							CaseWaringStudyObjActivity.this.fourCloumnAdapter
									.addData(body.getRows());
							CaseWaringStudyObjActivity.this.refreshLayout.finishLoadmore(true);
						}
					}
				});
	}
}
