/*
 * Activity that shows a fixed list of five games and turns a tap into a call request that carries
 * a numeric key. form_init builds the backing list and adapter, then showlist_yx fills it.
 * onItemClick maps the tapped title to its key and hands it to call, which reads a stored
 * preference to choose between dialing directly and opening the call screen. Of the three buttons,
 * one sends a key through the same path and the others open settings or close the activity. The
 * options menu offers sharing and exit.
 */
package com.example.sxdhqb;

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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.example.phonechat.R;
import com.example.phonechat.call;
import com.example.phonechat.hysz;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class yx extends Activity implements
		AdapterView.OnItemClickListener {
	private ListView listview_yx;
	/**
	 * Backing list shared by reference with Adapter_yx, so it must be changed in place and
	 * followed by notifyDataSetChanged for the rows to update.
	 */
	private ArrayList<HashMap<String, Object>> dataarray_yx;
	private SimpleAdapter Adapter_yx;
	private String info;

	Drawable marker;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yx);
		// Must run after setContentView, because form_init looks up the list view in the inflated
		// layout.
		form_init();

		ImageButton button_yx_reg = (ImageButton) findViewById(R.id.main_yx_reg);
		button_yx_reg.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Sends key "6100" through the same dial-or-call-screen choice used for the games.
				call("6100");
			}
		});

		ImageButton button_yx_sz = (ImageButton) findViewById(R.id.main_yx_sz);
		button_yx_sz.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(yx.this,
						hysz.class));
			}
		});

		ImageButton button_yx_fan = (ImageButton) findViewById(R.id.main_yx_fan);
		button_yx_fan.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

	}

	private void showlist_yx() {
		try {

			// Clearing first keeps repeated calls from duplicating the five rows.
			dataarray_yx.clear();

			HashMap<String, Object> hashMap = new HashMap<String, Object>();
			hashMap.put("ItemTitle", "拖拉机");
			hashMap.put("ItemText", "");
			hashMap.put("image", R.drawable.into_icon);
			dataarray_yx.add(hashMap);

			hashMap = new HashMap<String, Object>();
			hashMap.put("ItemTitle", "押大小");
			hashMap.put("ItemText", "");
			hashMap.put("image", R.drawable.into_icon);
			dataarray_yx.add(hashMap);

			hashMap = new HashMap<String, Object>();
			hashMap.put("ItemTitle", "猜数字");
			hashMap.put("ItemText", "");
			hashMap.put("image", R.drawable.into_icon);
			dataarray_yx.add(hashMap);

			hashMap = new HashMap<String, Object>();
			hashMap.put("ItemTitle", "快乐农场");
			hashMap.put("ItemText", "");
			hashMap.put("image", R.drawable.into_icon);
			dataarray_yx.add(hashMap);

			hashMap = new HashMap<String, Object>();
			hashMap.put("ItemTitle", "芝麻开门");
			hashMap.put("ItemText", "");
			hashMap.put("image", R.drawable.into_icon);
			dataarray_yx.add(hashMap);

			// The adapter reads the same list object, so this redraws the rows without building a
			// new adapter.
			Adapter_yx.notifyDataSetChanged();
		} catch (Exception e) {
			if (info.indexOf("加载游戏数据错误") > 1) {
				showinfo("加载游戏数据错误");
			} else {
				e.printStackTrace();
				showinfo("加载游戏数据错误");
			}
		}
	}

	public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
		if (parent == listview_yx) {
			Map<String, Object> item = dataarray_yx.get(index);
			// The title is read back from the row's map, which is why the map must keep the
			// "ItemTitle" key.
			String gameName = item.get("ItemTitle").toString();
			// Games are matched by their display title, so these strings must stay identical to
			// the ones added in showlist_yx. An unmatched title places no call.
			if (gameName.equals("拖拉机")) {
				call("4100");
			} else if (gameName.equals("押大小")) {
				call("4200");
			} else if (gameName.equals("猜数字")) {
				call("4300");
			} else if (gameName.equals("快乐农场")) {
				call("4400");
			} else if (gameName.equals("芝麻开门")) {
				call("4500");
			}
		}
	}

	private void call(String fkey) {
		// "NO" in the call setting means dial directly instead of showing the call screen
		if (ReadCall().equals("NO")) {
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel://"
					+ this.getString(R.string.phone) + "," + "9" + "," + fkey));
			startActivity(intent);
		} else {
			Intent myIntent = new Intent(this, call.class);
			// The call screen receives only the key, under the extra name "str".
			myIntent.putExtra("str", fkey);
			this.startActivity(myIntent);
		}
	}

	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Returns an empty string when CALLTS is unset or reading fails, so any value other than "NO"
	 * leads to the call screen.
	 */
	private String ReadCall() {
		String multiTS = "";
		try {
			// Reads the same private preferences file, "curr_usernum", in which the CALLTS key is
			// stored.
			SharedPreferences prefs = this.getSharedPreferences(
					"curr_usernum", Context.MODE_PRIVATE);
			multiTS = prefs.getString("CALLTS", "");
		} catch (Exception ex) {
			Log.e("lwp", "读文件错误：" + ex.getMessage());
		}
		return multiTS;
	}

	private void form_init() {
		dataarray_yx = new ArrayList<HashMap<String, Object>>();
		listview_yx = (ListView) findViewById(R.id.LV_yx);
		// The key array and view-id array pair up by position. "image" holds a drawable resource
		// id, which SimpleAdapter loads into imageView1.
		Adapter_yx = new SimpleAdapter(this, dataarray_yx,
				R.layout.listitem_cy, new String[] { "ItemTitle", "ItemText",
						"image" }, new int[] { R.id.ItemTitle, R.id.ItemText,
						R.id.imageView1 });
		listview_yx.setAdapter(Adapter_yx);
		// This activity is the click listener, so onItemClick checks which list sent the event.
		listview_yx.setOnItemClickListener(this);

		// Filled only after the adapter is attached, so the notify call reaches the list view.
		showlist_yx();
	}

	private void showinfo(String flog) {
		Toast toast = Toast.makeText(this, flog, Toast.LENGTH_LONG);
		// Centers the long-duration toast instead of using the default bottom position.
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	protected void onPause() {
		super.onPause();
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater mi = getMenuInflater();
		mi.inflate(R.layout.mainformenu, menu);
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_fx:
			// Plain-text share with a fixed subject and message. The chooser takes the activity
			// title as its heading.
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_SUBJECT, "山西电话Q吧");
			intent.putExtra(Intent.EXTRA_TEXT, "电话Q吧，全省畅聊，免费注册，下载地址: "
					+ "http://203.0.113.10:97/down.aspx");
			startActivity(Intent.createChooser(intent, getTitle()));
			break;
		case R.id.menu_exit:
			// Closes only this activity. Earlier activities in the back stack remain.
			finish();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	public void onProviderDisabled(String provider) {
	}

	public void onProviderEnabled(String provider) {
	}

	public void onStatusChanged(String provider, int status, Bundle extras) {

	}
}
