/*
 * Confirms and places a call for a key passed in by the list screens ddp and hysz. The altbot
 * button reads the "str" extra and dials the phone resource followed by ",9," and that key. If
 * box1 is ticked, it first stores CALLTS = "NO" in the curr_usernum preferences. ddp and hysz read
 * that flag, and once it is "NO" they dial directly without opening this screen. altbot2 closes
 * the screen, and the options menu offers exit or a plain-text share.
 */
package com.example.phonechat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;

public class call extends Activity {
    /**
     * Key received in the "str" extra; it is set only when altbot is pressed, not in onCreate.
     */
    private String fkey;
    private Handler handler;
    public String sUrl;

    @Override // android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.call);
        ((ImageButton) findViewById(R.id.altbot)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                // A ticked box1 makes later calls from ddp and hysz skip this screen, because
                // WriteCall stores the exact value they test for.
                if (((CheckBox) call.this.findViewById(R.id.box1)).isChecked()) {
                    call.this.WriteCall();
                }
                Bundle bundle = call.this.getIntent().getExtras();
                call.this.fkey = bundle.getString("str");
                Log.e("dhqb", "外呼号码：" + call.this.fkey);
                Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel://" + call.this.getString(R.string.phone).toString() + ",9," + call.this.fkey));
                call.this.startActivity(intent);
            }
        });
        ((ImageButton) findViewById(R.id.altbot2)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                call.this.finish();
            }
        });
    }

    /**
     * Returns true once commit has run, or false if writing throws; the click handler does not use
     * the result.
     */
    public boolean WriteCall() {
        boolean ret = false;
        try {
            SharedPreferences settings = getSharedPreferences("curr_usernum", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("CALLTS", "NO");
            editor.commit();
            ret = true;
            return true;
        } catch (Exception e) {
            Log.e("dhqb", "写文件错误：" + e.getMessage());
            return ret;
        }
    }

    /**
     * Returns "" when CALLTS has never been written or the read throws.
     */
    public String ReadCall() {
        String ret = "";
        try {
            SharedPreferences settings = getSharedPreferences("curr_usernum", Context.MODE_PRIVATE);
            ret = settings.getString("CALLTS", "");
            return ret;
        } catch (Exception e) {
            Log.e("dhqb", "读文件错误：" + e.getMessage());
            return ret;
        }
    }

    @Override // android.app.Activity
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.layout.mainformenu, menu);
        return true;
    }

    @Override // android.app.Activity
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_exit:
                finish();
                break;
            case R.id.menu_fx:
                Intent localIntent = new Intent("android.intent.action.SEND");
                localIntent.setType("text/plain");
                localIntent.putExtra("android.intent.extra.SUBJECT", "山西电话Q吧");
                localIntent.putExtra("android.intent.extra.TEXT", "电话Q吧，全省畅聊，免费注册，下载地址: http://203.0.113.27:97/down.aspx");
                startActivity(Intent.createChooser(localIntent, getTitle()));
                break;
        }
        // Both menu cases fall through to the superclass, whose result is returned.
        return super.onOptionsItemSelected(item);
    }
}
