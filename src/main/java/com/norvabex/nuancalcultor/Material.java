/*
 * Holds one row of the woods table as a Serializable value, so ResultClickListener can pass it in
 * a Bundle to Details. fromCursor reads every remaining row of a cursor into a list, looking each
 * column up by name. The getters then expose the ten attribute scores, the two tags, the type, the
 * name and the owned flag.
 */
package com.norvabex.nuancalcultor;

import android.database.Cursor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class Material implements Serializable {
	private String table;
	private String name;
	private int id;
	private int star;
	/**
	 * Attribute scores, one for each woods column of the same name. queryRanked sums these columns
	 * to rank owned items.
	 */
	private int huali, jianyue, youya, huopo, chengshu, keai, xinggan, qingchun,
			qingliang, baonuan;
	private String tag1, tag2;
	private String type;
	private boolean have;

	/**
	 * Reads from the cursor's current position onward with moveToNext, so pass a cursor that is
	 * still before its first row. An empty cursor gives an empty list. The cursor is not closed
	 * here; getById closes it afterwards. Every column named below must be in the query, which is
	 * why getById selects *.
	 */
	public static List<Material> fromCursor(Cursor cursor) {

		List<Material> materials = new ArrayList<>();

		while (cursor.moveToNext()) {
			Material material = new Material();
			material.id = cursor.getInt(cursor.getColumnIndex("id"));
			material.baonuan = cursor.getInt(cursor
					.getColumnIndex("baonuan"));
			material.qingchun = cursor.getInt(cursor
					.getColumnIndex("qingchun"));
			material.huali = cursor.getInt(cursor.getColumnIndex("huali"));
			material.jianyue = cursor.getInt(cursor
					.getColumnIndex("jianyue"));
			material.huopo = cursor.getInt(cursor.getColumnIndex("huopo"));
			material.chengshu = cursor.getInt(cursor
					.getColumnIndex("chengshu"));
			material.keai = cursor.getInt(cursor.getColumnIndex("keai"));
			material.xinggan = cursor.getInt(cursor
					.getColumnIndex("xinggan"));
			material.qingliang = cursor.getInt(cursor
					.getColumnIndex("qingliang"));
			material.youya = cursor.getInt(cursor.getColumnIndex("youya"));
			material.name = cursor.getString(cursor.getColumnIndex("name"));
			material.type = cursor.getString(cursor.getColumnIndex("type"));
			material.tag1 = cursor.getString(cursor.getColumnIndex("tag1"));
			material.tag2 = cursor.getString(cursor.getColumnIndex("tag2"));
			// Any value other than 1 counts as not owned; for example, 0 gives false.
			if (cursor.getInt(cursor.getColumnIndex("have")) == 1) {
				material.have = true;
			} else {
				material.have = false;
			}
			materials.add(material);

		} 
		return materials;

	}

	public final String getName() {
		return name;
	}

	public final boolean isHave() {
		return have;
	}

	public final String getType() {
		return type;
	}

	public final String getTag1() {
		return tag1;
	}

	public final int getHuali() {
		return huali;
	}

	public final int getJianyue() {
		return jianyue;
	}

	public final int getYouya() {
		return youya;
	}

	public final int getHuopo() {
		return huopo;
	}

	public final int getChengshu() {
		return chengshu;
	}

	public final int getKeai() {
		return keai;
	}

	public final int getXinggan() {
		return xinggan;
	}

	public final int getQingchun() {
		return qingchun;
	}

	public final int getQingliang() {
		return qingliang;
	}

	public final int getBaonuan() {
		return baonuan;
	}

	public final String getTag2() {
		return tag2;
	}

	/**
	 * table and star are not filled by fromCursor, so for rows built there they print as null and
	 * 0.
	 */
	@Override
	public final String toString() {
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append("Materials{table='").append(table).append('\'')
				.append(", name='").append(name).append('\'').append(", id=")
				.append(id).append(", star=").append(star).append(", huali=")
				.append(huali).append(", jianyue=").append(jianyue)
				.append(", youya=").append(youya).append(", huopo=")
				.append(huopo).append(", chengshu=").append(chengshu)
				.append(", keai=").append(keai).append(", xinggan=")
				.append(xinggan).append(", qingchun=").append(qingchun)
				.append(", qingliang=").append(qingliang).append(", baonuan=")
				.append(baonuan).append(", tag1='").append(tag1).append('\'')
				.append(", tag2='").append(tag2).append('\'')
				.append(", Type='").append(type).append("',have ")
				.append(have).append("'}");
		return stringBuffer.toString();
	}
}
