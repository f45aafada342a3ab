/*
 * Runs stubs/VersionServer.java as a separate JVM and checks the main form's start-up version
 * check against it. An older app version brings an update dialog, while an equal version or no
 * server brings none. A missing device id still sends the request, and leaving before the answer
 * shows no dialog. Each test joins the app's background threads and fails on anything they threw.
 */
package com.example.phonechat;

import static com.example.phonechat.Screens.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {
    private Process server;
    private BufferedReader log;

    /** Starts the update server's stand-in the way the README does, on the port R.string.serverip names. */
    private void startServer(String latest) throws Exception {
        // Uses the java launcher of the JVM running the tests, which runs the single source file
        // directly.
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        server = new ProcessBuilder(java, "stubs/VersionServer.java", "8097", latest).redirectErrorStream(true).start();
        log = new BufferedReader(new InputStreamReader(server.getInputStream(), "UTF-8"));
        // Blocks until the server prints its ready line, so the app cannot send its request before
        // the port is bound. Stderr is merged in, so a start-up failure shows up here too.
        assertTrue(log.readLine().startsWith("VersionServer listening"));
    }

    /** Holds the stand-in (-STOP) or lets it go on (-CONT): a held server takes the app's request but answers only once let go. */
    private void signalServer(String signal) throws Exception {
        // Sends the signal with the system kill command, so these tests need a Unix-like host.
        new ProcessBuilder("kill", signal, String.valueOf(server.pid())).start().waitFor();
    }

    /**
     * Filled by the handler below on background threads and read on the test thread, hence a
     * copy-on-write list.
     */
    private final List<Throwable> thrown = new CopyOnWriteArrayList<>();

    @Before
    public void catchThreadExceptions() {
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown.add(e));
    }

    private mainform startApp() throws Exception {
        return answered(launch());
    }

    /** Waits until the app's version check has had its answer, which must not throw, then runs what it posted. */
    private mainform answered(mainform main) throws Exception {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Matches threads whose class is nested in mainform, such as an anonymous Thread
            // subclass. Each is joined for at most 10 s, and an already finished thread returns at
            // once.
            if (thread.getClass().getName().startsWith(mainform.class.getName() + "$")) {
                thread.join(10000);
            }
        }
        assertEquals(List.of(), thrown);
        // Runs what the background check posted to the main thread, such as showing the dialog;
        // without this, the dialog would not exist yet.
        ShadowLooper.idleMainLooper();
        return main;
    }

    @After
    public void stopServer() throws Exception {
        Thread.setDefaultUncaughtExceptionHandler(null);
        if (server != null) {
            // A forcible kill also ends a server still held by -STOP, and waiting for it frees the
            // port for the next test.
            server.destroyForcibly();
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

        // Cleared so that the next lookup can only find the dialog from the second launch.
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

    @Test
    public void withoutADeviceIdOrPermissionToReadItTheAppStillStartsAndChecks() throws Exception {
        startServer("1.1");
        answered(launch(null));
        // launch(null) sets no device id, so the imei value is only the fixed prefix.
        assertEquals("check imei=ltt3 ver=1.0", log.readLine());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        TelephonyManager phone = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
        shadowOf(phone).setReadPhoneStatePermission(false);
        answered(launch());
        assertEquals("check imei=ltt3 ver=1.0", log.readLine());
    }

    @Test
    public void leavingBeforeTheAnswerBringsNoDialog() throws Exception {
        startServer("1.1");
        // The server is held before launch, so the back press below comes before any answer.
        signalServer("-STOP");
        mainform main = launch();
        main.onBackPressed();
        signalServer("-CONT");
        answered(main);
        assertTrue(main.isFinishing());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
