/*
 * Static logging entry points; every body is empty, so calls produce no output.
 */
package com.pelvilia.game.citymotox.common;

public class Logger
{	
	public static void logInfo(String tag, String message)
	{
	}
	
	public static void logDebug(String tag, String message)
	{
	}
	
	public static void logException(String tag, Throwable t)
	{
	}
}
