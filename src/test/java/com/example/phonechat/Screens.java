package com.example.phonechat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.ListView;

import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Drives the app as a person does: starts it from the launcher and follows the intents its own code starts. */
final class Screens {
    static final String DEVICE_ID = "860000000000001";

    /** The list screens in the order of listScreens, each with its register, settings and back buttons. */
    static final int[][] BUTTONS = {
        {R.id.main_lts_reg, R.id.main_lts_sz, R.id.main_lts_fan}, {R.id.main_ddp_reg, R.id.main_ddp_sz, R.id.main_ddp_fan},
        {R.id.main_yx_reg, R.id.main_yx_sz, R.id.main_yx_fan}, {R.id.main_kg_reg, R.id.main_kg_sz, R.id.main_kg_fan},
        {R.id.main_tb_reg, R.id.main_tb_sz, R.id.main_tb_fan}, {R.id.kbgs_reg, R.id.kbgs_sz, R.id.kbgs_fan},
        {R.id.rbxs_reg, R.id.rbxs_sz, R.id.rbxs_fan}, {R.id.jdps_reg, R.id.jdps_sz, R.id.jdps_fan},
        {R.id.dfxq_reg, R.id.dfxq_sz, R.id.dfxq_fan}};

    /** lts, ddp, yx, kg and tb opened from mainform, then the four lists that tb's rows open. */
    static List<Activity> listScreens(mainform main) {
        Activity tb = open(main, R.id.main_tb);
        return List.of(open(main, R.id.main_lts), open(main, R.id.main_ddp), open(main, R.id.main_yx), open(main, R.id.main_kg),
                tb, start(row(tb, R.id.LV_tb, 1)), start(row(tb, R.id.LV_tb, 2)), start(row(tb, R.id.LV_tb, 3)),
                start(row(tb, R.id.LV_tb, 4)));
    }

    static mainform launch() {
        return launch(DEVICE_ID);
    }

    static mainform launch(String deviceId) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId(deviceId);
        return (mainform) start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    static Activity start(Intent intent) {
        try {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks the view and returns the intent that the screen started, or null. */
    static Intent click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    static Activity open(Activity screen, int id) {
        return start(click(screen, id));
    }

    static Intent row(Activity screen, int listId, int position) {
        ((ListView) screen.findViewById(listId)).performItemClick(null, position, position);
        return shadowOf(screen).getNextStartedActivity();
    }

    /** The key that the intent hands the call screen. */
    static String key(Intent intent) {
        assertEquals(call.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("str");
    }

    static void assertDials(Intent intent, String key) {
        assertEquals(Intent.ACTION_CALL, intent.getAction());
        assertEquals("tel://" + RuntimeEnvironment.getApplication().getString(R.string.phone) + ",9," + key,
                intent.getDataString());
    }
}
