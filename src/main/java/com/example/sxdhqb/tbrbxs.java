/*
 * Shows a fixed list of thirty titles and, when one is tapped, dials a four-digit code tied to
 * that title. onCreate calls formInit, which attaches a SimpleAdapter to dataArray and then fills
 * that list through showList. A tap goes to onItemClick, which turns the title text into a code
 * and passes it to call. call reads the CALLTS preference on every use, so each dial either goes
 * straight to the phone dialer or is handed to the call activity. Three image buttons and an
 * options menu add a fixed code, another screen, sharing and closing.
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
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.example.phonechat.R;
import com.example.phonechat.call;
import com.example.phonechat.hysz;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 概述：听吧小说列表界面
 */
public class tbrbxs extends Activity implements
		AdapterView.OnItemClickListener {

	private String info;
	private ArrayList<HashMap<String, Object>> dataArray;// 装载列表数据的数组结构
	private SimpleAdapter adapter;// 视图适配器
	private ListView listView;// 列表视图
	Drawable marker;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tbrbxs);
		// formInit looks up the list view in the layout, so it has to run after setContentView;
		// run earlier, findViewById would find no view.
		formInit();
		
		ImageButton button_rbxs_reg = (ImageButton) findViewById(R.id.rbxs_reg);
		button_rbxs_reg.setOnClickListener(new View.OnClickListener() {
		
			@Override
			public void onClick(View view) {
				// This goes through the same routing as a list tap, so code 6100 also follows the
				// CALLTS preference.
				call("6100");
			}
			});
		
		
		ImageButton button_rbxs_sz = (ImageButton) findViewById(R.id.rbxs_sz);
		button_rbxs_sz.setOnClickListener(new View.OnClickListener() {
		
			@Override
			public void onClick(View view) {
				// This screen stays underneath on the back stack, so pressing back from hysz
				// returns here.
				startActivity(new Intent(tbrbxs.this, hysz.class));
				}
			});

		ImageButton button_rbxs_fan = (ImageButton) findViewById(R.id.rbxs_fan);
		button_rbxs_fan.setOnClickListener(new View.OnClickListener() {
		
			@Override
			public void onClick(View view) {
				// This closes only this screen and returns to whatever started it.
				finish();
			}
			});		
		
	}

	@Override
	protected void onPause() {
		// Nothing is saved here because the list is rebuilt from constants each time onCreate
		// runs.
		super.onPause();
	}

	/**
	 * 显示小说列表
	 */
	private void showList() {
		try {
			// Clearing first lets a repeat call rebuild the list instead of appending a second set
			// of thirty rows.
			dataArray.clear();
			// Each row gets its own new HashMap. Reusing one map would leave every row pointing at
			// the same object, so they would all show the last title.
			HashMap<String, Object> item = new HashMap<String, Object>();
			item.put("ItemTitle", "赵赶驴电梯奇遇记");
			// The empty ItemText leaves the second text view blank. The image value is a drawable
			// resource id, which SimpleAdapter binds to the ImageView.
			item.put("ItemText", "");
			item.put("image", R.drawable.into_icon);
			dataArray.add(item);

			
			item = new HashMap<String, Object>();
			item.put("ItemTitle", "下班抓紧谈恋爱");
			item.put("ItemText", "");
			item.put("image", R.drawable.into_icon);
			dataArray.add(item);

			item = new HashMap<String, Object>();
			item.put("ItemTitle", "浪漫满屋");
			item.put("ItemText", "");
			item.put("image", R.drawable.into_icon);
			dataArray.add(item);
			
			item = new HashMap<String, Object>();
			item.put("ItemTitle", "双面胶");
			item.put("ItemText", "");
			item.put("image", R.drawable.into_icon);
			dataArray.add(item);

			item = new HashMap<String, Object>();
			item.put("ItemTitle", "达芬奇密码");
			item.put("ItemText", "");
			item.put("image", R.drawable.into_icon);
			dataArray.add(item);

			item = new HashMap<String, Object>();
			item.put("ItemTitle", "贫嘴张大民的幸福生活");
			item.put("ItemText", "");
			item.put("image", R.drawable.into_icon);
			dataArray.add(item);
			
			item = new HashMap<String, Object>();
			item.put("ItemTitle", "爸爸，我怀了你的孩子");
			item.put("ItemText", "");
			item.put("image", R.drawable.into_icon);
			dataArray.add(item);

			item = new HashMap<String, Object>();
			item.put("ItemTitle", "骆驼祥子");
			item.put("ItemText", "");
			item.put("image", R.drawable.into_icon);
			dataArray.add(item);

			item = new HashMap<String, Object>();
			item.put("ItemTitle", "太阳照在桑干河上");
			item.put("ItemText", "");
			item.put("image", R.drawable.into_icon);
			dataArray.add(item);
			
			item = new HashMap<String, Object>();
			item.put("ItemTitle", "平凡的世界");
			item.put("ItemText", "");
			item.put("image", R.drawable.into_icon);
			dataArray.add(item);

			item = new HashMap<String, Object>();
			item.put("ItemTitle", "绿卡");
			item.put("ItemText", "");
			item.put("image", R.drawable.into_icon);
			dataArray.add(item);
			
			item = new HashMap<String, Object>();
			item.put("ItemTitle", "离婚");
			item.put("ItemText", "");
			item.put("image", R.drawable.into_icon);
			dataArray.add(item);

			item = new HashMap<String, Object>();
			item.put("ItemTitle", "狼图腾");
			item.put("ItemText", "");
			item.put("image", R.drawable.into_icon);
			dataArray.add(item);

			item = new HashMap<String, Object>();
			item.put("ItemTitle", "天网");
			item.put("ItemText", "");
			item.put("image", R.drawable.into_icon);
			dataArray.add(item);
			
			item = new HashMap<String, Object>();
			item.put("ItemTitle", "活着");
			item.put("ItemText", "");
			item.put("image", R.drawable.into_icon);
			dataArray.add(item);

			item = new HashMap<String, Object>();
			item.put("ItemTitle", "滋女生日记");
			item.put("ItemText", "");
			item.put("image", R.drawable.into_icon);
			dataArray.add(item);
			
			item = new HashMap<String, Object>();
			item.put("ItemTitle", "会有天使替我爱你");
			item.put("ItemText", "");
			item.put("image", R.drawable.into_icon);
			dataArray.add(item);

			item = new HashMap<String, Object>();
			item.put("ItemTitle", "水晶时代");
			item.put("ItemText", "");
			item.put("image", R.drawable.into_icon);
			dataArray.add(item);
			
			item = new HashMap<String, Object>();
			item.put("ItemTitle", "我和妓女的合租生活");
			item.put("ItemText", "");
			item.put("image", R.drawable.into_icon);
			dataArray.add(item);

			item = new HashMap<String, Object>();
			item.put("ItemTitle", "一个陌生女人的来信");
			item.put("ItemText", "");
			item.put("image", R.drawable.into_icon);
			dataArray.add(item);
			
			item = new HashMap<String, Object>();
			item.put("ItemTitle", "樱桃错");
			item.put("ItemText", "");
			item.put("image", R.drawable.into_icon);
			dataArray.add(item);

			item = new HashMap<String, Object>();
			item.put("ItemTitle", "与空姐同居的日子");
			item.put("ItemText", "");
			item.put("image", R.drawable.into_icon);
			dataArray.add(item);
			
			item = new HashMap<String, Object>();
			item.put("ItemTitle", "鬼吹灯之精绝古城");
			item.put("ItemText", "");
			item.put("image", R.drawable.into_icon);
			dataArray.add(item);

			item = new HashMap<String, Object>();
			item.put("ItemTitle", "福尔摩斯探案");
			item.put("ItemText", "");
			item.put("image", R.drawable.into_icon);
			dataArray.add(item);
			
			item = new HashMap<String, Object>();
			item.put("ItemTitle", "中国刑侦1号案");
			item.put("ItemText", "");
			item.put("image", R.drawable.into_icon);
			dataArray.add(item);

			item = new HashMap<String, Object>();
			item.put("ItemTitle", "黑冰");
			item.put("ItemText", "");
			item.put("image", R.drawable.into_icon);
			dataArray.add(item);
			
			item = new HashMap<String, Object>();
			item.put("ItemTitle", "一只绣花鞋");
			item.put("ItemText", "");
			item.put("image", R.drawable.into_icon);
			dataArray.add(item);

			item = new HashMap<String, Object>();
			item.put("ItemTitle", "鬼話连篇");
			item.put("ItemText", "");
			item.put("image", R.drawable.into_icon);
			dataArray.add(item);
			
			item = new HashMap<String, Object>();
			item.put("ItemTitle", "凶画");
			item.put("ItemText", "");
			item.put("image", R.drawable.into_icon);
			dataArray.add(item);

			item = new HashMap<String, Object>();
			item.put("ItemTitle", "三减一等于几");
			item.put("ItemText", "");
			item.put("image", R.drawable.into_icon);
			dataArray.add(item);
			
			// The adapter was attached to dataArray before these rows were added, so the ListView
			// only redraws with them after this notify.
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
			if (info.indexOf("加载听吧数据错误") > 1) {
				showInfo("加载听吧数据错误");
			} else {
				e.printStackTrace();
				showInfo("加载听吧数据错误");
			}
		}
	}

	/**
	 * 列表点击事件
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Each title maps to a dial code by its exact text, not by its position. The codes 3201 to
		// 3230 follow the order of the list built in showList. A title renamed there without
		// changing its branch here makes the tap do nothing.
		if (parent == listView) {
			// The position indexes dataArray directly because the adapter shows that list in order
			// and no header rows are added.
			HashMap<String, Object> map = dataArray.get(position);
			// Every row built in showList holds a String under "ItemTitle", so toString here
			// never sees a missing key.
			String sztem = map.get("ItemTitle").toString();
			if (sztem.equals("赵赶驴电梯奇遇记")) {
				call("3201");
			} else if(sztem.equals("下班抓紧谈恋爱")){
				call("3202");
			} else if (sztem.equals("浪漫满屋")) {
				call("3203");
			} else if (sztem.equals("双面胶")){
				call("3204");
			} else if(sztem.equals("达芬奇密码")){
				call("3205");
			} else if(sztem.equals("贫嘴张大民的幸福生活")){
				call("3206");
			} else if(sztem.equals("爸爸，我怀了你的孩子")){
				call("3207");
			} else if(sztem.equals("骆驼祥子")){
				call("3208");
			} else if(sztem.equals("太阳照在桑干河上")){
				call("3209");
			} else if(sztem.equals("平凡的世界")){
				call("3210");
			} else if(sztem.equals("绿卡")){
				call("3211");
			} else if(sztem.equals("离婚")){
				call("3212");
			} else if(sztem.equals("狼图腾")){
				call("3213");
			} else if(sztem.equals("天网")){
				call("3214");
			} else if(sztem.equals("活着")){
				call("3215");
			} else if(sztem.equals("滋女生日记")){
				call("3216");
			} else if(sztem.equals("会有天使替我爱你")){
				call("3217");
			} else if(sztem.equals("水晶时代")){
				call("3218");
			} else if(sztem.equals("我和妓女的合租生活")){
				call("3219");
			} else if(sztem.equals("一个陌生女人的来信")){
				call("3220");
			} else if(sztem.equals("樱桃错")){
				call("3221");
			} else if(sztem.equals("与空姐同居的日子")){
				call("3222");
			} else if(sztem.equals("鬼吹灯之精绝古城")){
				call("3223");
			} else if(sztem.equals("福尔摩斯探案")){
				call("3224");
			} else if(sztem.equals("中国刑侦1号案")){
				call("3225");
			} else if(sztem.equals("黑冰")){
				call("3226");
			} else if(sztem.equals("一只绣花鞋")){
				call("3227");
			} else if(sztem.equals("鬼話连篇")){
				call("3228");
			} else if(sztem.equals("凶画")){
				call("3229");
			} else if(sztem.equals("三减一等于几")){
				call("3230");
			} 
		}
	}
	
	// 取配置文件的号码/短号进行拨号
	private void call(String key) {
		// The preference is read again on every tap, so a change to CALLTS made elsewhere applies
		// to the next dial without reopening this screen.
		String strbh = readCall();
		// Only the exact value "NO" takes the direct route. The empty string returned when the key
		// is missing or the read fails goes to the call activity.
		if (strbh.equals("NO")) {
			// ACTION_CALL places the call without a confirmation step and needs the CALL_PHONE
			// permission. Each comma is a dial pause, so for key "3205" the dialer calls the
			// configured number, waits, sends 9, waits, then sends 3205.
			Intent intent=new Intent("android.intent.action.CALL",Uri.parse("tel://"+this.getString(R.string.phone).toString()+",9,"+key));
			startActivity(intent);
		} else {
			Intent intent1 = new Intent(tbrbxs.this, call.class);
			// The call activity receives only the bare code under "str", with none of the
			// configured number or pause digits.
			intent1.putExtra("str", key);
			startActivity(intent1);
		}
	}
	
	private String readCall() {
		// The empty default also covers the case where getSharedPreferences throws, so callers
		// always get a non-null string to compare.
		String CALLTS = "";
		//定义SharedPreferences对象
		SharedPreferences settings; 
		try{
			// The file is opened in MODE_PRIVATE, and a missing CALLTS key yields the empty
			// default.
			settings = tbrbxs.this.getSharedPreferences("curr_usernum", Context.MODE_PRIVATE); 
			CALLTS = settings.getString("CALLTS", "");
			
		}catch(Exception e){
			// After a failure, CALLTS keeps its empty value and the caller falls into the
			// call-activity branch.
			Log.e("lwp", "读文件错误：" +e.getMessage());
		}
		return CALLTS;
	}

	/**
	 * 初始化建立数据结构
	 */
	private void formInit() {
		dataArray = new ArrayList<HashMap<String, Object>>();
		listView = (ListView) findViewById(R.id.LV_rbxs);
		// The key array and the id array pair up by index: ItemTitle to R.id.ItemTitle, ItemText
		// to R.id.ItemText, image to R.id.imageView1. The adapter keeps this dataArray instance,
		// so showList must change this same list rather than assign a new one.
		adapter = new SimpleAdapter(this, dataArray, R.layout.listitem_cy,
				new String[] { "ItemTitle", "ItemText", "image" }, new int[] {
						R.id.ItemTitle, R.id.ItemText, R.id.imageView1 });
		listView.setAdapter(adapter);
		// The activity itself is the listener. onItemClick still checks that parent is this list
		// view before it reads a row.
		listView.setOnItemClickListener(this);// 列表设置监听事件
		// This runs only after the adapter is attached, because showList calls
		// notifyDataSetChanged on it.
		showList();
	}

	@Override
	protected void onDestroy() {
		// This only passes through to the superclass, since the activity holds nothing of its own
		// to release.
		super.onDestroy();
	}

	/*
	 * 短暂提示
	 */
	private void showInfo(String info) {
		// The parameter has the same name as the info field and hides it, so the toast shows the
		// text that was passed in.
		Toast toast = Toast.makeText(this, info, Toast.LENGTH_LONG);
		// Gravity.CENTER with zero offsets places the message in the middle of the screen rather
		// than at the default bottom position.
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();

	}

	/**
	 * Activity 菜单
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		// The menu resource is inflated into the menu the system passes in. Returning true makes
		// the menu show.
		menuInflater.inflate(R.layout.mainformenu, menu);
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_fx:
			// The share sends plain text with a subject and a body. Apps that accept ACTION_SEND
			// with text/plain are offered in the chooser.
			Intent intent = new Intent(Intent.ACTION_SEND);   
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_SUBJECT, "山西电话Q吧");
			intent.putExtra(Intent.EXTRA_TEXT, "电话Q吧，全省畅聊，免费注册，下载地址: http://203.0.113.27:97/down.aspx");
			// The chooser uses the activity's title as its heading, and the user has to pick a
			// target every time.
			startActivity(Intent.createChooser(intent, getTitle()));
			break;
		case R.id.menu_exit:
			// Closing the screen from the menu has the same effect as the back image button.
			finish();
			break;
		}
		// Both handled cases still fall through to the superclass call, and its result is what the
		// menu system receives.
		return super.onOptionsItemSelected(item);
	}

	public void onProviderDisabled(String provider) {
	}

	public void onProviderEnabled(String provider) {
	}

	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

}
