/*
 * Shows a fixed list of five song channels and turns a tap on a row, or on the registration
 * button, into a four-digit channel code handed to call. onCreate inflates the layout and then
 * runs form_init, which binds the row list to a SimpleAdapter and fills it through showlist_kg.
 * onItemClick later reads the tapped row's title to pick its code. call reads the CALLTS
 * preference on every request: only the exact value "NO" makes it dial the service number
 * directly, and any other value, including a missing one, opens the call activity with the code as
 * an extra.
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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

public class kg extends Activity implements AdapterView.OnItemClickListener{

	private String info;
	private ListView listView;
	/**
	 * Backing rows for the list, each map keyed by ItemTitle, ItemText and image as in the
	 * adapter's from array; the adapter reads this same list object, so edits appear once
	 * notifyDataSetChanged runs.
	 */
	private ArrayList<HashMap<String, Object>> dataArray;
	private SimpleAdapter adapter;
	Drawable marker;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before form_init and the findViewById calls below, which look up views in this
		// layout.
		setContentView(R.layout.kg);
		
		form_init();
		ImageButton button_kg_reg=(ImageButton)findViewById(R.id.main_kg_reg);		
		// Registration sends the fixed code 6100 through call, the same code the other screens use
		// for their registration button.
		button_kg_reg.setOnClickListener(
				new Button.OnClickListener()
				{	public	void onClick(View v)
					{call("6100");}
				});
		
		ImageButton button_kg_sz=(ImageButton)findViewById(R.id.main_kg_sz);		
		button_kg_sz.setOnClickListener(
				new Button.OnClickListener()
			  {	public	void onClick(View v)
			    {
			    	// Starts hysz with no extras.
			    	startActivity(new Intent(kg.this, hysz.class));
			     } });
		
		ImageButton button_kg_fan=(ImageButton)findViewById(R.id.main_kg_fan);		
		button_kg_fan.setOnClickListener(
				new Button.OnClickListener()
			  {	public	void onClick(View v)
			    {
			    	// Closes this screen and returns to whatever activity started it.
			    	finish();
			     } });
	}

	private void showlist_kg() {
		try {
			// Clearing first keeps a repeated call from appending a second copy of the five rows.
			dataArray.clear();

			HashMap<String, Object> map = new HashMap<String, Object>();
			// Titles here must match the strings compared in onItemClick exactly, because the
			// click handler chooses the channel code by title, not by row position.
			map.put("ItemTitle", "新歌速递");
			map.put("ItemText", "");
			map.put("image", R.drawable.into_icon);
			dataArray.add(map);
			//===============================================
			HashMap<String, Object> map1 = new HashMap<String, Object>();
			map1.put("ItemTitle", "正在流行");
			map1.put("ItemText", "");
			map1.put("image", R.drawable.into_icon);
			dataArray.add(map1);
			//===============================================
			HashMap<String, Object> map2 = new HashMap<String, Object>();
			map2.put("ItemTitle", "经典好歌");
			map2.put("ItemText", "");
			map2.put("image", R.drawable.into_icon);
			dataArray.add(map2);
			//===============================================
			HashMap<String, Object> map3 = new HashMap<String, Object>();
			map3.put("ItemTitle", "歌曲KLOK");
			map3.put("ItemText", "");
			map3.put("image", R.drawable.into_icon);
			dataArray.add(map3);
			//===============================================
			HashMap<String, Object> map4 = new HashMap<String, Object>();
			map4.put("ItemTitle", "戏曲KLOK");
			map4.put("ItemText", "");
			map4.put("image", R.drawable.into_icon);
			dataArray.add(map4);
			//===============================================
			//每次改变动态数组的内容之后都要调用一次adapter.notifyDataSetChanged()来更新视图的显示
			adapter.notifyDataSetChanged();

		} catch (Exception e) {
			// Both branches show the same toast; only the second also prints the stack trace.
			if (info.indexOf("加载听吧数据错误") > 1) {
				showinfo("加载听吧数据错误");
			} else {
				e.printStackTrace();
				showinfo("加载听吧数据错误");

			}		}

	}

	public void onProviderDisabled(String provider) {
	}

	public void onProviderEnabled(String provider) {

	}

	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	//点击列表每行的事件
	@Override
	public void onItemClick(AdapterView<?> lv, View item, int position, long id) {
		// Reacts only to clicks coming from this screen's own list.
		if (lv == listView) {
			// Example: tapping the third row yields its title, which maps to code 5300; a title
			// with no matching branch does nothing.
			String title = dataArray.get(position).get("ItemTitle").toString();
			if (title.equals("新歌速递")) {
				call("5100");
			} else if (title.equals("正在流行")) {
				call("5200");
			} else if (title.equals("经典好歌")) {
				call("5300");
			} else if (title.equals("歌曲KLOK")) {
				call("5400");
			} else if (title.equals("戏曲KLOK")) {
				call("5500");
			} 
						
		}
	}
	/*以拨号的方式打开相应的频道*/
	private void call(String fkey) {
		// ReadCall returns an empty string when CALLTS was never stored, so only an explicit "NO"
		// reaches the direct dialing branch.
		if (!this.ReadCall().equals("NO")) {
			// The channel code travels to the call activity under the extra key str.
			Intent intent = new Intent(kg.this, call.class);
			intent.putExtra("str", fkey);
			// 把str转发给下一个Activity
			startActivity(intent);
		} else {
			Intent i = new Intent(Intent.ACTION_CALL, Uri.parse("tel://"
					+ getString(R.string.phone).toString() + "," + "9" + ","
					+ fkey));

			startActivity(i);
		}
	}
	private String ReadCall() {

		String msg = "";
		try {
			// 取得sharedPreferences对象，Context.MODE_PRIVATE表示只有本程序能访问此文件
			SharedPreferences sharedPreferences = getSharedPreferences(
					"curr_usernum", Context.MODE_PRIVATE);
			// Yields an empty string when the key is absent; any exception is logged and also
			// leaves the empty string.
			msg = sharedPreferences.getString("CALLTS", "");
		} catch (Exception e) {

			Log.e("lwp", "读文件错误：" + e.getMessage());
		}
		return msg;
	}

	private void form_init() {
		dataArray = new ArrayList<HashMap<String, Object>>();
		listView = (ListView) findViewById(R.id.LV_kg);

		// The three from keys map in order onto the three view ids of each listitem_cy row.
		adapter = new SimpleAdapter(this, dataArray, R.layout.listitem_cy,
				new String[] { "ItemTitle", "ItemText","image" },
				new int[] { R.id.ItemTitle, R.id.ItemText,R.id.imageView1 });
		// 下面这一步必须的 进行最后的绑定
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		// Filled only after the adapter exists, because showlist_kg calls notifyDataSetChanged on
		// it.
		showlist_kg();
	}

	private void showinfo(String flog) {
		Toast toast = Toast.makeText(this, flog, Toast.LENGTH_LONG);
		// Centred on screen instead of the default bottom position.
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	@Override
	protected void onDestroy() {
		// 关闭Activity时的回调方法
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	// 创建菜单
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		MenuInflater menuInflater = getMenuInflater();
		// Loads the menu whose menu_exit and menu_fx items are handled in onOptionsItemSelected.
		menuInflater.inflate(R.layout.mainformenu, menu);
		return true;
	}

	// 选择菜单
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_exit:
			finish();
			break;
		case R.id.menu_fx:
			Intent intent = new Intent(Intent.ACTION_SEND); // 启动分享发送的属性
			intent.setType("text/plain"); // 分享发送的数据类型
			String msg = "电话Q吧，全省畅聊，免费注册，下载地址: http://203.0.113.10:97/down.aspx";
			intent.putExtra(Intent.EXTRA_SUBJECT, "山西电话Q吧"); // 分享的主题
			intent.putExtra(Intent.EXTRA_TEXT, msg); // 分享的内容
			// The chooser lets the user pick the app that receives the share text.
			startActivity(Intent.createChooser(intent, getTitle())); // 目标应用选择对话框的标题
			break;
		default:
			break;
		}
		// Handled items still go on to the superclass, whose result is returned.
		return super.onOptionsItemSelected(item);
	}

}
