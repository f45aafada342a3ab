/*
 * Starts the app from its launcher intent and checks the main form: its register button dials
 * "6100" and its seven other buttons open their screens. It then drives the free-trial screen
 * through an empty field, a typed number, its second dial button and back.
 */
package com.example.phonechat;

import static com.example.phonechat.Screens.click;
import static com.example.phonechat.Screens.key;
import static com.example.phonechat.Screens.launch;
import static com.example.phonechat.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.example.sxdhqb.tb;
import com.example.sxdhqb.yx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainformTest {

    @Test
    public void launcherStartsMainformWhoseButtonsReachEveryScreen() {
        mainform main = launch();
        assertEquals("6100", key(click(main, R.id.main_reg)));
        int[] buttons = {R.id.main_sz, R.id.main_lts, R.id.main_ddp, R.id.main_yx, R.id.main_tb, R.id.main_kg, R.id.main_mfty};
        Class<?>[] screens = {hysz.class, lts.class, ddp.class, yx.class, tb.class, kg.class, mfty.class};
        // buttons and screens are parallel arrays: buttons[i] must open an activity of class
        // screens[i].
        for (int i = 0; i < buttons.length; i++) {
            assertEquals(screens[i], open(main, buttons[i]).getClass());
        }
    }

    @Test
    public void freeTrialDialsTheTypedNumberAndNothingWhenTheFieldIsEmpty() {
        Activity trial = open(launch(), R.id.main_mfty);
        // With the field empty, no activity starts, so click returns null and only the prompt
        // toast appears.
        assertNull(click(trial, R.id.mfty_call));
        assertEquals("请输入要呼叫的号码", ShadowToast.getTextOfLatestToast());
        ((EditText) trial.findViewById(R.id.mfty_tel)).setText("13800000000");
        // The typed number is passed unchanged as the key to the call screen.
        assertEquals("13800000000", key(click(trial, R.id.mfty_call)));
        assertEquals("6100", key(click(trial, R.id.main_mfty_zchy)));
        click(trial, R.id.mfty_fanhui);
        assertTrue(trial.isFinishing());
    }
}
