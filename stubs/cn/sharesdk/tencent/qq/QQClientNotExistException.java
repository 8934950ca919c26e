// Stand-in for ShareSDK QQClientNotExistException: the error a QQ action reports when the QQ client
// is not installed (the app tells it apart by its simple class name).
package cn.sharesdk.tencent.qq;

public class QQClientNotExistException extends Exception {
	private static final long serialVersionUID = 1L;

	public QQClientNotExistException() {
		super("QQ client is not installed");
	}
}
