package com.example.phonechat;

import static com.example.phonechat.Screens.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {
    private Process server;
    private BufferedReader log;

    /** Starts the update server's stand-in the way the README does, on the port R.string.serverip names. */
    private void startServer(String latest) throws Exception {
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        server = new ProcessBuilder(java, "stubs/VersionServer.java", "8097", latest).redirectErrorStream(true).start();
        log = new BufferedReader(new InputStreamReader(server.getInputStream(), "UTF-8"));
        assertTrue(log.readLine().startsWith("VersionServer listening"));
    }

    /** Starts the app and waits until its version check has had its answer, which must not throw. */
    private mainform startApp() throws Exception {
        List<Throwable> thrown = new CopyOnWriteArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown.add(e));
        mainform main = launch();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getClass().getName().startsWith(mainform.class.getName() + "$")) {
                thread.join(10000);
            }
        }
        assertEquals(List.of(), thrown);
        ShadowLooper.idleMainLooper();
        return main;
    }

    @After
    public void stopServer() throws Exception {
        Thread.setDefaultUncaughtExceptionHandler(null);
        if (server != null) {
            server.destroy();
            server.waitFor();
        }
    }

    @Test
    public void newerVersionBringsTheDialogWhoseUpdateOpensTheApk() throws Exception {
        startServer("1.1");
        mainform main = startApp();
        assertEquals("check imei=ltt3" + Screens.DEVICE_ID + " ver=1.0", log.readLine());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("新版本更新", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent update = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, update.getAction());
        assertEquals("http://127.0.0.1:8097/phonechat-1.1.apk", update.getDataString());

        ShadowAlertDialog.reset();
        startApp();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void serverWhoseLatestIsTheAppsOwnBringsNoDialog() throws Exception {
        startServer("1.0");
        startApp();
        assertEquals("check imei=ltt3" + Screens.DEVICE_ID + " ver=1.0", log.readLine());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void withNoServerTheAppStartsWithoutDialog() throws Exception {
        mainform main = startApp();
        assertFalse(main.isFinishing());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
