/*
 * Collects clauses through chained setters and assembles them into one SQL string only in execute,
 * which runs it on the named database. Joins, WHERE terms and ORDER BY terms accumulate in call
 * order. The arguments list follows the ? placeholders in that same order.
 */
package com.dralatix.core.database;

import android.database.Cursor;

import com.dralatix.core.QPContext;

import java.util.ArrayList;
import java.util.List;

/** Builds a SELECT step by step; setWhereClause values are bound as parameters. */
public class QPDatabaseQuery {
	public enum JOIN_TYPE { INNER_JOIN }

	private final QPContext dbContext;
	private final String dbName;
	private final List<String> arguments = new ArrayList<>();
	private String select;
	private String distinct = "";
	private String from;
	private String joins = "";
	private String where = "";
	private String orderBy = "";

	public QPDatabaseQuery(QPContext dbContext, String dbName) {
		this.dbContext = dbContext;
		this.dbName = dbName;
	}

	public static String lowerFunction(String column) {
		return "lower(" + column + ")";
	}

	public QPDatabaseQuery setSelect(String select) {
		this.select = select;
		return this;
	}

	public QPDatabaseQuery addDistinct() {
		distinct = "DISTINCT ";
		return this;
	}

	public QPDatabaseQuery setFrom(String from) {
		this.from = from;
		return this;
	}

	public QPDatabaseQuery setJoinClause(JOIN_TYPE type, String table, String column) {
		// Joins on the same column name in the FROM table, which is read at this call, so setFrom
		// must come first. With FROM Events, (INNER_JOIN, "EventSpeakerLinks", "eventId") appends
		// " INNER JOIN EventSpeakerLinks ON EventSpeakerLinks.eventId = Events.eventId".
		return setJoinClause(type, table, column, from, column);
	}

	public QPDatabaseQuery setJoinClause(JOIN_TYPE type, String table, String column, String otherTable, String otherColumn) {
		joins += String.format(" %s %s ON %s.%s = %s.%s", type.name().replace('_', ' '), table, table, column, otherTable, otherColumn);
		return this;
	}

	public QPDatabaseQuery setWhereClause(String column, String value) {
		arguments.add(value);
		return setWhere(column + " = ?");
	}

	/**
	 * Appends raw SQL and adds no argument, so any value written here is not bound.
	 */
	public QPDatabaseQuery setWhere(String sql) {
		where += (where.isEmpty() ? " WHERE " : " AND ") + sql;
		return this;
	}

	public QPDatabaseQuery setWhereOr(String... terms) {
		return setWhere("(" + String.join(" OR ", terms) + ")");
	}

	public QPDatabaseQuery setOrderByWithOverride(String term, String table) {
		// Puts the table before the column, even inside a function. "lower(lastName)" with
		// "Speakers" has '(' at index 5, so column is 6 and the term becomes
		// "lower(Speakers.lastName)". A plain "startTime" gives index 0 and "Events.startTime".
		int column = term.indexOf('(') + 1;
		orderBy += (orderBy.isEmpty() ? " ORDER BY " : ", ") + term.substring(0, column) + table + "." + term.substring(column);
		return this;
	}

	/** A "*" selects the FROM table's columns alone, so no joined column hides one. */
	public Cursor execute() {
		String sql = "SELECT " + distinct + ("*".equals(select) ? from + ".*" : select) + " FROM " + from + joins + where + orderBy;
		return dbContext.getDatabase(dbName).rawQuery(sql, arguments.toArray(new String[0]));
	}
}
