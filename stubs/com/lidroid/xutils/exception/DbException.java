// Stand-in for xUtils 2.x DbException: the checked exception thrown by DbUtils when SQLite or the
// bean mapping fails.
package com.lidroid.xutils.exception;

public class DbException extends Exception {
	private static final long serialVersionUID = 1L;

	public DbException(String detailMessage) {
		super(detailMessage);
	}

	public DbException(Throwable cause) {
		super(cause);
	}
}
