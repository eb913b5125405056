// Stand-in (stubs/) for the QQ sign-in SDK's listener, which is not served.
package com.tencent.tauth;

public interface IUiListener {
	void onComplete(Object response);

	void onError(UiError error);

	void onCancel();
}
