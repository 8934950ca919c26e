// Stand-in for xUtils 2.x DbUtils: stores beans in Android's SQLite. The database is opened on
// context.getDatabasePath(name). A bean's table is named by @Table (else the bean's simple class
// name) and is created when missing, with an integer primary key "id" (the bean's id field or
// getId/setId, possibly inherited) plus one column per @Column field and per other field of a simple
// type (String, numbers, boolean), named after the field; List and other types are skipped. Rows are
// read back into new instances made with the no-arg constructor, fields set reflectively.
package com.lidroid.xutils;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

public class DbUtils {
	private static final String ID_COLUMN = "id";
	private static final Map<String, DbUtils> OPEN = new HashMap<String, DbUtils>();

	private final SQLiteDatabase database;
	private final Set<String> checkedTables = new HashSet<String>();

	public interface DbUpgradeListener {
		void onUpgrade(DbUtils db, int oldVersion, int newVersion);
	}

	private DbUtils(SQLiteDatabase database) {
		this.database = database;
	}

	/**
	 * Unlike xUtils, which gives this overload database version 1 and applies it as the versioned
	 * create does, this stub leaves the stored version unchanged, so a new database stays at
	 * version 0.
	 */
	public static DbUtils create(Context context, String dbName) {
		return open(context, dbName);
	}

	/**
	 * Opens the database and, when its stored version differs from dbVersion, calls the listener
	 * (not for a new database, whose version is 0) and stores dbVersion.
	 */
	public static DbUtils create(Context context, String dbName, int dbVersion, DbUpgradeListener listener) {
		DbUtils db = open(context, dbName);
		synchronized (db) {
			int oldVersion = db.database.getVersion();
			if (oldVersion != dbVersion) {
				// When an existing database's version changes and no listener is given, xUtils
				// drops all its tables; this stub keeps them and only stores the new version.
				if (oldVersion != 0 && listener != null)
					listener.onUpgrade(db, oldVersion, dbVersion);
				db.database.setVersion(dbVersion);
			}
		}
		return db;
	}

	private static synchronized DbUtils open(Context context, String dbName) {
		File file = context.getDatabasePath(dbName);
		String key = file.getAbsolutePath();
		DbUtils db = OPEN.get(key);
		if (db == null || !db.database.isOpen()) {
			File dir = file.getParentFile();
			if (dir != null && !dir.exists())
				dir.mkdirs();
			db = new DbUtils(SQLiteDatabase.openOrCreateDatabase(file, null));
			OPEN.put(key, db);
		}
		return db;
	}

	public synchronized void execNonQuery(String sql) throws DbException {
		try {
			database.execSQL(sql);
		} catch (Exception e) {
			throw new DbException(e);
		} finally {
			// the statement may have dropped or changed a table
			checkedTables.clear();
		}
	}

	public synchronized void save(Object entity) throws DbException {
		EntityInfo info = EntityInfo.of(entity.getClass());
		try {
			ensureTable(info);
			ContentValues values = new ContentValues();
			for (ColumnInfo column : info.columns) {
				Object value = column.field.get(entity);
				if (value != null)
					put(values, column.name, value);
			}
			Object id = info.getId(entity);
			boolean newId = id == null || ((Number) id).longValue() == 0;
			if (!newId)
				put(values, ID_COLUMN, id);
			long rowId = database.insertOrThrow(info.table, ID_COLUMN, values);
			// The new row id is written back into the bean here, which xUtils save does not do
			// (its saveBindingId does).
			if (newId)
				info.setId(entity, rowId);
		} catch (DbException e) {
			throw e;
		} catch (Exception e) {
			throw new DbException(e);
		}
	}

	public <T> List<T> findAll(Class<T> entityType) throws DbException {
		return findAll(Selector.from(entityType));
	}

	public synchronized <T> List<T> findAll(Selector selector) throws DbException {
		return query(selector, null);
	}

	public synchronized <T> T findFirst(Selector selector) throws DbException {
		List<T> list = query(selector, "1");
		return list.isEmpty() ? null : list.get(0);
	}

