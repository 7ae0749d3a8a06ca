/*
 * Shows one case-warning item whose title, release, time and intro arrive as Intent string extras,
 * and links to the list of study objects for it. open writes five extras and onCreate displays
 * four of them. The study-object button forwards the fifth, the id, to CaseWaringStudyObjActivity.
 */
package com.bellelia.cili.zhdj.centeriron.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.contract.BaseContract;
import com.bellelia.cili.zhdj.view.activity.BaseActivity;

public class CaseWaringDetailActivity extends BaseActivity {
	private TextView title;
	private TextView release;
	private TextView time;
	private TextView content;

	/**
	 * The keys written here must match the getStringExtra keys in onCreate; the intro text is
	 * shown in the content view.
	 */
	public static void open(Context context, String title, String release, String time, String intro, String id) {
		Intent intent = new Intent(context, CaseWaringDetailActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("release", release);
		intent.putExtra("time", time);
		intent.putExtra("intro", intro);
		intent.putExtra("id", id);
		context.startActivity(intent);
	}

	@Override
	protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
		return null;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.iron_activity_casewaring_detail);
		((TextView) findViewById(R.id.tv_common_title)).setText("案例示警教育");
		ImageView back = findViewById(R.id.iv_common_left);
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				CaseWaringDetailActivity.this.finish();
			}
		});
		this.title = findViewById(R.id.title_iron_adapter);
		this.release = findViewById(R.id.release_iron_adapter);
		this.time = findViewById(R.id.time_iron_adapter);
		this.content = findViewById(R.id.content_iron_adapter);
		// A missing extra gives null, which TextView shows as empty text.
		this.title.setText(getIntent().getStringExtra("title"));
		this.release.setText(getIntent().getStringExtra("release"));
		this.time.setText(getIntent().getStringExtra("time"));
		this.content.setText(getIntent().getStringExtra("intro"));
		findViewById(R.id.studyObj_iron_adapter).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The id is read from the Intent when the button is tapped, not cached at
				// creation.
				CaseWaringStudyObjActivity.open(CaseWaringDetailActivity.this,
						CaseWaringDetailActivity.this.getIntent().getStringExtra("id"));
			}
		});
	}
}
