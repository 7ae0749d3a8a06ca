/*
 * Dues calculator: the user picks an income mode, enters an income, and the calculate button shows
 * the amount due. onClick hands the mode label and its two choices to showStringPicker. On
 * calculate it reads that label to choose monthly or yearly output, both computed by calcuM from a
 * monthly figure.
 */
package com.bellelia.cili.zhdj.centeriron.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.contract.BaseContract;
import com.bellelia.cili.zhdj.view.activity.BaseActivity;

public class PartyCalculate extends BaseActivity implements View.OnClickListener {

    private EditText incomeCount;

    private TextView incomeMode;

    private LinearLayout incomeModeLayout;

    private TextView calculate;

    private TextView calculateResult;

    public static void open(Context context) {
        Intent intent = new Intent(context, PartyCalculate.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iron_activity_partycalculate);
        TextView title=findViewById(R.id.tv_common_title);
        title.setText("党费计算器");
        ImageView backIv=findViewById(R.id.iv_common_left);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initViews();
    }
    /**
     * Binds the views and listeners; onClick reads incomeMode and incomeCount from these fields,
     * so this must run before any click.
     */
    public void initViews(){
        incomeMode=findViewById(R.id.incomeModeText_iron_partyCalculate);
        incomeModeLayout=findViewById(R.id.incomeModeLayout_iron_partyCalculate);
        incomeModeLayout.setOnClickListener(this);
        calculate=findViewById(R.id.calculate_iron_partyCalculate);
        calculate.setOnClickListener(this);
        incomeCount=findViewById(R.id.incomeModeCount_iron_partyCalculate);
        calculateResult=findViewById(R.id.calculateResult_iron_partyCalculate);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.incomeModeLayout_iron_partyCalculate:
                showStringPicker(incomeMode,new String[]{"月薪制", "年薪制"});
                break;
            case R.id.calculate_iron_partyCalculate:
                // An empty income shows a prompt; text that is not a whole int, such as 3000.5,
                // makes Integer.parseInt throw.
                if(TextUtils.isEmpty(incomeCount.getText().toString())){
                    showErrorMessage("请输入收入");
                }else {
                    // Any text other than exactly "月薪制", including an unselected mode, takes the
                    // yearly label, which rates the monthly share and pays it twelve times.
                    if (incomeMode.getText().toString().equals("月薪制")) {
                        calculateResult.setText("每月应缴纳" + calcuM(Integer.parseInt(incomeCount.getText().toString())));
                    } else {
                        // The yearly income is cut to a monthly figure by integer division before
                        // rating: 60000 gives 5000, rated at 1.5% to 75.0, and times 12 that is
                        // 900.0.
                        calculateResult.setText("每年应缴纳" + calcuM(Integer.parseInt(incomeCount.getText().toString()) / 12) * 12);
                    }
                }
                break;
        }
    }
    /**
     * The whole monthly amount takes one rate chosen by its band: below 3000 0.5%, below 5000 1%,
     * below 10000 1.5%, else 2%. Crossing a band edge raises the whole amount, so 2999 gives about
     * 15.0 and 3000 gives 30.0, while 12000 gives 240.0.
     */
    public double calcuM(int m) {
        return m < 3000 ? m * 0.005 : m < 5000 ? m * 0.01 : m < 10000 ? m * 0.015 : m*0.02;
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }
}