	public synchronized void deleteAll(Class<?> entityType) throws DbException {
		EntityInfo info = EntityInfo.of(entityType);
		try {
			// xUtils returns without touching the database when the bean's table is missing; this
			// stub creates the table instead.
			ensureTable(info);
			database.delete(info.table, null, null);
		} catch (DbException e) {
			throw e;
		} catch (Exception e) {
			throw new DbException(e);
		}
	}

	@SuppressWarnings("unchecked")
	private <T> List<T> query(Selector selector, String limit) throws DbException {
		EntityInfo info = EntityInfo.of(selector.getEntityType());
		List<T> result = new ArrayList<T>();
		Cursor cursor = null;
		try {
			// Where the bean's table does not exist, xUtils findAll returns null; this stub
			// creates the table first, so findAll then gives an empty list.
			ensureTable(info);
			StringBuilder sql = new StringBuilder("SELECT * FROM ").append(quote(info.table));
			if (selector.getWhereClause() != null)
				sql.append(" WHERE ").append(selector.getWhereClause());
			if (selector.getOrderBy() != null)
				sql.append(" ORDER BY ").append(selector.getOrderBy());
			if (limit != null)
				sql.append(" LIMIT ").append(limit);
			cursor = database.rawQuery(sql.toString(), selector.getWhereArgs());
			while (cursor.moveToNext())
				result.add((T) info.read(cursor));
		} catch (DbException e) {
			throw e;
		} catch (Exception e) {
			throw new DbException(e);
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return result;
	}

	private void ensureTable(EntityInfo info) throws DbException {
		if (checkedTables.contains(info.table))
			return;
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(info.table)).append(" (")
				.append(quote(ID_COLUMN)).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
		for (ColumnInfo column : info.columns) {
			sql.append(", ").append(quote(column.name)).append(' ').append(sqlType(column.field.getType()));
			if (column.defaultValue != null && column.defaultValue.length() > 0)
				sql.append(" DEFAULT '").append(column.defaultValue.replace("'", "''")).append('\'');
		}
		sql.append(')');
		try {
			database.execSQL(sql.toString());
		} catch (Exception e) {
			throw new DbException(e);
		}
		checkedTables.add(info.table);
	}

	private static String quote(String identifier) {
		return "\"" + identifier.replace("\"", "\"\"") + "\"";
	}

	private static boolean isSimple(Class<?> type) {
		return type == String.class || type == int.class || type == Integer.class || type == long.class || type == Long.class
				|| type == short.class || type == Short.class || type == byte.class || type == Byte.class
				|| type == float.class || type == Float.class || type == double.class || type == Double.class
				|| type == boolean.class || type == Boolean.class;
	}

	private static String sqlType(Class<?> type) {
		if (type == String.class)
			return "TEXT";
		if (type == float.class || type == Float.class || type == double.class || type == Double.class)
			return "REAL";
		return "INTEGER";
	}

	private static void put(ContentValues values, String column, Object value) {
		if (value instanceof String)
			values.put(column, (String) value);
		else if (value instanceof Integer)
			values.put(column, (Integer) value);
		else if (value instanceof Long)
			values.put(column, (Long) value);
		else if (value instanceof Short)
			values.put(column, (Short) value);
		else if (value instanceof Byte)
			values.put(column, (Byte) value);
		else if (value instanceof Float)
			values.put(column, (Float) value);
		else if (value instanceof Double)
			values.put(column, (Double) value);
		else if (value instanceof Boolean)
			values.put(column, ((Boolean) value).booleanValue() ? 1 : 0);
		else
			values.put(column, String.valueOf(value));
	}

	private static Object get(Cursor cursor, int index, Class<?> type) {
		if (cursor.isNull(index))
			return null;
		if (type == String.class)
			return cursor.getString(index);
		if (type == int.class || type == Integer.class)
			return cursor.getInt(index);
		if (type == long.class || type == Long.class)
			return cursor.getLong(index);
		if (type == short.class || type == Short.class)
			return cursor.getShort(index);
		if (type == byte.class || type == Byte.class)
			return (byte) cursor.getInt(index);
		if (type == float.class || type == Float.class)
			return cursor.getFloat(index);
		if (type == double.class || type == Double.class)
			return cursor.getDouble(index);
		if (type == boolean.class || type == Boolean.class)
			return cursor.getInt(index) != 0;
		return null;
	}

