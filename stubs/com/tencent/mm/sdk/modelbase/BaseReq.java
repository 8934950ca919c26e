// Stand-in for WeChat SDK BaseReq: a request WeChat sends to the app (never made here: no WeChat
// client is installed).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
