// Stand-in for SMSSDK's EventHandler: registered with SMSSDK.registerEventHandler, it hears the result
// of each SMS verification event through afterEvent, called on a worker thread.
package cn.smssdk;

public class EventHandler {

	public void afterEvent(int event, int result, Object data) {
	}
}
