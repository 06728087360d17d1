/*
 * Reads and writes the notepad table through one shared instance whose public methods are
 * synchronized, so calls from different threads run one at a time. Its helper is set only by
 * onInit, which NotepadDao's constructor calls, so a Dao must be built before any query runs. Each
 * method asks the helper for a database, checks that it is open, runs one statement, then closes
 * the cursor and the database, so the next call opens it again. The five list and lookup reads
 * catch exceptions and return their default value. getCount and the three writes let exceptions
 * reach the caller.
 */
package com.belrador.attractinvestmentnote.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class NotepadDBManager {
	/**
	 * Null until onInit runs. Every query dereferences it without a check; only closeDB tests it
	 * for null.
	 */
	private DbOpenHelper dbHelper;

	/**
	 * Created eagerly when the class loads, so getInstance needs no lazy setup and always returns
	 * this same object.
	 */
	private static NotepadDBManager dbMgr = new NotepadDBManager();

	/**
	 * Called on every NotepadDao construction, replacing the helper with whatever
	 * DbOpenHelper.getInstance returns for this context. Unlike the public methods, it is not
	 * synchronized.
	 */
	void onInit(Context context) {
		dbHelper = DbOpenHelper.getInstance(context);
	}

	public static synchronized NotepadDBManager getInstance() {
		return dbMgr;
	}

	/**
	 * Does nothing when onInit has not yet run.
	 */
	public synchronized void closeDB() {
		if (dbHelper != null) {
			dbHelper.closeDB();
		}
	}

	/**
	 * Returns 0 when the database is not open. count(*) always yields exactly one row, so
	 * moveToFirst lands on it even when the table is empty.
	 */
	public synchronized long getCount() {
		long num = 0;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		if (db.isOpen()) {
			Cursor c = db.rawQuery("select count(*) as num from "
					+ NotepadDao.TABLE_NAME, null);
			c.moveToFirst();
			num = c.getLong(0);
			c.close();
			// Closing here means the next call to any method of this class reopens the database
			// through the helper.
			db.close();
		}
		return num;
	}

	/**
	 * Reads every row and takes the sid of the last one in cursor order. With no rows, moveToLast
	 * fails and getString throws, and the catch turns that into the empty-string result.
	 */
	public synchronized String getLastSid() {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		String lastIndex = "";
		if (db.isOpen()) {
			try {
				Cursor c = db.rawQuery("select * from "
						+ NotepadDao.TABLE_NAME, null);

				c.moveToLast();
				lastIndex = c.getString(c
						.getColumnIndex(NotepadDao.COLUMN_NAME_SID));
				c.close();
				db.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return lastIndex;
	}

	/**
	 * Binds sid as a query parameter. If several rows match, the loop keeps overwriting, so the
	 * last matching row's value is returned. Returns null when nothing matches or the database is
	 * closed.
	 */
	public synchronized String findSid(String sid) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		String searchSid = null;
		if (db.isOpen()) {
			try {
				Cursor c = db
						.rawQuery("select  * from " + NotepadDao.TABLE_NAME
								+ " where " + NotepadDao.COLUMN_NAME_SID
								+ " = ?", new String[] { sid });
				while (c.moveToNext()) {
					searchSid = c.getString(c
							.getColumnIndex(NotepadDao.COLUMN_NAME_SID));

				}
				c.close();
				db.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return searchSid;
	}

	/**
	 * Filters on the serversid column. As in findSid, the last matching row wins, and null means
	 * no match.
	 */
	public synchronized String findServerSid(String serversid) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		String searchServerSid = null;
		if (db.isOpen()) {
			try {
				Cursor c = db.rawQuery(
						"select  * from " + NotepadDao.TABLE_NAME + " where "
								+ NotepadDao.COLUMN_NAME_SERVER_SID + " = ?",
						new String[] { serversid });
				while (c.moveToNext()) {
					searchServerSid = c.getString(c
							.getColumnIndex(NotepadDao.COLUMN_NAME_SID));

				}
				c.close();
				db.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return searchServerSid;
	}

	/**
	 * Wraps str in % for a substring match, so "abc" matches "xabcx", and any % or _ inside str
	 * also acts as a wildcard. distinct compares whole rows, so the same company name stored in
	 * two notes is added twice.
	 */
	public synchronized List<String> getCompanyList(String str) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		List<String> companyList = new ArrayList<String>();

		if (db.isOpen()) {
			try {
				Cursor c = db.rawQuery("select distinct * from "
						+ NotepadDao.TABLE_NAME + " where "
						+ NotepadDao.COLUMN_NAME_COMPANYNAME + " like ?",
						new String[] { "%" + str + "%" });
				while (c.moveToNext()) {
					String companyName = c.getString(c
							.getColumnIndex(NotepadDao.COLUMN_NAME_COMPANYNAME));
					companyList.add(companyName);
				}
				c.close();
				db.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return companyList;
	}

	/**
	 * Adds one name per row in cursor order, keeping duplicates and null names. Returns an empty
	 * list when the table is empty or the database is closed.
	 */
	public synchronized List<String> getAllCompany() {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		List<String> companyList = new ArrayList<String>();
		if (db.isOpen()) {
			try {
				Cursor c = db.rawQuery("select * from "
						+ NotepadDao.TABLE_NAME, null);
				while (c.moveToNext()) {
					String companyName = c.getString(c
							.getColumnIndex(NotepadDao.COLUMN_NAME_COMPANYNAME));
					companyList.add(companyName);
				}
				c.close();
				db.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return companyList;
	}

	/**
	 * Builds one Notepad per row whose creatoruser equals createUser, newest modifytime first,
	 * copying each column through its matching setter. A null createUser is sent as the text
	 * "null" by String.valueOf.
	 */
	public synchronized List<Notepad> getNotePad(String createUser, int pageNo,
			int pageSize) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		List<Notepad> pads = new ArrayList<Notepad>();
		if (db.isOpen()) {
			try {

				Cursor c = db.rawQuery("select * from "
						+ NotepadDao.TABLE_NAME
						+ " where " + NotepadDao.COLUMN_NAME_CREATORUSER + "=?"
						+ " order by "
						+ NotepadDao.COLUMN_NAME_MODIFYTIME + " desc ",
						new String[] { String.valueOf(createUser) });
				while (c.moveToNext()) {
					Notepad pad = new Notepad();
					pad.setSid(c.getString(c
							.getColumnIndex(NotepadDao.COLUMN_NAME_SID)));
					pad.setServersid(c.getString(c
							.getColumnIndex(NotepadDao.COLUMN_NAME_SERVER_SID)));
					pad.setEnterprisename(c.getString(c
							.getColumnIndex(NotepadDao.COLUMN_NAME_COMPANYNAME)));
					pad.setEnterprisecontactname(c.getString(c
							.getColumnIndex(NotepadDao.COLUMN_NAME_CONTACTNAME)));
					pad.setEnterprisecontactphone(c.getString(c
							.getColumnIndex(NotepadDao.COLUMN_NAME_CONTACTPHONE)));
					pad.setSeedate(c.getString(c
							.getColumnIndex(NotepadDao.COLUMN_NAME_TIME)));
					pad.setSeeplace(c.getString(c
							.getColumnIndex(NotepadDao.COLUMN_NAME_ADDRESS)));
					pad.setSeepersonnel(c.getString(c
							.getColumnIndex(NotepadDao.COLUMN_NAME_YOURSIDE)));
					pad.setOurpersonnel(c.getString(c
							.getColumnIndex(NotepadDao.COLUMN_NAME_OURSIDE)));
					pad.setOurpersonnelsid(c.getString(c
							.getColumnIndex(NotepadDao.COLUMN_NAME_OURPERSONNELSID)));
					pad.setOurdeptsid(c.getString(c
							.getColumnIndex(NotepadDao.COLUMN_NAME_OURDEPTSID)));
					pad.setOurdeptname(c.getString(c
							.getColumnIndex(NotepadDao.COLUMN_NAME_OURDEPTNAME)));
					pad.setFilepath(c.getString(c
							.getColumnIndex(NotepadDao.COLUMN_NAME_FILEPATH)));
					pad.setFileupload(c.getString(c
							.getColumnIndex(NotepadDao.COLUMN_NAME_FILEUPLOAD)));
					pad.setCreatetime(c.getString(c
							.getColumnIndex(NotepadDao.COLUMN_NAME_CREATETIME)));
					pad.setModifytime(c.getString(c
							.getColumnIndex(NotepadDao.COLUMN_NAME_MODIFYTIME)));
					pad.setCreatorsid(c.getString(c
							.getColumnIndex(NotepadDao.COLUMN_NAME_CREATORSID)));
					pad.setCreatoruser(c.getString(c
							.getColumnIndex(NotepadDao.COLUMN_NAME_CREATORUSER)));
					pad.setCreatorusername(c.getString(c
							.getColumnIndex(NotepadDao.COLUMN_NAME_CREATORUSERNAME)));
					pad.setRequired(c.getString(c
							.getColumnIndex(NotepadDao.COLUMN_NAME_REQUIREMENT)));
					pad.setExplanation(c.getString(c
							.getColumnIndex(NotepadDao.COLUMN_NAME_CONTENT)));
					pad.setTheme(c.getString(c
							.getColumnIndex(NotepadDao.COLUMN_NAME_THEME)));
					pad.setEnterpriselable(c.getString(c
							.getColumnIndex(NotepadDao.COLUMN_NAME_ENTERPRISELABLE)));
					pad.setEnterpriseplate(c.getString(c
							.getColumnIndex(NotepadDao.COLUMN_NAME_ENTERPRISEPLATE)));
					pad.setTeam(c.getString(c
							.getColumnIndex(NotepadDao.COLUMN_NAME_TEAM)));
					pad.setOperation(c.getString(c
							.getColumnIndex(NotepadDao.COLUMN_NAME_OPERATION)));
					pad.setBusiness(c.getString(c
							.getColumnIndex(NotepadDao.COLUMN_NAME_BUSINESS)));
					pad.setScoredetails(c.getString(c
							.getColumnIndex(NotepadDao.COLUMN_NAME_SCOREDETAILS)));
					pad.setEnterprisesource(c.getString(c
							.getColumnIndex(NotepadDao.COLUMN_NAME_SOURCEENTERPRISE)));
					pads.add(pad);
				}
				c.close();
				db.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return pads;

	}

	/**
	 * Matches editId against the sid column as text, so 42 removes rows whose sid is "42". Returns
	 * the number of rows deleted, or -1 if the database was not open.
	 */
	public synchronized int deleteNotepad(long editId) {
		int result = -1;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (db.isOpen()) {
			result = db.delete(NotepadDao.TABLE_NAME, NotepadDao.COLUMN_NAME_SID
					+ " = ?", new String[] { String.valueOf(editId) });
			db.close();

		}
		return result;
	}

	/**
	 * Overwrites every listed column, sid included, in rows whose sid equals editId, using the
	 * values from newPad. Fields that are null in newPad are written as null. Returns the number
	 * of rows changed, or -1 when the database was not open.
	 */
	public synchronized int updateNotepad(long editId, Notepad newPad) {

		int result = -1;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (db.isOpen()) {

			ContentValues newEditValues = new ContentValues();
			newEditValues.put(NotepadDao.COLUMN_NAME_SID, newPad.getSid());

			newEditValues.put(NotepadDao.COLUMN_NAME_SERVER_SID,
					newPad.getServersid());

			newEditValues.put(NotepadDao.COLUMN_NAME_CREATORSID,
					newPad.getCreatorsid());

			newEditValues.put(NotepadDao.COLUMN_NAME_CREATORUSER,
					newPad.getCreatoruser());
			newEditValues.put(NotepadDao.COLUMN_NAME_CREATORUSERNAME,
					newPad.getCreatorusername());
			newEditValues.put(NotepadDao.COLUMN_NAME_CREATETIME,
					newPad.getCreatetime());
			newEditValues.put(NotepadDao.COLUMN_NAME_MODIFYTIME,
					newPad.getModifytime());

			newEditValues.put(NotepadDao.COLUMN_NAME_COMPANYNAME,
					newPad.getEnterprisename());
			newEditValues.put(NotepadDao.COLUMN_NAME_CONTACTNAME,
					newPad.getEnterprisecontactname());
			newEditValues.put(NotepadDao.COLUMN_NAME_CONTACTPHONE,
					newPad.getEnterprisecontactphone());
			newEditValues.put(NotepadDao.COLUMN_NAME_TIME, newPad.getSeedate());
			newEditValues.put(NotepadDao.COLUMN_NAME_ADDRESS,
					newPad.getSeeplace());
			newEditValues.put(NotepadDao.COLUMN_NAME_YOURSIDE,
					newPad.getSeepersonnel());
			newEditValues.put(NotepadDao.COLUMN_NAME_OURDEPTNAME,
					newPad.getOurdeptname());
			newEditValues.put(NotepadDao.COLUMN_NAME_OURDEPTSID,
					newPad.getOurdeptsid());
			newEditValues.put(NotepadDao.COLUMN_NAME_OURPERSONNELSID,
					newPad.getOurpersonnelsid());
			newEditValues.put(NotepadDao.COLUMN_NAME_OURSIDE,
					newPad.getOurpersonnel());
			newEditValues.put(NotepadDao.COLUMN_NAME_CONTENT,
					newPad.getExplanation());
			newEditValues.put(NotepadDao.COLUMN_NAME_REQUIREMENT,
					newPad.getRequired());
			newEditValues.put(NotepadDao.COLUMN_NAME_FILEUPLOAD,
					newPad.getFileupload());
			newEditValues.put(NotepadDao.COLUMN_NAME_FILEPATH,
					newPad.getFilepath());

			newEditValues.put(NotepadDao.COLUMN_NAME_THEME, newPad.getTheme());
			newEditValues.put(NotepadDao.COLUMN_NAME_ENTERPRISELABLE,
					newPad.getEnterpriselable());
			newEditValues.put(NotepadDao.COLUMN_NAME_ENTERPRISEPLATE,
					newPad.getEnterpriseplate());
			newEditValues.put(NotepadDao.COLUMN_NAME_TEAM, newPad.getTeam());

			newEditValues.put(NotepadDao.COLUMN_NAME_OPERATION,
					newPad.getOperation());
			newEditValues.put(NotepadDao.COLUMN_NAME_BUSINESS,
					newPad.getBusiness());
			newEditValues.put(NotepadDao.COLUMN_NAME_SCOREDETAILS,
					newPad.getScoredetails());
			newEditValues.put(NotepadDao.COLUMN_NAME_SOURCEENTERPRISE,
					newPad.getEnterprisesource());

			// 更新记事本
			result = db.update(NotepadDao.TABLE_NAME, newEditValues,
					NotepadDao.COLUMN_NAME_SID + " = ?",
					new String[] { String.valueOf(editId) });
			db.close();

		}
		return result;
	}

	/**
	 * Puts the same column set that updateNotepad writes, then inserts it. The result is the new
	 * row id from SQLiteDatabase.insert, which is -1 when the insert fails. It also stays -1 when
	 * the database is not open.
	 */
	public synchronized long saveNewPad(Notepad newPad) {

		long result = -1;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		boolean isOpen = db.isOpen();
		// Logs, under the blueimage tag, whether the writable database came back open.
		Log.i("blueimage", "saveNewPad, isOpen:" + isOpen);
		if (isOpen) {

			ContentValues values = new ContentValues();
			values.put(NotepadDao.COLUMN_NAME_SID, newPad.getSid());

			values.put(NotepadDao.COLUMN_NAME_SERVER_SID,
					newPad.getServersid());

			values.put(NotepadDao.COLUMN_NAME_CREATORSID,
					newPad.getCreatorsid());

			values.put(NotepadDao.COLUMN_NAME_CREATORUSER,
					newPad.getCreatoruser());
			values.put(NotepadDao.COLUMN_NAME_CREATORUSERNAME,
					newPad.getCreatorusername());
			values.put(NotepadDao.COLUMN_NAME_CREATETIME,
					newPad.getCreatetime());
			values.put(NotepadDao.COLUMN_NAME_MODIFYTIME,
					newPad.getModifytime());

			values.put(NotepadDao.COLUMN_NAME_COMPANYNAME,
					newPad.getEnterprisename());
			values.put(NotepadDao.COLUMN_NAME_CONTACTNAME,
					newPad.getEnterprisecontactname());
			values.put(NotepadDao.COLUMN_NAME_CONTACTPHONE,
					newPad.getEnterprisecontactphone());
			values.put(NotepadDao.COLUMN_NAME_TIME, newPad.getSeedate());
			values.put(NotepadDao.COLUMN_NAME_ADDRESS, newPad.getSeeplace());
			values.put(NotepadDao.COLUMN_NAME_YOURSIDE,
					newPad.getSeepersonnel());
			values.put(NotepadDao.COLUMN_NAME_OURDEPTNAME,
					newPad.getOurdeptname());
			values.put(NotepadDao.COLUMN_NAME_OURDEPTSID,
					newPad.getOurdeptsid());
			values.put(NotepadDao.COLUMN_NAME_OURPERSONNELSID,
					newPad.getOurpersonnelsid());
			values.put(NotepadDao.COLUMN_NAME_OURSIDE,
					newPad.getOurpersonnel());
			values.put(NotepadDao.COLUMN_NAME_CONTENT,
					newPad.getExplanation());
			values.put(NotepadDao.COLUMN_NAME_REQUIREMENT,
					newPad.getRequired());
			values.put(NotepadDao.COLUMN_NAME_FILEUPLOAD,
					newPad.getFileupload());
			values.put(NotepadDao.COLUMN_NAME_FILEPATH,
					newPad.getFilepath());

			values.put(NotepadDao.COLUMN_NAME_THEME, newPad.getTheme());
			values.put(NotepadDao.COLUMN_NAME_ENTERPRISELABLE,
					newPad.getEnterpriselable());
			values.put(NotepadDao.COLUMN_NAME_ENTERPRISEPLATE,
					newPad.getEnterpriseplate());
			values.put(NotepadDao.COLUMN_NAME_TEAM, newPad.getTeam());

			values.put(NotepadDao.COLUMN_NAME_OPERATION,
					newPad.getOperation());
			values.put(NotepadDao.COLUMN_NAME_BUSINESS,
					newPad.getBusiness());
			values.put(NotepadDao.COLUMN_NAME_SCOREDETAILS,
					newPad.getScoredetails());
			values.put(NotepadDao.COLUMN_NAME_SOURCEENTERPRISE,
					newPad.getEnterprisesource());
			result = db.insert(NotepadDao.TABLE_NAME, null, values);

			db.close();
		}
		return result;
	}
}
