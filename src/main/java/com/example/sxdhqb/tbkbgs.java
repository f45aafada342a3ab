/*
 * Shows a fixed list of titled entries and, when one is tapped, either dials a phone number
 * directly or opens the call screen, passing a numeric key tied to that title. onCreate runs
 * form_init, which binds a SimpleAdapter to a list held in a field and fills it through
 * showlist_tbkbgs. onItemClick reads the tapped entry's title, picks its key and hands it to call.
 * call then reads a stored preference to choose between direct dialing and the call activity. The
 * toolbar buttons and the options menu add a fixed registration key, a settings screen, sharing
 * and exit.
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

public class tbkbgs extends Activity implements
		OnItemClickListener {
	Drawable marker;
	private String info;
	private SimpleAdapter Adapter_tbkbgs;
	private ArrayList<HashMap<String, Object>> dataarray_tbkbgs;

	private ListView listview_tbkbgs;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tbkbgs);
		// form_init looks up the ListView, so it has to run after setContentView has inflated the
		// layout.
		form_init();

		ImageButton button_kbgs_reg = (ImageButton) findViewById(R.id.kbgs_reg);
		button_kbgs_reg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The registration button uses the fixed key 6100 and goes through the same call
				// path as the list entries.
				call("6100");
				
			}
		});
		
		ImageButton button_kbgs_sz = (ImageButton) findViewById(R.id.kbgs_sz);
		button_kbgs_sz.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent_sz = new Intent(tbkbgs.this,
						hysz.class);
				startActivity(intent_sz);
			}
		});// 设置

		ImageButton button_kbgs_fan = (ImageButton) findViewById(R.id.kbgs_fan);
		button_kbgs_fan.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				tbkbgs.this.finish();
			}
		});// 返回

	}

	/**
	 * Rebuilds the list with nine entries, each with an empty ItemText and the same icon. Their
	 * order sets the keys 3501 to 3509 used in onItemClick.
	 */
	private void showlist_tbkbgs() {

		try {
			// Clearing first means that a repeated call replaces the entries instead of adding a
			// second copy.
			dataarray_tbkbgs.clear();

			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("ItemTitle", "请不要画我的脸");
			map.put("ItemText", "");
			map.put("image", R.drawable.into_icon);// 添加图像资源的ID
			dataarray_tbkbgs.add(map);

			HashMap<String, Object> map1 = new HashMap<String, Object>();
			map1.put("ItemTitle", "深夜擦玻璃的手");
			map1.put("ItemText", "");
			map1.put("image", R.drawable.into_icon);// 添加图像资源的ID
			dataarray_tbkbgs.add(map1);
			
			HashMap<String, Object> map2 = new HashMap<String, Object>();
			map2.put("ItemTitle", "夜半传呼");
			map2.put("ItemText", "");
			map2.put("image", R.drawable.into_icon);// 添加图像资源的ID
			dataarray_tbkbgs.add(map2);

			HashMap<String, Object> map3 = new HashMap<String, Object>();
			map3.put("ItemTitle", "死者日记");
			map3.put("ItemText", "");
			map3.put("image", R.drawable.into_icon);// 添加图像资源的ID
			dataarray_tbkbgs.add(map3);

			HashMap<String, Object> map4 = new HashMap<String, Object>();
			map4.put("ItemTitle", "夺命冤魂");
			map4.put("ItemText", "");
			map4.put("image", R.drawable.into_icon);// 添加图像资源的ID
			dataarray_tbkbgs.add(map4);

			HashMap<String, Object> map5 = new HashMap<String, Object>();
			map5.put("ItemTitle", "神秘的309寝室");
			map5.put("ItemText", "");
			map5.put("image", R.drawable.into_icon);// 添加图像资源的ID
			dataarray_tbkbgs.add(map5);

			HashMap<String, Object> map6 = new HashMap<String, Object>();
			map6.put("ItemTitle", "午夜12点的电话");
			map6.put("ItemText", "");
			map6.put("image", R.drawable.into_icon);// 添加图像资源的ID
			dataarray_tbkbgs.add(map6);

			HashMap<String, Object> map7 = new HashMap<String, Object>();
			map7.put("ItemTitle", "红色的绣花鞋");
			map7.put("ItemText", "");
			map7.put("image", R.drawable.into_icon);// 添加图像资源的ID
			dataarray_tbkbgs.add(map7);

			HashMap<String, Object> map9 = new HashMap<String, Object>();
			map9.put("ItemTitle", "你不是要见我吗？");
			map9.put("ItemText", "");
			map9.put("image", R.drawable.into_icon);// 添加图像资源的ID
			dataarray_tbkbgs.add(map9);
			// The adapter wraps this same list, so it only redraws once it is notified after all
			// the adds.
			Adapter_tbkbgs.notifyDataSetChanged();
		} catch (Exception e) {
			// Both branches show the same load-error toast. Only the second also prints the stack
			// trace.
			if (info.indexOf("加载听吧数据错误") > 1) {
				showinfo("加载听吧数据错误");
			} else {
				e.printStackTrace();
				showinfo("加载听吧数据错误");
			}

		}

	}

	@Override
	public void onItemClick(AdapterView<?> lv, View iv, int position, long id) {
		// Only clicks from this activity's own list are handled.
		if (lv == listview_tbkbgs)// 听吧跳转，进入详细页面
		{
			
			// The position indexes the backing list directly, which works because the adapter
			// shows that list in the same order.
			HashMap<String, Object> item_tbkbgs = dataarray_tbkbgs.get(position);

			String itemtitle = item_tbkbgs.get("ItemTitle").toString();
			
			// Dispatch is by exact title text, so each title here must match the one added in
			// showlist_tbkbgs. A title with no match does nothing. Keys 3501 to 3509 follow
			// the list order.
			if (itemtitle.equals("请不要画我的脸")) {
				call("3501");
			} else if (itemtitle.equals("深夜擦玻璃的手")) {
				call("3502");
			} else if (itemtitle.equals("夜半传呼")) {
				call("3503");
			} else if (itemtitle.equals("死者日记")) {
				call("3504");
			} else if (itemtitle.equals("夺命冤魂")) {
				call("3505");
			} else if (itemtitle.equals("神秘的309寝室")) {
				call("3506");
			} else if (itemtitle.equals("午夜12点的电话")) {
				call("3507");
			} else if (itemtitle.equals("红色的绣花鞋")) {
				call("3508");
			} else if (itemtitle.equals("你不是要见我吗？")) {
				call("3509");
			} 
		}
	}

	/**
	 * Sends the key either straight to the dialer or to the call activity, depending on the stored
	 * CALLTS setting.
	 */
	private void call(String fkey) {
		String ists = ReadCall();

		// Only the exact value "NO" dials directly. An empty value from ReadCall, whether from a
		// missing key or a read failure, goes to the call activity.
		if (ists.equals("NO")) {
			Intent intent = new Intent("android.intent.action.CALL", Uri
					.parse("tel://" + this.getString(R.string.phone).toString()
							+ "," + "9," + fkey));
			startActivity(intent);
		} else {
			Intent intent = new Intent(this, call.class);
			// The call activity receives the key as the "str" extra.
			intent.putExtra("str", fkey);
			startActivity(intent);
		}
	}

	/**
	 * Reads CALLTS from the private "curr_usernum" preferences, returning an empty string when the
	 * key is absent or the read throws.
	 */
	private String ReadCall() {
		SharedPreferences settings;
		String tts = "";

		try {
			settings = getSharedPreferences("curr_usernum", Context.MODE_PRIVATE);
			tts = settings.getString("CALLTS", "");
		} catch (Exception e) {
			Log.e("lwp", "读文件错误：" + e.getMessage());
			tts = "";
		}

		return tts;

	}

	/**
	 * The order matters: the list must exist before the adapter wraps it, and the adapter must be
	 * set before showlist_tbkbgs notifies it.
	 */
	private void form_init() {
		dataarray_tbkbgs = new ArrayList<HashMap<String, Object>>();
		listview_tbkbgs = (ListView) findViewById(R.id.LV_kbgs);// 绑定ListView

		// 生成适配器的Item和动态数组对应的元素
		Adapter_tbkbgs = new SimpleAdapter(this, dataarray_tbkbgs,// 数据源
				R.layout.listitem_cy,// ListItem的XML实现
				// 动态数组与ImageItem对应的子项
				new String[] { "ItemTitle", "ItemText", "image" },
				// ImageItem的XML文件里面的一个ImageView,两个TextView ID
				new int[] { R.id.ItemTitle, R.id.ItemText, R.id.imageView1 });
		// 添加并且显示
		listview_tbkbgs.setAdapter(Adapter_tbkbgs);

		// Routes row taps to onItemClick above.
		listview_tbkbgs.setOnItemClickListener(this);
		// Filling runs last because showlist_tbkbgs calls notifyDataSetChanged on the adapter
		// created above.
		showlist_tbkbgs();
	}

	/**
	 * Shows a long toast centered on the screen, used for load errors.
	 */
	private void showinfo(String flog) {
		Toast toast = Toast.makeText(this, flog, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	public void onProviderEnabled(String provider) {
	}

	public void onProviderDisabled(String provider) {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	};

	@Override
	protected void onPause() {
		super.onPause();

	};

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.layout.mainformenu, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Unhandled item IDs fall through to the superclass result below.
		switch (item.getItemId()) {

		case R.id.menu_fx:
			// Shares a plain-text message through a chooser that uses the activity title as its
			// prompt.
			Intent intent=new Intent(Intent.ACTION_SEND);   
			intent.setType("text/plain");   
	        intent.putExtra(Intent.EXTRA_SUBJECT, "山西电话Q吧");   
	        intent.putExtra(Intent.EXTRA_TEXT, "电话Q吧，全省畅聊，免费注册，下载地址: http://203.0.113.27:97/down.aspx");	        
	        startActivity(Intent.createChooser(intent, getTitle()));
			break;

		case R.id.menu_exit:
			this.finish();
			break;
		
		}

		// Both handled cases still return the superclass result rather than true.
		return super.onOptionsItemSelected(item);
	}

}
