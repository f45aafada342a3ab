/*
 * Checks how the CALLTS preference decides dialing. With "NO" stored, every screen places the call
 * directly. The call screen's checkbox, confirm and cancel buttons decide whether "NO" is stored
 * and whether anything is dialed.
 */
package com.example.phonechat;

import static com.example.phonechat.Screens.BUTTONS;
import static com.example.phonechat.Screens.assertDials;
import static com.example.phonechat.Screens.click;
import static com.example.phonechat.Screens.key;
import static com.example.phonechat.Screens.launch;
import static com.example.phonechat.Screens.listScreens;
import static com.example.phonechat.Screens.open;
import static com.example.phonechat.Screens.row;
import static com.example.phonechat.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CheckBox;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DialTest {

    /**
     * This is the same file and key that mfty.ReadCall reads, so values written here steer the
     * screens under test.
     */
    private static SharedPreferences settings() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("curr_usernum", Context.MODE_PRIVATE);
    }

    @Test
    public void withCallTsNoEveryScreenDialsAtOnce() {
        // commit() writes synchronously, so the value is in place before launch creates any
        // screen.
        settings().edit().putString("CALLTS", "NO").commit();
        mainform main = launch();
        assertDials(click(main, R.id.main_reg), "6100");
        assertDials(click(open(main, R.id.main_mfty), R.id.main_mfty_zchy), "6100");
        assertDials(row(open(main, R.id.main_sz), R.id.LV_sz, 1), "6200");
        List<Activity> screens = listScreens(main);
        // BUTTONS[s][0] is the register button of the s-th screen from listScreens, and each must
        // dial "6100" straight away.
        for (int s = 0; s < BUTTONS.length; s++) {
            assertDials(click(screens.get(s), BUTTONS[s][0]), "6100");
        }
    }

    @Test
    public void callScreenTickedStoresNoAndDialsSoTheNextChoiceDialsAtOnce() {
        mainform main = launch();
        Activity confirm = start(click(main, R.id.main_reg));
        ((CheckBox) confirm.findViewById(R.id.box1)).setChecked(true);
        assertDials(click(confirm, R.id.altbot), "6100");
        assertEquals("NO", settings().getString("CALLTS", null));
        // The stored "NO" now applies at once: the first row of the lts list dials its key "1100"
        // without passing through the call screen.
        assertDials(row(open(main, R.id.main_lts), R.id.LV_lts, 0), "1100");
    }

    @Test
    public void callScreenUntickedDialsAndStoresNothing() {
        mainform main = launch();
        assertDials(click(start(click(main, R.id.main_reg)), R.id.altbot), "6100");
        // Leaving box1 unticked writes no CALLTS key, so the next register click still returns an
        // intent for the call screen.
        assertFalse(settings().contains("CALLTS"));
        assertEquals("6100", key(click(main, R.id.main_reg)));
    }

    @Test
    public void callScreenCancelClosesAndDialsNothing() {
        Activity confirm = start(click(launch(), R.id.main_reg));
        // altbot2 starts no activity, so click returns null.
        assertNull(click(confirm, R.id.altbot2));
        assertTrue(confirm.isFinishing());
    }
}
