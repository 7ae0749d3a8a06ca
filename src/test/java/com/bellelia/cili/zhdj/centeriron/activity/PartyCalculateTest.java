package com.bellelia.cili.zhdj.centeriron.activity;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.bellelia.cili.zhdj.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PartyCalculateTest {

    private PartyCalculate activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(PartyCalculate.class).setup().get();
    }

    private void pickMode(int which) {
        activity.findViewById(R.id.incomeModeLayout_iron_partyCalculate).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getListView().performItemClick(null, which, which);
    }

    private String calculate(String income) {
        ((EditText) activity.findViewById(R.id.incomeModeCount_iron_partyCalculate)).setText(income);
        activity.findViewById(R.id.calculate_iron_partyCalculate).performClick();
        return ((TextView) activity.findViewById(R.id.calculateResult_iron_partyCalculate)).getText().toString();
    }

    @Test
    public void monthlyAndYearlyIncomesInDifferentBrackets() {
        pickMode(0);
        assertEquals("月薪制", ((TextView) activity.findViewById(R.id.incomeModeText_iron_partyCalculate)).getText().toString());
        assertEquals("每月应缴纳30.0", calculate("3000"));
        pickMode(1);
        assertEquals("每年应缴纳240.0", calculate("12000"));
    }

    @Test
    public void emptyIncomeIsRefused() {
        assertEquals("", calculate(""));
        assertEquals("请输入收入", ShadowToast.getTextOfLatestToast());
    }
}
