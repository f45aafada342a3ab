/*
 * Builds a fixed five-row menu in a ListView and turns each tap into either a phone call or a
 * switch to another activity. onCreate inflates the layout, and then form_init binds the list to
 * an adapter and fills it through showlist_tb. After that, onCreate wires the three image buttons.
 * onItemClick matches the tapped row's title: the first row passes a code to call(), and the other
 * four open tbkbgs, tbrbxs, tbjdps or tbdfxq. call() reads a stored preference through ReadCall
 * and uses it to choose between dialing directly and handing the code to the call activity.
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

public class tb extends Activity implements OnItemClickListener {

	/**
	 * Row data shared by the adapter and onItemClick; each map holds the keys ItemTitle, ItemText
	 * and image, and list order equals row position.
	 */
	private ArrayList<HashMap<String, Object>> dataarray_tb;
	private SimpleAdapter Adapter_tb;
	private ListView listview_tb;
	Drawable marker;
	private String info;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tb);

		// Must follow setContentView, because form_init looks up the ListView by id in the
		// inflated layout.
		form_init();

		ImageButton button_tb_reg = (ImageButton) findViewById(R.id.main_tb_reg);
		button_tb_reg.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				call("6100");
			}
		});

		ImageButton button_tb_sz = (ImageButton) findViewById(R.id.main_tb_sz);
		button_tb_sz.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(tb.this,
						hysz.class);
				startActivity(intent);
			}
		});

		ImageButton button_tb_fan = (ImageButton) findViewById(R.id.main_tb_fan);
		button_tb_fan.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				finish();
			}
		});
	}

	private void showlist_tb() {

		try {
			// Clearing first keeps a repeated call from appending a second copy of the five rows.
			dataarray_tb.clear();

			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("ItemTitle", "语音笑话");
			map.put("ItemText", "");
			// SimpleAdapter binds this drawable resource id to the row's ImageView; ItemText stays
			// empty, so each row shows only a title and an icon.
			map.put("image", R.drawable.into_icon);
			dataarray_tb.add(map);

			map = new HashMap<String, Object>();
			map.put("ItemTitle", "恐怖故事");
			map.put("ItemText", "");
			map.put("image", R.drawable.into_icon);
			dataarray_tb.add(map);

			map = new HashMap<String, Object>();
			map.put("ItemTitle", "语音小说");
			map.put("ItemText", "");
			map.put("image", R.drawable.into_icon);
			dataarray_tb.add(map);

			map = new HashMap<String, Object>();
			map.put("ItemTitle", "经典评书");
			map.put("ItemText", "");
			map.put("image", R.drawable.into_icon);
			dataarray_tb.add(map);

			map = new HashMap<String, Object>();
			map.put("ItemTitle", "地方戏曲");
			map.put("ItemText", "");
			map.put("image", R.drawable.into_icon);
			dataarray_tb.add(map);

			// The adapter holds this same list object, so it must be told the contents changed
			// before the ListView draws the new rows.
			Adapter_tb.notifyDataSetChanged();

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
		// The titles compared below must match the ones added in showlist_tb exactly. A title
		// with no branch does nothing.
		if (lv == listview_tb) {
			// position indexes dataarray_tb directly, so the order used in showlist_tb decides
			// which map is read; for example, position 2 reads the third map added.
			item = dataarray_tb.get(position);
			String strszname = item.get("ItemTitle").toString();
			if (strszname.equals("语音笑话")) {
				call("3400");

			} else if (strszname.equals("恐怖故事")) {

				Intent intent = new Intent(tb.this,
						tbkbgs.class);
				startActivity(intent);

			}  else if (strszname.equals("语音小说")) {

				Intent intent = new Intent(tb.this,
						tbrbxs.class);
				startActivity(intent);
			}else if (strszname.equals("经典评书")) {

				Intent intent = new Intent(tb.this,
						tbjdps.class);
				startActivity(intent);
			}else if (strszname.equals("地方戏曲")) {

				Intent intent = new Intent(tb.this,
						tbdfxq.class);
				startActivity(intent);
			}
		}

	}

	private void call(String fkey) {
		// ReadCall yields an empty string when the key is absent or reading fails. Only a stored
		// value of exactly NO takes the direct-dial branch; anything else, including empty, goes
		// to the call activity.
		String fctl = ReadCall();
		if (fctl.equals("NO")) {
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel://"
					+ this.getString(R.string.phone).toString() + ",9," + fkey));
			startActivity(intent);
		} else {
			Intent intent_call = new Intent(this, call.class);

			// The code travels under the extra key str, which the receiving activity has to read
			// under the same name.
			intent_call.putExtra("str", fkey);
			startActivity(intent_call);

		}
	}

	private String ReadCall() {

		String strInfo = "";
		try {
			SharedPreferences settings = getSharedPreferences(
					"curr_usernum", Context.MODE_PRIVATE);
			strInfo = settings.getString("CALLTS", "");
		} catch (Exception e) {

			Log.e("lwp", "读文件错误：" + e.getMessage());
		}

		return strInfo;
	}

	// 初始化
	private void form_init() {

		dataarray_tb = new ArrayList<HashMap<String, Object>>();
		listview_tb = (ListView) findViewById(R.id.LV_tb);

		// Keys and view ids pair by index: ItemTitle fills R.id.ItemTitle, ItemText fills
		// R.id.ItemText, and image fills R.id.imageView1 in each row built from
		// R.layout.listitem_cy.
		Adapter_tb = new SimpleAdapter(this, dataarray_tb,
				R.layout.listitem_cy, new String[] { "ItemTitle", "ItemText",
						"image" }, new int[] { R.id.ItemTitle, R.id.ItemText,
						R.id.imageView1 });
		listview_tb.setAdapter(Adapter_tb);
		listview_tb.setOnItemClickListener(this);
		showlist_tb();
	}

	public void onProviderDisabled(String arg0) {

	}

	public void onProviderEnabled(String arg0) {

	}

	public void onStatusChanged(String arg0, int arg1, Bundle arg2) {

	}

	private void showinfo(String flog) {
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
			// Hands a plain-text subject and body to a chooser titled with this activity's title,
			// so the user picks the app that receives them.
			Intent i = new Intent(Intent.ACTION_SEND);
			i.setType("text/plain"); // 纯文本

			i.putExtra(Intent.EXTRA_SUBJECT, "山西电话Q吧");
			i.putExtra(Intent.EXTRA_TEXT,
					"电话Q吧，全省畅聊，免费注册，下载地址: http://203.0.113.10:97/down.aspx");
			startActivity(Intent.createChooser(i, getTitle()));

			break;
		}
		case R.id.menu_exit:

			// Closes only this activity; after the switch, every item still returns the superclass
			// result.
			finish();
			break;
		}

		return super.onOptionsItemSelected(item);
	}
}
