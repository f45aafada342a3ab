/*
 * Home screen: image buttons start the other screens, while registration routes the code 6100
 * through call. On creation it also asks a server whether a newer package exists. initHandle must
 * run before checkNewVersion, because the background thread started there posts message 1000 to
 * the handler it creates. When the reply contains ".apk" after its first character, the thread
 * stores it in sUrl, and the handler then shows, on the main thread, a dialog whose confirm button
 * opens sUrl with ACTION_VIEW. call and ReadCall follow the same CALLTS rule as the list screens.
 */
package com.example.phonechat;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.example.sxdhqb.tb;
import com.example.sxdhqb.yx;

public class mainform extends Activity {
	/**
	 * Created in initHandle on the main thread, so handleMessage runs there; the update thread
	 * uses it to hand control back to the UI.
	 */
	private Handler handler;
	/**
	 * Package link written by the update thread just before it sends message 1000, and read later
	 * by the dialog's confirm button.
	 */
	public String sUrl;
	
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainform);
		// Must run before checkNewVersion, whose thread sends through this handler.
		initHandle();
		
		checkNewVersion();
		
		ImageButton button_reg=(ImageButton)findViewById(R.id.main_reg);		
		button_reg.setOnClickListener(
				new Button.OnClickListener()
				{	public	void onClick(View v)
					{call("6100");}
				});
		
		ImageButton button_sz=(ImageButton)findViewById(R.id.main_sz);		
		button_sz.setOnClickListener(
				new Button.OnClickListener()
			  {	public	void onClick(View v)
			    {
			    	startActivity(new Intent(mainform.this, hysz.class));
			     } });
		
		ImageButton button_lts=(ImageButton)findViewById(R.id.main_lts);		
		button_lts.setOnClickListener(
				new Button.OnClickListener()
			  {	public	void onClick(View v)
			    {
			    	startActivity(new Intent(mainform.this, lts.class));
			     } });
		
		ImageButton button_ddp=(ImageButton)findViewById(R.id.main_ddp);		
		button_ddp.setOnClickListener(
				new Button.OnClickListener()
			  {	public	void onClick(View v)
			    {
			    	startActivity(new Intent(mainform.this, ddp.class));
			     } });
		
		ImageButton button_yx=(ImageButton)findViewById(R.id.main_yx);		
		button_yx.setOnClickListener(
				new Button.OnClickListener()
			  {	public	void onClick(View v)
			    {
			    	startActivity(new Intent(mainform.this, yx.class));
			     } });
		
		ImageButton button_tb=(ImageButton)findViewById(R.id.main_tb);		
		button_tb.setOnClickListener(
				new Button.OnClickListener()
			  {	public	void onClick(View v)
			    {
			    	startActivity(new Intent(mainform.this, tb.class));
			     } });
		
		ImageButton button_kg=(ImageButton)findViewById(R.id.main_kg);		
		button_kg.setOnClickListener(
				new Button.OnClickListener()
			  {	public	void onClick(View v)
			    {
			    	startActivity(new Intent(mainform.this, kg.class));
			     } });
		
		ImageButton button_mfty=(ImageButton)findViewById(R.id.main_mfty);		
		button_mfty.setOnClickListener(
				new Button.OnClickListener()
			  {	public	void onClick(View v)
			    {
			    	startActivity(new Intent(mainform.this, mfty.class));
			     } });
		
	}
	
	/*以拨号的方式打开相应的频道*/
	private void call(String fkey) {
		// Only an explicit "NO" in CALLTS dials directly; an unset value opens the call activity
		// with the code under key str.
		if (!this.ReadCall().equals("NO")) {
			Intent intent = new Intent(mainform.this, call.class);
			intent.putExtra("str", fkey);
			// 把str转发给下一个Activity
			startActivity(intent);
		} else {
			Intent i = new Intent(Intent.ACTION_CALL, Uri.parse("tel://"
					+ getString(R.string.phone).toString() + "," + "9"+ ","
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
			// Missing key or any exception leaves the empty string.
			msg = sharedPreferences.getString("CALLTS", "");
		} catch (Exception e) {

			Log.e("lwp", "读文件错误：" + e.getMessage());
		}
		return msg;
	}
	//向服务器查询是否有新版本
	private void checkNewVersion() {
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		String imei = "";
		try {
			// If getDeviceId throws or returns null, the exception is swallowed, imei stays empty
			// and the query is still sent.
			imei = tm.getDeviceId().toString();
		} catch (Exception e) {
		}
		// Example: with imei 123 the URL is serverip followed by "?imei=ltt3123&ver=" and the fver
		// string.
		final String uri = getString(R.string.serverip).toString()
				+ "?imei=ltt3" + imei + "&ver="
				+ getString(R.string.fver).toString();
		
		mylib.showmsg("lwp checkNewVersion url:" + uri);
		mylib.showmsg("lwp checkNewVersion url:" + getString(R.string.fver).toString());
		// 启动一个线程去处理数据加载
		new Thread() {
			// The request runs off the main thread, where Android does not allow network calls.
			public void run() {
				
				String Ret = mylib.HttpGet(uri);
				mylib.showmsg("lwp checkNewVersion:" + Ret);
				// Replies shorter than two characters are ignored; a longer one counts as a link
				// only if ".apk" appears after index 0, so "x.apk" passes at index 1 but a reply
				// starting with ".apk" does not.
				if (Ret.length()>=2){
					try {
						if (Ret.indexOf(".apk")>0) {												
								sUrl=Ret;
								handler.sendEmptyMessage(1000);
						}
					} catch (Exception e) {
					}
				}
			}
		}.start();
	}
	
	private void initHandle() {
		handler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				
				case 1000:
					// Skips the dialog if the user has already left, because a dialog cannot be
					// shown on a finishing activity.
					if (!isFinishing())
						openUpdateDialog();
					break;
				
				}
			}
		};
	}
	
	private void openUpdateDialog() {
		new AlertDialog.Builder(this)
				.setTitle("新版本更新")
				.setMessage("有新的版本是否现在更新?")
				.setPositiveButton("更新",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								mylib.showmsg("xiazai"+sUrl);
								// sUrl is the raw server reply, opened as-is by whatever app
								// handles the view intent.
								Uri uri = Uri.parse(sUrl); 
								Intent intent = new Intent(Intent.ACTION_VIEW,uri);
								startActivity(intent); 
							}
						})
				.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							// Cancel only dismisses the dialog; the check runs again the next time
							// onCreate runs.
							public void onClick(DialogInterface dialog,
									int which) {
								
							}
						})
				.show();
	}
	
	// 创建菜单
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		MenuInflater menuInflater = getMenuInflater();
		// Same menu resource as the list screens, with exit and share items.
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
		// Returns the superclass result after any handling above.
		return super.onOptionsItemSelected(item);
	}
}
