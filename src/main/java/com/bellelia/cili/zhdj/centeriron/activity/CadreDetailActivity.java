/*
 * Shows one cadre's profile from a UserBody carried in the launching Intent. open packs the object
 * under the key "userBody" and onCreate reads it back by that same key with getSerializableExtra,
 * so the two must stay in step. onCreate then fills a photo, the name, a one-line summary stitched
 * from several fields and separate detail rows, all at once, with no network call.
 */
package com.bellelia.cili.zhdj.centeriron.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.centeriron.bean.UserBody;
import com.bellelia.cili.zhdj.contract.BaseContract;
import com.bellelia.cili.zhdj.view.activity.BaseActivity;

public class CadreDetailActivity extends BaseActivity {
	private ImageView head;
	private TextView name;
	private TextView intro;
	private TextView country;
	private TextView nation;
	private TextView birth;
	private TextView gradute;
	private TextView personalHistory;
	private TextView workHistory;

	/**
	 * Callers pass a row they already hold, so this screen fetches nothing of its own.
	 */
	public static void open(Context context, UserBody userBody) {
		Intent intent = new Intent(context, CadreDetailActivity.class);
		intent.putExtra("userBody", userBody);
		context.startActivity(intent);
	}

	@Override
	protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
		return null;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.iron_activity_cadre_detail);
		((TextView) findViewById(R.id.tv_common_title)).setText("干部管理");
		ImageView back = findViewById(R.id.iv_common_left);
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				CadreDetailActivity.this.finish();
			}
		});
		this.head = findViewById(R.id.head);
		this.name = findViewById(R.id.name);
		this.intro = findViewById(R.id.intro);

		this.country = findViewById(R.id.country);
		this.nation = findViewById(R.id.nation);
		this.birth = findViewById(R.id.birth);
		this.gradute = findViewById(R.id.gradute);

		this.personalHistory = findViewById(R.id.personalHistory);
		this.workHistory = findViewById(R.id.workHistory);
		// The cast holds because open is the only code shown that stores this key.
		UserBody userBody = (UserBody) getIntent().getSerializableExtra("userBody");
		// A missing or failing image path falls back to the placeholder drawable through error().
		Glide.with(this).load(userBody.getImgPath()).error(R.drawable.iron_placeholder)
				.into(this.head);
		this.name.setText(userBody.getName());
		// Fields are joined in a fixed order: name, sex and nation, then birthday and home address
		// each followed by its literal suffix, then start-work time and school. A null getter
		// would show as the text "null" through string concatenation.
		String br = userBody.getName() + "," + userBody.getSex() + "," + userBody.getNation() + ","
				+ userBody.getBirthday() + "生," + userBody.getHomeAddress() + "人，"
				+ userBody.getStartWorkTime() + "参加工作," + userBody.getSchool();

		this.intro.setText(br);

		// The country row is fixed text, not read from the UserBody.
		this.country.setText("中国");
		this.nation.setText(userBody.getNation());
		this.birth.setText(userBody.getBirthday());
		this.gradute.setText(userBody.getSchool());
		// The personal history row shows getMainExperience and the work history row shows
		// getAchievement.
		this.personalHistory.setText(userBody.getMainExperience());
		this.workHistory.setText(userBody.getAchievement());

	}
}
