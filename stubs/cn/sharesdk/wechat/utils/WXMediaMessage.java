// Stand-in for ShareSDK WXMediaMessage: a message WeChat hands to the app (never made here: no WeChat
// client is installed).
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {
}
