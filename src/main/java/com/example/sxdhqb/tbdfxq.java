/*
 * Shows a fixed list of 23 entries and places a call with a distinct code for whichever entry is
 * tapped. onCreate inflates the layout, and then form_init binds the ListView to an adapter over
 * dataarray_tbdfxq and fills it through showlist_tbdfxq. After that, onCreate wires the three
 * image buttons. onItemClick reads the tapped row's title and passes its code to call(), which
 * checks a stored preference through ReadCall. Depending on that value, call() either dials
 * directly or hands the code to the call activity. Every title in the list has a branch in
 * onItemClick, so every row leads to call().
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
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.example.phonechat.R;
import com.example.phonechat.call;
import com.example.phonechat.hysz;

import java.util.ArrayList;
import java.util.HashMap;

public class tbdfxq extends Activity implements OnItemClickListener {

	/**
	 * Row data shared by the adapter and onItemClick; each map carries ItemTitle, ItemText and
	 * image, and the index of a map equals its row position on screen.
	 */
	private ArrayList<HashMap<String, Object>> dataarray_tbdfxq;
	private SimpleAdapter Adapter_tbdfxq;
	private ListView listview_tbdfxq;
	Drawable marker;
	private String info;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tbdfxq);

		// Has to run after setContentView, because form_init finds the ListView by id in the
		// layout inflated there.
		form_init();

		ImageButton button_dfxq_reg = (ImageButton) findViewById(R.id.dfxq_reg);
		button_dfxq_reg.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Goes through the same call() as the list rows, so the stored preference also
				// decides how this code is placed.
				call("6100");
			}
		});

		ImageButton button_dfxq_sz = (ImageButton) findViewById(R.id.dfxq_sz);
		button_dfxq_sz.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(tbdfxq.this,
						hysz.class);
				startActivity(intent);
			}
		});

		ImageButton button_dfxq_fan = (ImageButton) findViewById(R.id.dfxq_fan);
		button_dfxq_fan.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				finish();
			}
		});
	}

	private void showlist_tbdfxq() {

		try {
			// Emptying the list first means calling this method again rebuilds the 23 rows instead
			// of appending duplicates.
			dataarray_tbdfxq.clear();

			HashMap<String, Object> map = new HashMap<String, Object>();
			// Entries are added in the same order as the codes in onItemClick count up: the first
			// map added pairs with 3301, the second with 3302, and the 23rd with 3323.
			map.put("ItemTitle", "蒲剧-土炕上的女人");
			map.put("ItemText", "");
			// SimpleAdapter treats this integer as a drawable resource id for the row's ImageView;
			// ItemText is left empty in every entry.
			map.put("image", R.drawable.into_icon);
			dataarray_tbdfxq.add(map);

			map = new HashMap<String, Object>();
			map.put("ItemTitle", "蒲剧-西厢记");
			map.put("ItemText", "");
			map.put("image", R.drawable.into_icon);
			dataarray_tbdfxq.add(map);

			map = new HashMap<String, Object>();
			map.put("ItemTitle", "蒲剧-周仁献嫂");
			map.put("ItemText", "");
			map.put("image", R.drawable.into_icon);
			dataarray_tbdfxq.add(map);

			map = new HashMap<String, Object>();
			map.put("ItemTitle", "晋剧-八件衣");
			map.put("ItemText", "");
			map.put("image", R.drawable.into_icon);
			dataarray_tbdfxq.add(map);

			map = new HashMap<String, Object>();
			map.put("ItemTitle", "晋剧-凶僧乱朝");
			map.put("ItemText", "");
			map.put("image", R.drawable.into_icon);
			dataarray_tbdfxq.add(map);

			map = new HashMap<String, Object>();
			map.put("ItemTitle", "晋剧-斩皇子");
			map.put("ItemText", "");
			map.put("image", R.drawable.into_icon);
			dataarray_tbdfxq.add(map);

			map = new HashMap<String, Object>();
			map.put("ItemTitle", "蒲剧-麟骨床");
			map.put("ItemText", "");
			map.put("image", R.drawable.into_icon);
			dataarray_tbdfxq.add(map);

			map = new HashMap<String, Object>();
			map.put("ItemTitle", "眉户-三进士");
			map.put("ItemText", "");
			map.put("image", R.drawable.into_icon);
			dataarray_tbdfxq.add(map);

			map = new HashMap<String, Object>();
			map.put("ItemTitle", "晋剧-屠夫状元");
			map.put("ItemText", "");
			map.put("image", R.drawable.into_icon);
			dataarray_tbdfxq.add(map);

			map = new HashMap<String, Object>();
			map.put("ItemTitle", "蒲剧-窦娥冤");
			map.put("ItemText", "");
			map.put("image", R.drawable.into_icon);
			dataarray_tbdfxq.add(map);

			map = new HashMap<String, Object>();
			map.put("ItemTitle", "晋剧-杜十娘");
			map.put("ItemText", "");
			map.put("image", R.drawable.into_icon);
			dataarray_tbdfxq.add(map);

			map = new HashMap<String, Object>();
			map.put("ItemTitle", "晋剧-蝴蝶杯");
			map.put("ItemText", "");
			map.put("image", R.drawable.into_icon);
			dataarray_tbdfxq.add(map);

			map = new HashMap<String, Object>();
			map.put("ItemTitle", "晋剧-蝴蝶杯-后五堂");
			map.put("ItemText", "");
			map.put("image", R.drawable.into_icon);
			dataarray_tbdfxq.add(map);

			map = new HashMap<String, Object>();
			map.put("ItemTitle", "晋剧-花烛恨");
			map.put("ItemText", "");
			map.put("image", R.drawable.into_icon);
			dataarray_tbdfxq.add(map);

			map = new HashMap<String, Object>();
			map.put("ItemTitle", "晋剧-金水桥");
			map.put("ItemText", "");
			map.put("image", R.drawable.into_icon);
			dataarray_tbdfxq.add(map);

			map = new HashMap<String, Object>();
			map.put("ItemTitle", "晋剧-狸猫换太子审陈琳");
			map.put("ItemText", "");
			map.put("image", R.drawable.into_icon);
			dataarray_tbdfxq.add(map);

			map = new HashMap<String, Object>();
			map.put("ItemTitle", "晋剧-狸猫换太子审郭槐");
			map.put("ItemText", "");
			map.put("image", R.drawable.into_icon);
			dataarray_tbdfxq.add(map);

			map = new HashMap<String, Object>();
			map.put("ItemTitle", "晋剧-莲花庵");
			map.put("ItemText", "");
			map.put("image", R.drawable.into_icon);
			dataarray_tbdfxq.add(map);

			map = new HashMap<String, Object>();
			map.put("ItemTitle", "晋剧-三审潘仁美");
			map.put("ItemText", "");
			map.put("image", R.drawable.into_icon);
			dataarray_tbdfxq.add(map);

			map = new HashMap<String, Object>();
			map.put("ItemTitle", "晋剧-算粮登殿");
			map.put("ItemText", "");
			map.put("image", R.drawable.into_icon);
			dataarray_tbdfxq.add(map);

			map = new HashMap<String, Object>();
			map.put("ItemTitle", "晋剧-下河东");
			map.put("ItemText", "");
			map.put("image", R.drawable.into_icon);
			dataarray_tbdfxq.add(map);

			map = new HashMap<String, Object>();
			map.put("ItemTitle", "晋剧-义仆忠魂");
			map.put("ItemText", "");
			map.put("image", R.drawable.into_icon);
			dataarray_tbdfxq.add(map);

			map = new HashMap<String, Object>();
			map.put("ItemTitle", "晋剧-打金枝");
			map.put("ItemText", "");
			map.put("image", R.drawable.into_icon);
			dataarray_tbdfxq.add(map);

			// The adapter wraps this same list object, so the ListView shows the new rows only
			// after this notification.
			Adapter_tbdfxq.notifyDataSetChanged();

		} catch (Exception ex) {

			if (info.indexOf("加载听吧数据错误") > 1) {
				showinfo("加载听吧数据错误");
			} else {
				ex.printStackTrace();
				showinfo("加载听吧数据错误");
			}
		}

	}

	public void onItemClick(AdapterView<?> lv, View row, int position, long id) {
		HashMap<String, Object> item;
		if (lv == listview_tbdfxq) {
			// position indexes dataarray_tbdfxq directly; position 11, for example, is the twelfth
			// map added, 晋剧-蝴蝶杯, whose branch below calls code 3312.
			item = dataarray_tbdfxq.get(position);
			String strszname = item.get("ItemTitle").toString();
			// Titles are compared with equals on the whole string, so 晋剧-蝴蝶杯 and 晋剧-蝴蝶杯-后五堂 reach
			// different branches even though one starts with the other. A row added in
			// showlist_tbdfxq without a matching branch here does nothing when tapped.
			if (strszname.equals("蒲剧-土炕上的女人")) {
				call("3301");

			} else if (strszname.equals("蒲剧-西厢记")) {
				call("3302");

			} else if (strszname.equals("蒲剧-周仁献嫂")) {
				call("3303");

			} else if (strszname.equals("晋剧-八件衣")) {
				call("3304");

			} else if (strszname.equals("晋剧-凶僧乱朝")) {
				call("3305");

			} else if (strszname.equals("晋剧-斩皇子")) {
				call("3306");

			} else if (strszname.equals("蒲剧-麟骨床")) {
				call("3307");

			} else if (strszname.equals("眉户-三进士")) {
				call("3308");

			} else if (strszname.equals("晋剧-屠夫状元")) {
				call("3309");

			} else if (strszname.equals("蒲剧-窦娥冤")) {
				call("3310");

			} else if (strszname.equals("晋剧-杜十娘")) {
				call("3311");

			} else if (strszname.equals("晋剧-蝴蝶杯")) {
				call("3312");

			} else if (strszname.equals("晋剧-蝴蝶杯-后五堂")) {
				call("3313");

			} else if (strszname.equals("晋剧-花烛恨")) {
				call("3314");

			} else if (strszname.equals("晋剧-金水桥")) {
				call("3315");

			} else if (strszname.equals("晋剧-狸猫换太子审陈琳")) {
				call("3316");

			} else if (strszname.equals("晋剧-狸猫换太子审郭槐")) {
				call("3317");

			} else if (strszname.equals("晋剧-莲花庵")) {
				call("3318");

			} else if (strszname.equals("晋剧-三审潘仁美")) {
				call("3319");

			} else if (strszname.equals("晋剧-算粮登殿")) {
				call("3320");

			} else if (strszname.equals("晋剧-下河东")) {
				call("3321");

			} else if (strszname.equals("晋剧-义仆忠魂")) {
				call("3322");

			} else if (strszname.equals("晋剧-打金枝")) {
				call("3323");

			}
		}

	}

	private void call(String fkey) {
		// ReadCall returns an empty string if the key was never written or reading failed. Only an
		// exact NO dials directly; any other value, including empty, goes to the call activity.
		String fctl = ReadCall();
		if (fctl.equals("NO")) {
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel://"
					+ this.getString(R.string.phone).toString() + ",9," + fkey));
			startActivity(intent);
		} else {
			Intent intent_call = new Intent(this, call.class);

			// The code is passed under the extra key str; the receiving activity must read that
			// same key.
			intent_call.putExtra("str", fkey);
			startActivity(intent_call);

		}
	}

	private String ReadCall() {

		String strInfo = "";
		try {
			// The file name and the CALLTS key must match wherever that
			// setting is written.
			SharedPreferences settings = getSharedPreferences(
					"curr_usernum", Context.MODE_PRIVATE);
			// Falls back to the empty string when CALLTS is missing, which call() then treats like
			// any value other than NO.
			strInfo = settings.getString("CALLTS", "");
		} catch (Exception e) {

			Log.e("lwp", "读文件错误：" + e.getMessage());
		}

		return strInfo;
	}

	// 初始化
	private void form_init() {

		dataarray_tbdfxq = new ArrayList<HashMap<String, Object>>();
		listview_tbdfxq = (ListView) findViewById(R.id.LV_dfxq);

		// The two arrays pair by index, so ItemTitle fills R.id.ItemTitle, ItemText fills
		// R.id.ItemText, and image fills R.id.imageView1 in each R.layout.listitem_cy row.
		Adapter_tbdfxq = new SimpleAdapter(this, dataarray_tbdfxq,
				R.layout.listitem_cy, new String[] { "ItemTitle", "ItemText",
						"image" }, new int[] { R.id.ItemTitle, R.id.ItemText,
						R.id.imageView1 });
		listview_tbdfxq.setAdapter(Adapter_tbdfxq);
		// The activity itself handles row taps, so onItemClick receives every click from this
		// list.
		listview_tbdfxq.setOnItemClickListener(this);
		// Runs only after the adapter and listener are attached, so the filled rows can be shown
		// and tapped as soon as the activity appears.
		showlist_tbdfxq();
	}

	public void onProviderDisabled(String arg0) {

	}

	public void onProviderEnabled(String arg0) {

	}

	public void onStatusChanged(String arg0, int arg1, Bundle arg2) {

	}

	private void showinfo(String flog) {
		// Shows the message for the long duration, centered on screen rather than at the default
		// bottom position.
		Toast toast = Toast.makeText(this, flog, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	protected void onPause() {

		super.onPause();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.layout.mainformenu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		case R.id.menu_fx: {
			// Sends a plain-text subject and body through a chooser titled with this activity's
			// title, so the user picks the receiving app.
			Intent i = new Intent(Intent.ACTION_SEND);
			i.setType("text/plain"); // 纯文本

			i.putExtra(Intent.EXTRA_SUBJECT, "山西电话Q吧");
			i.putExtra(Intent.EXTRA_TEXT,
					"电话Q吧，全省畅聊，免费注册，下载地址: http://203.0.113.10:97/down.aspx");
			startActivity(Intent.createChooser(i, getTitle()));

			break;
		}
		case R.id.menu_exit:

			// Closes only this activity; after the switch, every menu item still returns whatever
			// the superclass returns.
			finish();
			break;
		}

		return super.onOptionsItemSelected(item);
	}
}
