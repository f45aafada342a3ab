/*
 * Shows a three-entry menu and turns each choice into a service key that is dialed. form_init
 * builds the list and adapter and fills the entries. onItemClick maps an entry's title to 2100,
 * 2200 or 2300 and passes it to call, which the register button also uses with 6100. call reads
 * the CALLTS flag that the call screen stores: with "NO" it dials straight away, otherwise it
 * opens call with the key so the user can confirm. The settings button opens hysz, the back button
 * finishes, and the options menu offers exit or a plain-text share.
 */
package com.example.phonechat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

public class ddp extends Activity implements AdapterView.OnItemClickListener {
    /**
     * Built in form_init over dataarray_ddp; showlist_ddp notifies it after refilling that list.
     */
    private SimpleAdapter Adapter_ddp;
    Drawable marker;
    /**
     * Each row map holds ItemTitle, ItemText and image, the keys the adapter binds to
     * R.id.ItemTitle, R.id.ItemText and R.id.imageView1.
     */
    private ArrayList<HashMap<String, Object>> dataarray_ddp;
    private String info;
    private ListView listview_ddp;

    @Override // android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ddp);
        form_init();
        ((ImageButton) findViewById(R.id.main_ddp_reg)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                ddp.this.call("6100");
            }
        });
        ((ImageButton) findViewById(R.id.main_ddp_sz)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                Intent intent = new Intent(ddp.this, hysz.class);
                ddp.this.startActivity(intent);
            }
        });
        ((ImageButton) findViewById(R.id.main_ddp_fan)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                ddp.this.finish();
            }
        });
    }

    private void showlist_ddp() {
        try {
            // Clearing first means a repeat call replaces the three entries instead of adding
            // another three.
            this.dataarray_ddp.clear();
            HashMap<String, Object> map_ddp = new HashMap<>();
            // onItemClick matches on these exact title strings, so a title renamed here must be
            // renamed there too, or its row does nothing.
            map_ddp.put("ItemTitle", "随机速配");
            map_ddp.put("ItemText", "");
            map_ddp.put("image", R.drawable.into_icon);
            this.dataarray_ddp.add(map_ddp);
            HashMap<String, Object> map1_ddp = new HashMap<>();
            map1_ddp.put("ItemTitle", "查找聊友");
            map1_ddp.put("ItemText", "");
            map1_ddp.put("image", R.drawable.into_icon);
            this.dataarray_ddp.add(map1_ddp);
            HashMap<String, Object> map2_ddp = new HashMap<>();
            map2_ddp.put("ItemTitle", "呼叫好友");
            map2_ddp.put("ItemText", "");
            map2_ddp.put("image", R.drawable.into_icon);
            this.dataarray_ddp.add(map2_ddp);
            this.Adapter_ddp.notifyDataSetChanged();
        } catch (Exception e) {
            if (this.info.indexOf("加载对对碰数据错误") > 1) {
                showinfo("加载对对碰数据错误");
                return;
            }
            e.printStackTrace();
            showinfo("加载对对碰数据错误");
        }
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterview, View v, int position, long id) {

        // Only the ddp list is handled; position indexes dataarray_ddp directly, which works
        // because the adapter shows that list in order.
        if (adapterview == this.listview_ddp) {
            String ls_gz = this.dataarray_ddp.get(position).get("ItemTitle").toString();
            if (ls_gz.equals("随机速配")) {
                call("2100");
            } else if (ls_gz.equals("查找聊友")) {
                call("2200");
            } else if (ls_gz.equals("呼叫好友")) {
                call("2300");
            }
        }
    }

    private void call(String fkey) {
        // ReadCall returns "" when nothing is stored, so until the call screen saves "NO" every
        // key goes through that screen first.
        if (ReadCall().equals("NO")) {
            Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel://" + getString(R.string.phone).toString() + ",9," + fkey));
            startActivity(intent);
            return;
        }
        Intent intent2 = new Intent(this, call.class);
        // The call screen reads the key back from the "str" extra.
        intent2.putExtra("str", fkey);
        startActivity(intent2);
    }

    /**
     * The file name and key must match the ones call writes, or the stored
     * choice is never seen.
     */
    private String ReadCall() {
        // Starting at "" means call gets a non-null string even when the read throws, so its
        // equals check never runs on null.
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

    public void onProviderDisabled(String provider) {
    }

    public void onProviderEnabled(String provider) {
    }

    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    /**
     * The adapter must exist before showlist_ddp runs, since that method calls
     * notifyDataSetChanged on it. The order is list, adapter, listener, then data.
     */
    private void form_init() {
        this.dataarray_ddp = new ArrayList<>();
        this.listview_ddp = (ListView) findViewById(R.id.LV_ddp);
        this.Adapter_ddp = new SimpleAdapter(this, this.dataarray_ddp, R.layout.listitem_cy
                , new String[]{"ItemTitle", "ItemText", "image"}, new int[]{R.id.ItemTitle, R.id.ItemText, R.id.imageView1});
        this.listview_ddp.setAdapter(this.Adapter_ddp);
        this.listview_ddp.setOnItemClickListener(this);
        showlist_ddp();
    }

    /**
     * Centred long toast used for load errors from showlist_ddp.
     */
    private void showinfo(String flog) {
        Toast toast = Toast.makeText(this, flog, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override // android.app.Activity
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override // android.app.Activity
    protected void onPause() {
        super.onPause();
    }

    @Override // android.app.Activity
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.layout.mainformenu, menu);
        return true;
    }

    @Override // android.app.Activity
    public boolean onOptionsItemSelected(MenuItem item) {
        // Exit closes only this activity; the share item sends a fixed subject and text through a
        // chooser titled with the activity title. Either way the superclass result is returned.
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
        return super.onOptionsItemSelected(item);
    }
}
