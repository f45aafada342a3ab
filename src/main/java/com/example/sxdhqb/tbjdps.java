/*
 * Shows a fixed list of thirty titled rows and turns each tap into a phone request identified by a
 * four-digit key. onCreate calls form_init, which builds the shared dataArray, binds it to the
 * ListView through a SimpleAdapter and fills it with showList. Three image buttons send a fixed
 * key, open a settings screen or close the screen. Every key goes through call, which reads the
 * CALLTS preference and either dials a tel URI directly or hands the key to the call activity. The
 * options menu offers exit and a plain-text share.
 */
package com.example.sxdhqb;

import android.app.Activity;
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

import com.example.phonechat.R;
import com.example.phonechat.call;
import com.example.phonechat.hysz;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The activity is its own item-click listener; form_init registers it on the list, so onItemClick
 * receives every row tap.
 */
public class tbjdps extends Activity implements android.widget.AdapterView.OnItemClickListener {
	
	/**
	 * Holds one HashMap per row, keyed ItemTitle, ItemText and image. The adapter reads this same
	 * list object, so it must be changed in place and never reassigned after form_init.
	 */
	private ArrayList<HashMap<String, Object>> dataArray;
	private SimpleAdapter adapter;
	private ListView listView;
	private String info;
	Drawable marker;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before form_init and the findViewById calls below, or those
		// lookups find no views.
		setContentView(R.layout.tbjdps);
        form_init();
        
        ImageButton button_jdps_reg =(ImageButton)this.findViewById(R.id.jdps_reg);
        button_jdps_reg.setOnClickListener(new android.view.View.OnClickListener() {			
			public void onClick(View v) {
				// The register button sends key 6100, outside the 3101 to 3130 range the list rows
				// use, through the same call path.
				call("6100");
			}
		});
        
		
        ImageButton button_jdps_sz =(ImageButton)this.findViewById(R.id.jdps_sz);
        button_jdps_sz.setOnClickListener(new android.view.View.OnClickListener() {			
			public void onClick(View v) {
				// Explicit intent with no extras; the settings screen opens on top, and this
				// activity stays on the back stack.
				Intent intent = new Intent();
				intent.setClass(tbjdps.this, hysz.class);
				startActivity(intent);
			}
		});
        
