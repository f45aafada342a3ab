/*
 * Opens thirteen screens: the main form, the call screen, the membership and free-trial screens,
 * and the nine list screens. On each it inflates the options menu, checks that the share and exit
 * items come in that order, follows the share chooser down to its ACTION_SEND intent, and then
 * exits.
 */
package com.example.phonechat;

import static com.example.phonechat.Screens.click;
import static com.example.phonechat.Screens.launch;
import static com.example.phonechat.Screens.listScreens;
import static com.example.phonechat.Screens.open;
import static com.example.phonechat.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.widget.PopupMenu;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Test
    public void everyScreenSharesTheAppAndExitCloses() {
        mainform main = launch();
        List<Activity> screens = new ArrayList<>(List.of(main, start(click(main, R.id.main_reg)),
                open(main, R.id.main_sz), open(main, R.id.main_mfty)));
        screens.addAll(listScreens(main));
        for (Activity screen : screens) {
            // A PopupMenu is used only to obtain an empty Menu to pass to onCreateOptionsMenu.
            Menu menu = new PopupMenu(screen, screen.getWindow().getDecorView()).getMenu();
            assertTrue(screen.onCreateOptionsMenu(menu));
            assertEquals("分享", menu.getItem(0).getTitle());
            assertEquals("退出", menu.getItem(1).getTitle());
            screen.onOptionsItemSelected(menu.getItem(0));
            // The screen wraps its ACTION_SEND intent in a chooser, so the share intent is read
            // from EXTRA_INTENT.
            Intent chooser = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertEquals("山西电话Q吧", share.getStringExtra(Intent.EXTRA_SUBJECT));
            assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("电话Q吧，全省畅聊，免费注册，下载地址: "));
            // Share is tested before exit because exit finishes the screen; this line shows that
            // sharing does not.
            assertFalse(screen.isFinishing());
            screen.onOptionsItemSelected(menu.getItem(1));
            assertTrue(screen.isFinishing());
        }
    }
}
