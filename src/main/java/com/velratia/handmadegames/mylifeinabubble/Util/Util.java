package com.velratia.handmadegames.mylifeinabubble.Util;

import com.badlogic.gdx.utils.Base64Coder;

/**
 * The record file's own format: each character is mixed with a constant key, then the result is
 * written in Base64.
 */
public class Util {

	/**
	 * Applying the same XOR twice restores each character, so one key serves both directions.
	 */
	private static final char KEY = 'b';
	
	public static String encryptString(String text) {
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length; i++) chars[i] ^= KEY;
		return Base64Coder.encodeString(new String(chars));
	}
	
	public static String decryptString(String text) {
		// Decoding runs in the reverse order of encoding: Base64 is undone first, then the XOR.
		char[] chars = Base64Coder.decodeString(text).toCharArray();
		for (int i = 0; i < chars.length; i++) chars[i] ^= KEY;
		return new String(chars);
	}

}
