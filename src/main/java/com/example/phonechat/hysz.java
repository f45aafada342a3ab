/*
 * Shows the membership menu and routes each choice to a dialed key or a web page. form_init builds
 * the list and fills four entries. onItemClick maps three titles to keys 6100, 6200 and 6300 and
 * hands them to call, and the fourth opens the huodong string resource with ACTION_VIEW. call
 * follows the same rule as in ddp: a stored CALLTS of "NO" dials at once, and anything else opens
 * the call screen with the key in the "str" extra. The back button finishes, and the options menu
 * offers exit or a plain-text share.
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

public class hysz extends Activity implements AdapterView.OnItemClickListener {
    private SimpleAdapter Adapter_sz;
    Drawable marker;
    /**
     * Row maps keyed by ItemTitle, ItemText and image, in the order shown in the list.
     */
    private ArrayList<HashMap<String, Object>> dataarray_sz;
    private String info;
    private ListView listview_sz;

    @Override // android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hysz);
        form_init();
        ((ImageButton) findViewById(R.id.main_sz_fan)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                hysz.this.finish();
            }
        });
    }

    private void showlist_sz() {
        try {
            // Clearing before adding keeps the list at four entries if this runs again.
            this.dataarray_sz.clear();
            HashMap<String, Object> map_sz = new HashMap<>();
            // These titles are compared verbatim in onItemClick; changing one here without the
            // other leaves that row inert.
            map_sz.put("ItemTitle", "注册会员");
            map_sz.put("ItemText", "");
            map_sz.put("image", R.drawable.into_icon);
            this.dataarray_sz.add(map_sz);
            HashMap<String, Object> map1_sz = new HashMap<>();
            map1_sz.put("ItemTitle", "会员注销");
            map1_sz.put("ItemText", "");
            map1_sz.put("image", R.drawable.into_icon);
            this.dataarray_sz.add(map1_sz);
            HashMap<String, Object> map2_sz = new HashMap<>();
            map2_sz.put("ItemTitle", "金币专区");
            map2_sz.put("ItemText", "");
            map2_sz.put("image", R.drawable.into_icon);
            this.dataarray_sz.add(map2_sz);
            HashMap<String, Object> map3_sz = new HashMap<>();
            map3_sz.put("ItemTitle", "会员推广奖励计划");
            map3_sz.put("ItemText", "");
            map3_sz.put("image", R.drawable.into_icon);
            this.dataarray_sz.add(map3_sz);
            this.Adapter_sz.notifyDataSetChanged();
        } catch (Exception e) {
            if (this.info.indexOf("加载设置数据错误") > 1) {
                showinfo("加载设置数据错误");
                return;
            }
            e.printStackTrace();
            showinfo("加载设置数据错误");
        }
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterview, View v, int position, long id) {
        // Rows are told apart by title, not position, so reordering entries in showlist_sz does
        // not change which key is dialed.
        if (adapterview == this.listview_sz) {
            String ls_gz = this.dataarray_sz.get(position).get("ItemTitle").toString();
            if (ls_gz.equals("注册会员")) {
                call("6100");
            } else if (ls_gz.equals("会员注销")) {
                call("6200");
            } else if (ls_gz.equals("金币专区")) {
                call("6300");
            } else if (ls_gz.equals("会员推广奖励计划")) {
                // This entry dials nothing and ignores CALLTS; it hands the huodong URL to
                // whatever app handles ACTION_VIEW.
                Intent it = new Intent("android.intent.action.VIEW");
                it.setData(Uri.parse(getString(R.string.huodong).toString()));
                startActivity(it);
            }
        }
    }

    private void call(String fkey) {
        // Any stored value other than "NO", including "" when nothing is stored, sends the user to
        // the call screen for confirmation.
        if (ReadCall().equals("NO")) {
            Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel://" + getString(R.string.phone).toString() + ",9," + fkey));
            startActivity(intent);
            return;
        }
        Intent intent2 = new Intent(this, call.class);
        intent2.putExtra("str", fkey);
        startActivity(intent2);
    }

    /**
     * Returns after the try block on both paths: the stored value, or "" if none is stored or the
     * read throws.
     */
    private String ReadCall() {
        String ret = "";
        try {
            SharedPreferences settings = getSharedPreferences("curr_usernum", Context.MODE_PRIVATE);
            ret = settings.getString("CALLTS", "");
        } catch (Exception e) {
            Log.e("dhqb", "读文件错误：" + e.getMessage());
        }
        return ret;
    }

    public void onProviderDisabled(String provider) {
    }

    public void onProviderEnabled(String provider) {
    }

    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    /**
     * Creates the list, adapter and click listener before filling the data, because
     * showlist_sz notifies the adapter.
     */
    private void form_init() {
        // The adapter holds this same list object, so showlist_sz fills it in place rather than
        // replacing it.
        this.dataarray_sz = new ArrayList<>();
        this.listview_sz = (ListView) findViewById(R.id.LV_sz);
        this.Adapter_sz = new SimpleAdapter(this, this.dataarray_sz, R.layout.listitem_cy, new String[]{"ItemTitle", "ItemText", "image"}, new int[]{R.id.ItemTitle, R.id.ItemText, R.id.imageView1});
        this.listview_sz.setAdapter(this.Adapter_sz);
        this.listview_sz.setOnItemClickListener(this);
        showlist_sz();
    }

    /**
     * Long toast centred on screen, shown when showlist_sz fails.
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
        // Both items return the superclass result; exit finishes only this screen, not the whole
        // app.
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
