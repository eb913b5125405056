/*
 * A button tap sends the two fields to the login address, and the reply decides whether the page
 * closes. The reply must pass a JSON check before it is parsed. Only a result code of "200" that
 * comes with a user object counts as success: the user is saved through MyApplication and
 * RESULT_OK is returned. Every other outcome leaves the page open with a short message.
 */
package com.sollevik.etdxsp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.sollevik.etdxsp.R;
import com.sollevik.etdxsp.app.constans.HttpConstants;
import com.sollevik.etdxsp.application.MyApplication;
import com.sollevik.etdxsp.bean.ResponseData;
import com.sollevik.etdxsp.bean.User;
import com.sollevik.etdxsp.util.GsonUtil;
import com.sollevik.etdxsp.util.JsonValidator;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * 登录: 服务器认可后保存登录信息, RESULT_OK
 */
public class LoginActivity extends BaseActivity {
	private EditText phone, pwd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_activity);
		phone = (EditText) findViewById(R.id.login_phone);
		pwd = (EditText) findViewById(R.id.login_pwd);
		findViewById(R.id.login_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				login(phone.getText().toString(), pwd.getText().toString());
			}
		});
	}

	/**
	 * The password is final because the response handler, which runs later, copies it onto the
	 * returned user.
	 */
	private void login(String telphone, final String password) {
		new AsyncHttpClient().post(HttpConstants.login, HttpConstants.login(telphone, password), new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int i, Header[] headers, byte[] bytes) {
				String str = new String(bytes);
				// Checked before Gson parsing, so malformed text shows a message instead of
				// reaching fromJson.
				if (!new JsonValidator().validate(str)) {
					Toast.makeText(LoginActivity.this, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
					return;
				}
				ResponseData data = GsonUtil.fromJson(str, ResponseData.class);
				if ("200".equals(data.getResultcode()) && data.getResultvalue().getUser() != null) {
					User user = data.getResultvalue().getUser();
					// The typed password is set on the user, so saveLoginInfo stores it along with
					// the other four fields.
					user.setPwd(password);
					MyApplication.getInstance().saveLoginInfo(user);
					setResult(RESULT_OK);
					finish();
				} else {
					Toast.makeText(LoginActivity.this, data.getResultmsg(), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
				Toast.makeText(LoginActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
			}
		});
	}
}
