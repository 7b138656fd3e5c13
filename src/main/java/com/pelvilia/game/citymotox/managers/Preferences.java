package com.pelvilia.game.citymotox.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Process-wide settings store. init must run before save or load; until then prefs is null and
 * both throw NullPointerException.
 */
public class Preferences
{
	private static Preferences instance = null;
	
	private SharedPreferences prefs = null;
	
	public static Preferences getInstance()
	{
		if (instance == null)
		{
			instance = new Preferences();
		}
		
		return instance;
	}
	
	public void init(Context context)
	{
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
	}
	
	/**
	 * Saves a preference via key.
	 * Supported object types are: Boolean, Integer, Float, Long and String
	 * */
	public void save(String key, Object value)
	{
		SharedPreferences.Editor editor = prefs.edit();		
		
		if (value instanceof Boolean)
		{
			editor.putBoolean(key, (Boolean)value);
		}
		else if (value instanceof Integer)
		{
			editor.putInt(key, (Integer)value);
		}
		else if (value instanceof Float)
		{
			editor.putFloat(key, (Float)value);
		}
		else if (value instanceof Long)
		{
			editor.putLong(key, (Long)value);
		}
		else if (value instanceof String)
		{
			editor.putString(key, (String)value);
		}
		
		// Runs even when no branch matched, so a null or unsupported value writes nothing and the
		// key keeps its old value. commit blocks until written, and its result is ignored.
		editor.commit();
	}
	
	/**
	 * Load a preference value via the key.
	 * The object type of the provided default value has to be Boolean, Integer, Float, Long or String
	 * */
	public Object load(String key, Object def)
	{
		// The default's runtime type picks the getter, so a key stored under another type makes
		// SharedPreferences throw ClassCastException. The result is boxed; callers cast it back,
		// e.g. (Integer) load(k, 1).
		if (def instanceof Boolean)
		{
			return prefs.getBoolean(key, (Boolean)def);
		}
		else if (def instanceof Integer)
		{
			return prefs.getInt(key, (Integer)def);
		}
		else if (def instanceof Float)
		{
			return prefs.getFloat(key, (Float)def);
		}
		else if (def instanceof Long)
		{
			return prefs.getLong(key, (Long)def);
		}
		else if (def instanceof String)
		{
			return prefs.getString(key, (String)def);
		}
		else
		{
			// A null or unsupported default comes back unchanged, and the store is not read.
			return def;
		}
	}
}
