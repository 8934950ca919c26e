// Stand-in for xUtils 2.x Selector: a query on one bean's table for DbUtils.findAll/findFirst, with
// one WHERE condition (value bound as a ? parameter) and an ORDER BY column. where and orderBy
// change this selector and return it.
package com.lidroid.xutils.db.sqlite;

public class Selector {
	private final Class<?> entityType;
	private String whereColumn;
	private String whereOp;
	private Object whereValue;
	private String orderByColumn;

	private Selector(Class<?> entityType) {
		this.entityType = entityType;
	}

	public static Selector from(Class<?> entityType) {
		return new Selector(entityType);
	}

	public Selector where(String columnName, String op, Object value) {
		this.whereColumn = columnName;
		this.whereOp = op;
		this.whereValue = value;
		return this;
	}

	public Selector orderBy(String columnName) {
		this.orderByColumn = columnName;
		return this;
	}

	public Class<?> getEntityType() {
		return entityType;
	}

	/** The WHERE clause without the keyword, e.g. "txt" = ?, or null when there is no condition. */
	public String getWhereClause() {
		if (whereColumn == null)
			return null;
		if (whereValue == null)
			return quote(whereColumn) + ("=".equals(whereOp.trim()) ? " IS NULL" : " " + whereOp + " NULL");
		return quote(whereColumn) + " " + whereOp + " ?";
	}

	/** The parameters bound to the ? of getWhereClause. */
	public String[] getWhereArgs() {
		if (whereColumn == null || whereValue == null)
			return null;
		Object value = whereValue;
		if (value instanceof Boolean)
			value = ((Boolean) value).booleanValue() ? 1 : 0;
		return new String[] { String.valueOf(value) };
	}

	public String getOrderBy() {
		return orderByColumn == null ? null : quote(orderByColumn);
	}

	static String quote(String identifier) {
		return "\"" + identifier.replace("\"", "\"\"") + "\"";
	}
}
