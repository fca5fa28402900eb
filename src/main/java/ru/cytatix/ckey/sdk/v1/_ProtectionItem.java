/*
 * Holds a named protection entry made of a byte array stored as password plus an integer size. It
 * converts to and from JSON, where the bytes travel as a hex string under the key salt. It is
 * Serializable and declares a fixed serialVersionUID.
 */
package ru.cytatix.ckey.sdk.v1;

import java.io.Serializable;

import org.json.JSONObject;

final class _ProtectionItem implements Serializable
{
	private final static String TAG = "ProtectionItem";
	private final static long serialVersionUID = 6789036479757621L;

	private byte[] password;
	private String name;
	private int size;

	public void changeName(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	/**
	 * Returns the stored array itself, so any change the caller makes to it also changes this
	 * item.
	 */
	public byte[] getPassword()
	{
		return password;
	}

	public int getSize()
	{
		return size;
	}

	public void setPassword(byte[] password)
	{
		this.password = password;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public JSONObject toJSON()
	{
		try
		{
			JSONObject pi = new JSONObject();

			pi.put("salt", _ByteConverter.byteToHex(password));
			pi.put("name", name);
			pi.put("size", size);

			return pi;
		}
		catch (Exception e)
		{
			// Any exception while filling the object is logged here, and the method then returns
			// null.
			_LogSystem.e(TAG, "Caught exception while getting JSON for protection item", e);
		}

		return null;
	}

	@Override
	public String toString() {
		// Reports only whether a password is set, never its bytes.
		return "_ProtectionItem{" +
				"name='" + name + '\'' +
				", size=" + size +
				", password saved: " + (password != null) +
				'}';
	}

	public _ProtectionItem(byte[] password, int size)
	{
		this.password = password;
		this.size = size;
	}

	private _ProtectionItem()
	{

	}

	public static _ProtectionItem importFromJSON(JSONObject protection)
	{
		// Null input is logged and gives null. A missing or JSON-null salt yields a null password,
		// but a missing name or size makes getString or getInt throw; that exception is logged and
		// also gives null.
		if (protection == null)
		{
			_LogSystem.e(TAG, "Failed to import protection item from null");

			return null;
		}

		try
		{
			_ProtectionItem item = new _ProtectionItem();

			if ((protection.has("salt")) && (!protection.isNull("salt")))
			{
				item.password = _ByteConverter.hexStr2Bytes(protection.getString("salt"));
			}
			else
			{
				item.password = null;
			}

			item.name = protection.getString("name");
			item.size = protection.getInt("size");

			return item;
		}
		catch (Exception e)
		{
			_LogSystem.e(TAG, "Failed to import protection item from JSON",
					e
			);
		}

		return null;
	}
}
