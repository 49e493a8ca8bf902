/*
 * Wraps one private preferences file that holds seven string settings. Each getter reads its key
 * with a fixed fallback string, and each setter writes through one shared editor and commits at
 * once.
 */
package com.evmeza.video.sax;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class App4LifeAppSharedPrefrence
{
	public final SharedPreferences sharedPreferences;
	/**
	 * This editor is created once and reused by every setter, and each put is followed by commit,
	 * so no change is left pending between calls.
	 */
	public final SharedPreferences.Editor editor;

	@SuppressLint("CommitPrefEdits")
	public App4LifeAppSharedPrefrence(final Context context)
	{
		sharedPreferences = context.getSharedPreferences("ApplicationPrefrence", Context.MODE_PRIVATE);
		editor = sharedPreferences.edit();
		// The editor has no changes yet, so this apply writes nothing.
		editor.apply();
	}

	public String getPassVal()
	{
		// Until setPassVal has stored a value, this returns the fallback string, never null.
		return sharedPreferences.getString("pattern", "Unsafe");
	}

	public void setPassVal(final String pattern)
	{
		editor.putString("pattern", pattern);
		// commit writes synchronously on the calling thread, so the value is stored before the
		// method returns.
		editor.commit();
	}

	public String getChangePass()
	{
		return sharedPreferences.getString("ChangePassword", "GoToChange");
	}

	public void setChangePass(final String pattern)
	{
		editor.putString("ChangePassword", pattern);
		editor.commit();
	}

	public String getPattren()
	{
		return sharedPreferences.getString("code", "Removed");
	}

	public void setPattern(final String pattern)
	{
		editor.putString("code", pattern);
		editor.commit();
	}

	public String getPause2()
	{
		return sharedPreferences.getString("RadeoImgActyvity1", "OK");
	}

	public void setPause2(final String pause)
	{
		editor.putString("RadeoImgActyvity1", pause);
		editor.commit();
	}

	public String getLockState()
	{
		return sharedPreferences.getString("LockState", "LockState2");
	}

	public void setLockState(final String lockState)
	{
		editor.putString("LockState", lockState);
		editor.commit();
	}

	public String getVideoFocus()
	{
		return sharedPreferences.getString("Focus", "NoFocus");
	}

	public void setVideoFocus(final String focus)
	{
		editor.putString("Focus", focus);
		editor.commit();
	}

	public String getSdPath()
	{
		// The fallback is the text "null", not a Java null, so callers must compare strings to
		// detect an unset path.
		return sharedPreferences.getString("SdPath", "null");
	}

	public void setSdPath(final String sdPath)
	{
		editor.putString("SdPath", sdPath);
		editor.commit();
	}
}
