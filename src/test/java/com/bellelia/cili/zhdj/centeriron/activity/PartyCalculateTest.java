/*
 * Drives the dues calculator screen. pickMode opens the income-mode chooser and picks an item by
 * position. calculate types an income, presses calculate and reads the result text. Tests call
 * them in that order, since the result depends on the mode picked.
 */
package com.bellelia.cili.zhdj.centeriron.activity;

import static com.bellelia.cili.zhdj.Screens.open;
import static com.bellelia.cili.zhdj.Screens.pickItem;
import static com.bellelia.cili.zhdj.Screens.text;
import static com.bellelia.cili.zhdj.Screens.type;
import static org.junit.Assert.assertEquals;

import com.bellelia.cili.zhdj.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PartyCalculateTest {

    private PartyCalculate activity;

    @Before
    public void setUp() {
        activity = open(PartyCalculate.class, PartyCalculate::open);
    }

    private void pickMode(int which) {
        activity.findViewById(R.id.incomeModeLayout_iron_partyCalculate).performClick();
        // pickItem chooses from the list that the click just opened, so it has to follow
        // performClick.
        pickItem(which);
    }

    private String calculate(String income) {
        type(activity, R.id.incomeModeCount_iron_partyCalculate, income);
        activity.findViewById(R.id.calculate_iron_partyCalculate).performClick();
        return text(activity, R.id.calculateResult_iron_partyCalculate);
    }

    @Test
    public void monthlyAndYearlyIncomesInDifferentBrackets() {
        pickMode(0);
        assertEquals("月薪制", text(activity, R.id.incomeModeText_iron_partyCalculate));
        // Monthly 3000 gives 30.0, which is 1%. Yearly 30000 gives 150.0 (0.5%) and yearly 66000
        // gives 990.0 (1.5%), so the two yearly incomes fall in different brackets.
        assertEquals("每月应缴纳30.0", calculate("3000"));
        pickMode(1);
        assertEquals("每年应缴纳150.0", calculate("30000"));
        assertEquals("每年应缴纳990.0", calculate("66000"));
    }

    @Test
    public void emptyIncomeIsRefused() {
        // With nothing typed, the result stays empty and a toast asks for the income instead.
        assertEquals("", calculate(""));
        assertEquals("请输入收入", ShadowToast.getTextOfLatestToast());
    }
}
