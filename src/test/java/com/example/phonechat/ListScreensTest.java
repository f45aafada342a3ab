/*
 * Walks every list screen reached from the main form. It checks each row's key, the four lists
 * that tb's rows 1 to 4 open, the register, settings and back buttons, and the membership list.
 * Keys are read through Screens.key, which also asserts that the intent targets the call screen,
 * so these tests rely on CALLTS being unset.
 */
package com.example.phonechat;

import static com.example.phonechat.Screens.BUTTONS;
import static com.example.phonechat.Screens.click;
import static com.example.phonechat.Screens.key;
import static com.example.phonechat.Screens.launch;
import static com.example.phonechat.Screens.listScreens;
import static com.example.phonechat.Screens.open;
import static com.example.phonechat.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.example.sxdhqb.tbdfxq;
import com.example.sxdhqb.tbjdps;
import com.example.sxdhqb.tbkbgs;
import com.example.sxdhqb.tbrbxs;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {
    /** For each of listScreens: its list, its row count, how many rows dial, the first key and the step between keys. */
    private static final int[][] LISTS = {
        {R.id.LV_lts, 4, 4, 1100, 100}, {R.id.LV_ddp, 3, 3, 2100, 100}, {R.id.LV_yx, 5, 5, 4100, 100},
        {R.id.LV_kg, 5, 5, 5100, 100}, {R.id.LV_tb, 5, 1, 3400, 0}, {R.id.LV_kbgs, 9, 9, 3501, 1},
        {R.id.LV_rbxs, 30, 30, 3201, 1}, {R.id.LV_jdps, 30, 30, 3101, 1}, {R.id.LV_dfxq, 23, 23, 3301, 1}};

    @Test
    public void everyRowDialsItsKey() {
        List<Activity> screens = listScreens(launch());
        // The expected key for row i is list[3] + i * list[4]; for LV_kbgs, row 4 gives 3501 + 4 *
        // 1 = 3505.
        for (int s = 0; s < LISTS.length; s++) {
            int[] list = LISTS[s];
            assertEquals(list[1], ((ListView) screens.get(s).findViewById(list[0])).getCount());
            // Only the first list[2] rows are checked. For LV_tb that is row 0 alone, key 3400,
            // because its other rows open lists instead of dialing.
            for (int i = 0; i < list[2]; i++) {
                // tbdfxq's 晋剧-蝴蝶杯 and 晋剧-蝴蝶杯-后五堂 are rows 11 and 12: 3312 and 3313
                assertEquals(String.valueOf(list[3] + i * list[4]), key(row(screens.get(s), list[0], i)));
            }
        }
    }

    @Test
    public void listeningBarRowsOpenItsFourLists() {
        List<Activity> screens = listScreens(launch());
        // Indices 5 to 8 of listScreens are the screens started from LV_tb rows 1 to 4, in that
        // order.
        assertEquals(List.of(tbkbgs.class, tbrbxs.class, tbjdps.class, tbdfxq.class),
                List.of(screens.get(5).getClass(), screens.get(6).getClass(), screens.get(7).getClass(), screens.get(8).getClass()));
    }

    @Test
    public void registerDialsSettingsOpensMembershipAndBackCloses() {
        List<Activity> screens = listScreens(launch());
        for (int s = 0; s < BUTTONS.length; s++) {
            Activity screen = screens.get(s);
            assertEquals("6100", key(click(screen, BUTTONS[s][0])));
            // The settings button opens the membership screen hysz instead of dialing, so only the
            // target class is checked.
            assertEquals(hysz.class.getName(), click(screen, BUTTONS[s][1]).getComponent().getClassName());
            click(screen, BUTTONS[s][2]);
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void membershipRowsDialTheirKeysAndThePromotionOpensItsPage() {
        Activity membership = open(launch(), R.id.main_sz);
        assertEquals(4, ((ListView) membership.findViewById(R.id.LV_sz)).getCount());
        assertEquals("6100", key(row(membership, R.id.LV_sz, 0)));
        assertEquals("6200", key(row(membership, R.id.LV_sz, 1)));
        assertEquals("6300", key(row(membership, R.id.LV_sz, 2)));
        // Row 3 is the only membership row that does not dial; it views the address held in
        // R.string.huodong.
        Intent page = row(membership, R.id.LV_sz, 3);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(membership.getString(R.string.huodong), page.getDataString());
        click(membership, R.id.main_sz_fan);
        assertTrue(membership.isFinishing());
    }
}