        ImageButton button_jdps_fan =(ImageButton)this.findViewById(R.id.jdps_fan);
        button_jdps_fan.setOnClickListener(new android.view.View.OnClickListener() {			
			public void onClick(View v) {
				// Closes only this screen and returns to whatever started it.
				finish();
			}
		});
        
	}

    private void showList() {
        try {
            // Clearing first lets showList run again without doubling the rows.
            dataArray.clear();
            HashMap<String, Object> map;

            // Each map's keys must match the from array in form_init. ItemText is always empty,
            // and every row shows the same icon, given as a resource id that SimpleAdapter loads
            // into the ImageView.
            map = new HashMap<String, Object>();
            map.put("ItemTitle", "明英烈");
            map.put("ItemText", "");
            map.put("image", R.drawable.into_icon);
            dataArray.add(map);

            map = new HashMap<String, Object>();
            map.put("ItemTitle", "隋唐演义");
            map.put("ItemText", "");
            map.put("image", R.drawable.into_icon);
            dataArray.add(map);

            map = new HashMap<String, Object>();
            map.put("ItemTitle", "隋唐演义续集");
            map.put("ItemText", "");
            map.put("image", R.drawable.into_icon);
            dataArray.add(map);

            map = new HashMap<String, Object>();
            map.put("ItemTitle", "铁伞怪侠");
            map.put("ItemText", "");
            map.put("image", R.drawable.into_icon);
            dataArray.add(map);

            map = new HashMap<String, Object>();
            map.put("ItemTitle", "百年风云");
            map.put("ItemText", "");
            map.put("image", R.drawable.into_icon);
            dataArray.add(map);

            map = new HashMap<String, Object>();
            map.put("ItemTitle", "大唐惊雷");
            map.put("ItemText", "");
            map.put("image", R.drawable.into_icon);
            dataArray.add(map);

            map = new HashMap<String, Object>();
            map.put("ItemTitle", "洪武剑侠图");
            map.put("ItemText", "");
            map.put("image", R.drawable.into_icon);
            dataArray.add(map);

            map = new HashMap<String, Object>();
            map.put("ItemTitle", "平原枪声");
            map.put("ItemText", "");
            map.put("image", R.drawable.into_icon);
            dataArray.add(map);

            map = new HashMap<String, Object>();
            map.put("ItemTitle", "风云龙虎会");
            map.put("ItemText", "");
            map.put("image", R.drawable.into_icon);
            dataArray.add(map);

            map = new HashMap<String, Object>();
            map.put("ItemTitle", "乱世枭雄");
            map.put("ItemText", "");
            map.put("image", R.drawable.into_icon);
            dataArray.add(map);

            map = new HashMap<String, Object>();
            map.put("ItemTitle", "三侠五义");
            map.put("ItemText", "");
            map.put("image", R.drawable.into_icon);
            dataArray.add(map);

            map = new HashMap<String, Object>();
            map.put("ItemTitle", "童林传");
            map.put("ItemText", "");
            map.put("image", R.drawable.into_icon);
            dataArray.add(map);

            map = new HashMap<String, Object>();
            map.put("ItemTitle", "千古功臣张学良");
            map.put("ItemText", "");
            map.put("image", R.drawable.into_icon);
            dataArray.add(map);

            map = new HashMap<String, Object>();
            map.put("ItemTitle", "太平天国");
            map.put("ItemText", "");
            map.put("image", R.drawable.into_icon);
            dataArray.add(map);

            map = new HashMap<String, Object>();
            map.put("ItemTitle", "包公上疏");
            map.put("ItemText", "");
            map.put("image", R.drawable.into_icon);
            dataArray.add(map);

            map = new HashMap<String, Object>();
            map.put("ItemTitle", "大唐侠女");
            map.put("ItemText", "");
            map.put("image", R.drawable.into_icon);
            dataArray.add(map);

            map = new HashMap<String, Object>();
            map.put("ItemTitle", "契丹萧太后");
            map.put("ItemText", "");
            map.put("image", R.drawable.into_icon);
            dataArray.add(map);

            map = new HashMap<String, Object>();
            map.put("ItemTitle", "岳飞传");
            map.put("ItemText", "");
            map.put("image", R.drawable.into_icon);
            dataArray.add(map);

            map = new HashMap<String, Object>();
            map.put("ItemTitle", "赵匡胤演义");
            map.put("ItemText", "");
            map.put("image", R.drawable.into_icon);
            dataArray.add(map);

            map = new HashMap<String, Object>();
            map.put("ItemTitle", "红楼梦");
            map.put("ItemText", "");
            map.put("image", R.drawable.into_icon);
            dataArray.add(map);

            map = new HashMap<String, Object>();
            map.put("ItemTitle", "五风朝阳刀");
            map.put("ItemText", "");
            map.put("image", R.drawable.into_icon);
            dataArray.add(map);

            map = new HashMap<String, Object>();
            map.put("ItemTitle", "呼家将");
            map.put("ItemText", "");
            map.put("image", R.drawable.into_icon);
            dataArray.add(map);

            map = new HashMap<String, Object>();
            map.put("ItemTitle", "朱元璋演绎");
            map.put("ItemText", "");
            map.put("image", R.drawable.into_icon);
            dataArray.add(map);

            map = new HashMap<String, Object>();
            map.put("ItemTitle", "努尔哈赤");
            map.put("ItemText", "");
            map.put("image", R.drawable.into_icon);
            dataArray.add(map);

            map = new HashMap<String, Object>();
            map.put("ItemTitle", "杨家将");
            map.put("ItemText", "");
            map.put("image", R.drawable.into_icon);
            dataArray.add(map);

            map = new HashMap<String, Object>();
            map.put("ItemTitle", "刘秀传");
            map.put("ItemText", "");
            map.put("image", R.drawable.into_icon);
            dataArray.add(map);

            map = new HashMap<String, Object>();
            map.put("ItemTitle", "水浒传");
            map.put("ItemText", "");
            map.put("image", R.drawable.into_icon);
            dataArray.add(map);

            map = new HashMap<String, Object>();
            map.put("ItemTitle", "水泊梁山");
            map.put("ItemText", "");
            map.put("image", R.drawable.into_icon);
            dataArray.add(map);

            map = new HashMap<String, Object>();
            map.put("ItemTitle", "海青天");
            map.put("ItemText", "");
            map.put("image", R.drawable.into_icon);
            dataArray.add(map);

            map = new HashMap<String, Object>();
            map.put("ItemTitle", "赤胆忠心");
            map.put("ItemText", "");
            map.put("image", R.drawable.into_icon);
            dataArray.add(map);

            // Tells the ListView to redraw from the refilled list; without it the rows added above
            // would not appear until the next layout pass.
            adapter.notifyDataSetChanged();
        }catch (Exception e){
            if(info.indexOf("加载听吧数据错误")>1)
                showinfo("加载听吧数据错误");
            else {
                e.printStackTrace();
                showinfo("加载听吧数据错误");
            }
        }

    }

	public void onProviderDisabled(String provider) {
		
	}

	public void onProviderEnabled(String provider) {
		
	}

	public void onStatusChanged(String provider, int status, Bundle extras) {
		
	}

    /**
     * Called for every row tap. pos indexes dataArray directly because the adapter shows that list
     * in order.
     */
    public void onItemClick(AdapterView<?> lv, View item, int pos, long arg3){
		if(lv == listView) {
            // The key is chosen by the row's title text, not its position, so each title here must
            // match its showList spelling exactly. Example: tapping the first row gives its title,
            // the first branch matches, and call receives 3101; the thirtieth row gives 3130.
            String state = dataArray.get(pos).get("ItemTitle").toString();
            if (state.equals("明英烈")) {
                call("3101");
            } else if (state.equals("隋唐演义")) {
                call("3102");
            } else if (state.equals("隋唐演义续集")) {
                call("3103");
            } else if (state.equals("铁伞怪侠")) {
                call("3104");
            } else if (state.equals("百年风云")) {
                call("3105");
            } else if (state.equals("大唐惊雷")) {
                call("3106");
            } else if (state.equals("洪武剑侠图")) {
                call("3107");
            } else if (state.equals("平原枪声")) {
                call("3108");
            } else if (state.equals("风云龙虎会")) {
                call("3109");
            } else if (state.equals("乱世枭雄")) {
                call("3110");
            } else if (state.equals("三侠五义")) {
                call("3111");
            } else if (state.equals("童林传")) {
                call("3112");
            } else if (state.equals("千古功臣张学良")) {
                call("3113");
            } else if (state.equals("太平天国")) {
                call("3114");
            } else if (state.equals("包公上疏")) {
                call("3115");
            } else if (state.equals("大唐侠女")) {
                call("3116");
            } else if (state.equals("契丹萧太后")) {
                call("3117");
            } else if (state.equals("岳飞传")) {
                call("3118");
            } else if (state.equals("赵匡胤演义")) {
                call("3119");
            } else if (state.equals("红楼梦")) {
                call("3120");
            } else if (state.equals("五风朝阳刀")) {
                call("3121");
            } else if (state.equals("呼家将")) {
                call("3122");
            } else if (state.equals("朱元璋演绎")) {
                call("3123");
            } else if (state.equals("努尔哈赤")) {
                call("3124");
            } else if (state.equals("杨家将")) {
                call("3125");
            } else if (state.equals("刘秀传")) {
                call("3126");
            } else if (state.equals("水浒传")) {
                call("3127");
            } else if (state.equals("水泊梁山")) {
                call("3128");
            } else if (state.equals("海青天")) {
                call("3129");
            } else if (state.equals("赤胆忠心")) {
                // A title with no matching branch falls through and the tap does nothing.
                call("3130");
            }

		}
    }

	/**
	 * Sends a key either as dial digits or through the call activity; both branches start a new
	 * activity and return at once.
	 */
	private void call(String fkey){
    	//是否外拨
		if(ReadCall().equals("NO")){	
			Intent i = new Intent("android.intent.action.CALL",
			Uri.parse("tel://" + getString(R.string.phone).toString()
						+","+ 9 +","+fkey));
				startActivity(i);		
		}else {
			// Any other preference value, including the empty default when CALLTS was never saved,
			// passes the key to the call activity as the str extra.
			Intent intent = new Intent(this,call.class);
			intent.putExtra("str",fkey);
			startActivity(intent);
		}
	}
	
	/**
	 * Returns the stored CALLTS value, or the empty string when it is absent or the read fails, so
	 * callers never get null.
	 */
	private String ReadCall(){
	 	String strCallTs ="";
	try {
	        // MODE_PRIVATE keeps the file readable only by this app; the curr_usernum file name
	        // must match wherever CALLTS is written.
	        SharedPreferences pref = getSharedPreferences("curr_usernum", MODE_PRIVATE);
	        strCallTs = pref.getString("CALLTS","");
	        
	} catch (Exception io) {
	     // A failed read is only logged, and the method still returns the empty string set above.
	     Log.e("lwp","读文件错误："+io.getMessage());
	}
	
	return strCallTs;
	}	
	

	
	/**
	 * Order matters: the list must exist before the adapter is built on it, and the ListView must
	 * be found before the adapter is attached.
	 */
	private void form_init(){
		dataArray = new ArrayList<HashMap<String, Object>>();
		
		listView = (ListView)findViewById(R.id.LV_jdps);
		// Maps the three row keys, in order, to the two text views and the image view of the row
		// layout.
		adapter = new SimpleAdapter(this, dataArray, R.layout.listitem_cy,
				new String[]{"ItemTitle", "ItemText","image"},
				new int[]{R.id.ItemTitle,R.id.ItemText,R.id.imageView1});
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		// Runs last so that adapter and listView are assigned before showList uses them.
		showList();
		
	}
	
	private void showinfo(String flog){
		// Long duration and centred placement make the message stand out over the list.
		Toast toast = Toast.makeText(tbjdps.this,
				flog, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
		
	}
	
	/**
	 * Both lifecycle methods only call the base class; this screen saves no state on pause or
	 * destroy.
	 */
	protected void onDestroy() {
	   super.onDestroy();
	}
    protected void onPause()
    {
		super.onPause();
	
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		// The menu is inflated from a resource under layout; returning true makes the menu show.
		getMenuInflater().inflate(R.layout.mainformenu, menu);
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {

        // Exit finishes this activity. Share builds a plain-text send intent and wraps it in a
        // chooser titled with the activity title, so the user always picks the target app.
        switch(item.getItemId()){

            case R.id.menu_exit:
				finish();
                break;
            case R.id.menu_fx:
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "山西电话Q吧");
                intent.putExtra(Intent.EXTRA_TEXT,
                        "电话Q吧，全省畅聊，免费注册，下载地址: http://203.0.113.27:97/down.aspx");
                startActivity(Intent.createChooser(intent, getTitle()));
                break;
            default:
                break;
        }

		// Every branch falls through to here, so the base class result is returned even after a
		// handled item.
		return super.onOptionsItemSelected(item);
	}
}
