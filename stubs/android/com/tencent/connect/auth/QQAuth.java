// Stand-in (stubs/) for the QQ sign-in SDK's QQAuth, which is not served: the app only keeps a field of this type.
package com.tencent.connect.auth;

public class QQAuth {
}
