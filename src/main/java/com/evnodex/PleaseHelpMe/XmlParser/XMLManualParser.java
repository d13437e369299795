/*
 * Scans the text with indexOf instead of a parser. getTags walks forward from an offset and
 * accepts an opening tag only when the name is followed by '>', '/' or whitespace. It then takes
 * the text up to the next close tag of that name, so nesting of the same tag name is not followed.
 */
package com.evnodex.PleaseHelpMe.XmlParser;

import java.util.ArrayList;

/**
 * Reads tags out of a reply kept as text. getTagValue decodes XML entities; getMultipleTagList keeps
 * the raw inner text so its items can be read again with getTagValue.
 */
public class XMLManualParser {

	public static String getTagValue(String tag, String text) {
		ArrayList<String> list = getTags(tag, text, true);
		return list.isEmpty() ? "" : decode(list.get(0));
	}

	public static ArrayList<String> getMultipleTagList(String tag, String text) {
		return getTags(tag, text, false);
	}

	// Inner text of each <tag>...</tag> (or "" for <tag/>), in order; only the first when firstOnly.
	private static ArrayList<String> getTags(String tag, String text, boolean firstOnly) {
		ArrayList<String> list = new ArrayList<>();
		String open = "<" + tag, close = "</" + tag + ">";
		int from = 0;
		while (text != null) {
			int start = text.indexOf(open, from);
			if (start < 0) break;
			int after = start + open.length();
			char next = after < text.length() ? text.charAt(after) : ' ';
			// Example: looking for name in "<names>" finds "<name", sees 's' and resumes just past
			// it.
			if (next != '>' && next != '/' && !Character.isWhitespace(next)) {
				from = after;
				continue;
			}
			int gt = text.indexOf('>', after);
			if (gt < 0) break;
			// A '/' right before '>' marks a self-closing tag such as <tag/>, which is stored as
			// an empty item.
			if (text.charAt(gt - 1) == '/') {
				list.add("");
				from = gt + 1;
			} else {
				int end = text.indexOf(close, gt + 1);
				// An opening tag without a close ends the scan, keeping the items already found.
				if (end < 0) break;
				list.add(text.substring(gt + 1, end));
				from = end + close.length();
			}
			if (firstOnly) break;
		}
		return list;
	}

	private static String decode(String s) {
		StringBuilder sb = new StringBuilder();
		int i = 0;
		while (i < s.length()) {
			int amp = s.indexOf('&', i);
			int semi = amp < 0 ? -1 : s.indexOf(';', amp);
			if (semi < 0) {
				sb.append(s, i, s.length());
				break;
			}
			sb.append(s, i, amp);
			String name = s.substring(amp + 1, semi);
			String value = null;
			if (name.equals("lt")) value = "<";
			else if (name.equals("gt")) value = ">";
			else if (name.equals("amp")) value = "&";
			else if (name.equals("quot")) value = "\"";
			else if (name.equals("apos")) value = "'";
			else if (name.matches("#[0-9]+|#[xX][0-9a-fA-F]+")) {
				boolean hex = name.charAt(1) == 'x' || name.charAt(1) == 'X';
				// Example: &#65; and &#x41; both give A. Digits past int range make parseInt
				// throw, and nothing here catches it.
				value = new String(Character.toChars(Integer.parseInt(name.substring(hex ? 2 : 1), hex ? 16 : 10)));
			}
			// Unknown names such as &nbsp; stay as written: only the '&' is copied, and scanning
			// resumes right after it.
			if (value == null) {
				sb.append('&');
				i = amp + 1;
			} else {
				sb.append(value);
				i = semi + 1;
			}
		}
		return sb.toString();
	}
}
