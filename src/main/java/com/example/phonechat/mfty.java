/*
 * Free-trial screen: a typed number or the fixed key "6100" is passed to call(), and a third
 * button closes the screen. call() reads CALLTS from the "curr_usernum" preferences and uses it to
 * choose between handing the key to the call screen and dialing it directly. The options menu
 * shares a download message or exits.
 */
package com.example.phonechat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

/** 免费体验：输入号码后拨号 */
public class mfty extends Activity {

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mfty);

		ImageButton button_call=(ImageButton)findViewById(R.id.mfty_call);
		button_call.setOnClickListener(
				new Button.OnClickListener()
				{	public	void onClick(View v)
					{
						// The text is trimmed, so a field holding only spaces counts as empty and
						// shows the prompt toast instead of dialing.
						String tel = ((EditText) findViewById(R.id.mfty_tel)).getText().toString().trim();
						if (tel.length() == 0) {
							showinfo("请输入要呼叫的号码");
						} else {
							call(tel);
						}
					}
				});

		ImageButton button_zchy=(ImageButton)findViewById(R.id.main_mfty_zchy);
		button_zchy.setOnClickListener(
				new Button.OnClickListener()
				{	public	void onClick(View v)
					{call("6100");}
				});

		ImageButton button_fanhui=(ImageButton)findViewById(R.id.mfty_fanhui);
		button_fanhui.setOnClickListener(
				new Button.OnClickListener()
			  {	public	void onClick(View v)
			    {
			    	finish();
			     } });
	}

	/*以拨号的方式打开相应的频道*/
	private void call(String fkey) {
		if (!this.ReadCall().equals("NO")) {
			Intent intent = new Intent(mfty.this, call.class);
			intent.putExtra("str", fkey);
			startActivity(intent);
		} else {
			Intent i = new Intent(Intent.ACTION_CALL, Uri.parse("tel://"
					+ getString(R.string.phone) + "," + "9"+ ","
					+ fkey));

			startActivity(i);
		}
	}
	private String ReadCall() {

		String msg = "";
		try {
			SharedPreferences sharedPreferences = getSharedPreferences(
					"curr_usernum", Context.MODE_PRIVATE);
			// Returns "" when CALLTS was never written, and the catch also leaves "", so a failed
			// read acts like an unset value.
			msg = sharedPreferences.getString("CALLTS", "");
		} catch (Exception e) {

			Log.e("lwp", "读文件错误：" + e.getMessage());
		}
		return msg;
	}

	private void showinfo(String flog) {
		Toast toast = Toast.makeText(this, flog, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	// 创建菜单
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		MenuInflater menuInflater = getMenuInflater();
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
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			String msg = "电话Q吧，全省畅聊，免费注册，下载地址: http://203.0.113.10:97/down.aspx";
			intent.putExtra(Intent.EXTRA_SUBJECT, "山西电话Q吧");
			intent.putExtra(Intent.EXTRA_TEXT, msg);
			startActivity(Intent.createChooser(intent, getTitle()));
			break;
		default:
			break;
		}
		// Both handled items still fall through to the superclass, and its result is returned for
		// every item.
		return super.onOptionsItemSelected(item);
	}
}