	/** Converts a row id to the type of the bean's id. */
	private static Object idValue(Class<?> type, long id) {
		if (type == long.class || type == Long.class)
			return id;
		return (int) id;
	}

	private static final class ColumnInfo {
		final String name;
		final Field field;
		final String defaultValue;

		ColumnInfo(String name, Field field, String defaultValue) {
			this.name = name;
			this.field = field;
			this.defaultValue = defaultValue;
		}
	}

	/** How one bean class maps onto its table. */
	private static final class EntityInfo {
		private static final Map<Class<?>, EntityInfo> CACHE = new HashMap<Class<?>, EntityInfo>();

		final Class<?> type;
		final String table;
		final List<ColumnInfo> columns = new ArrayList<ColumnInfo>();
		Field idField;
		Method idGetter;
		Method idSetter;

		static synchronized EntityInfo of(Class<?> type) {
			EntityInfo info = CACHE.get(type);
			if (info == null) {
				info = new EntityInfo(type);
				CACHE.put(type, info);
			}
			return info;
		}

		private EntityInfo(Class<?> type) {
			this.type = type;
			Table table = type.getAnnotation(Table.class);
			// xUtils names an unannotated table after the full class name with dots replaced by
			// underscores; this stub uses the simple name, so the two give different tables.
			this.table = table != null && table.name().length() > 0 ? table.name() : type.getSimpleName();
			Set<String> names = new HashSet<String>();
			names.add(ID_COLUMN);
			for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
				for (Field field : c.getDeclaredFields()) {
					int mod = field.getModifiers();
					if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic())
						continue;
					// xUtils also takes a field named _id, or one marked with its Id annotation,
					// as the id; this stub only looks for a field named id.
					if (field.getName().equals(ID_COLUMN)) {
						if (idField == null && isIdType(field.getType())) {
							field.setAccessible(true);
							idField = field;
						}
						continue;
					}
					if (!isSimple(field.getType()))
						continue;
					Column column = field.getAnnotation(Column.class);
					String name = column != null ? column.column() : field.getName();
					if (name.equals(ID_COLUMN) && idField == null && isIdType(field.getType())) {
						field.setAccessible(true);
						idField = field;
						continue;
					}
					if (!names.add(name))
						continue;
					field.setAccessible(true);
					columns.add(new ColumnInfo(name, field, column != null ? column.defaultValue() : null));
				}
			}
			if (idField == null) {
				try {
					Method getter = type.getMethod("getId");
					if (isIdType(getter.getReturnType())) {
						idGetter = getter;
						idSetter = type.getMethod("setId", getter.getReturnType());
					}
				} catch (NoSuchMethodException e) {
					// no id on the bean: the table still has its own id column
				}
			}
		}

		private static boolean isIdType(Class<?> t) {
			return t == int.class || t == Integer.class || t == long.class || t == Long.class;
		}

		Object getId(Object entity) throws Exception {
			if (idField != null)
				return idField.get(entity);
			if (idGetter != null)
				return idGetter.invoke(entity);
			return null;
		}

		void setId(Object entity, long id) throws Exception {
			if (idField != null)
				idField.set(entity, idValue(idField.getType(), id));
			else if (idSetter != null)
				idSetter.invoke(entity, idValue(idGetter.getReturnType(), id));
		}

		Object read(Cursor cursor) throws Exception {
			java.lang.reflect.Constructor<?> constructor = type.getDeclaredConstructor();
			constructor.setAccessible(true);
			Object entity = constructor.newInstance();
			int idIndex = cursor.getColumnIndex(ID_COLUMN);
			if (idIndex >= 0 && !cursor.isNull(idIndex))
				setId(entity, cursor.getLong(idIndex));
			for (ColumnInfo column : columns) {
				int index = cursor.getColumnIndex(column.name);
				if (index < 0)
					continue;
				Object value = get(cursor, index, column.field.getType());
				if (value != null)
					column.field.set(entity, value);
			}
			return entity;
		}
	}
}
