package com.mobile.neng.apps.weibo.sina.json;

/**
 * Reads JSON text one character at a time for WeiboJsonObject and JsonArray.
 */
public final class JsonTokener {

	/**
	 * Position of the next character to read.
	 */
	private int index;

	/**
	 * The JSON text.
	 */
	private String source;

	public JsonTokener(String source) {
		this.index = 0;
		this.source = source;
	}

	/**
	 * Steps back one character, so the last character read is read again.
	 */
	public final void back() {
		if (this.index > 0) {
			this.index -= 1;
		}
	}

	public final boolean more() {
		return this.index < this.source.length();
	}

	/**
	 * The next character, or 0 at the end of the text.
	 */
	public final char next() {
		if (more()) {
			char c = this.source.charAt(this.index);
			this.index += 1;
			return c;
		}
		return 0;
	}

	/**
	 * The next n characters.
	 */
	public final String next(int n) throws JsonException {
		int i = this.index;
		int j = i + n;
		if (j > this.source.length()) {
			throw syntaxError("Substring bounds error");
		}
		this.index += n;
		return this.source.substring(i, j);
	}

	/**
	 * The next character that is not white space and not inside a comment.
	 */
	public final char nextClean() throws JsonException {
		for (;;) {
			char c = next();
			if (c == '/') {
				switch (next()) {
				case '/':
					do {
						c = next();
					} while (c != '\n' && c != '\r' && c != 0);
					break;
				case '*':
					for (;;) {
						c = next();
						if (c == 0) {
							throw syntaxError("Unclosed comment");
						}
						if (c == '*') {
							if (next() == '/') {
								break;
							}
							back();
						}
					}
					break;
				default:
					back();
					return '/';
				}
			} else if (c == '#') {
				do {
					c = next();
				} while (c != '\n' && c != '\r' && c != 0);
			} else if (c == 0 || c > ' ') {
				return c;
			}
		}
	}

	/**
	 * The characters up to the closing quote, with backslash escapes resolved.
	 */
	public final String nextString(char quote) throws JsonException {
		StringBuffer sb = new StringBuffer();
		for (;;) {
			char c = next();
			switch (c) {
			case 0:
			case '\n':
			case '\r':
				throw syntaxError("Unterminated string");
			case '\\':
				c = next();
				switch (c) {
				case 'b':
					sb.append('\b');
					break;
				case 't':
					sb.append('\t');
					break;
				case 'n':
					sb.append('\n');
					break;
				case 'f':
					sb.append('\f');
					break;
				case 'r':
					sb.append('\r');
					break;
				case 'u':
					try {
						sb.append((char) Integer.parseInt(next(4), 16));
					} catch (NumberFormatException e) {
						throw syntaxError("Illegal escape.");
					}
					break;
				default:
					sb.append(c);
				}
				break;
			default:
				if (c == quote) {
					return sb.toString();
				}
				sb.append(c);
			}
		}
	}

	/**
	 * The next value: a WeiboJsonObject, a JsonArray, a String, a Boolean, a number or
	 * WeiboJsonObject.NULL.
	 */
	public final Object nextValue() throws JsonException {
		char c = nextClean();
		switch (c) {
		case '"':
		case '\'':
			return nextString(c);
		case '{':
			back();
			return new WeiboJsonObject(this);
		case '[':
		case '(':
			back();
			return new JsonArray(this);
		}

		StringBuffer sb = new StringBuffer();
		char b = c;
		while (c >= ' ' && ",:]}/\\\"[{;=#".indexOf(c) < 0) {
			sb.append(c);
			c = next();
		}
		back();

		String s = sb.toString().trim();
		if (s.equals("")) {
			throw syntaxError("Missing value");
		}
		if (s.equalsIgnoreCase("true")) {
			return Boolean.TRUE;
		}
		if (s.equalsIgnoreCase("false")) {
			return Boolean.FALSE;
		}
		if (s.equalsIgnoreCase("null")) {
			return WeiboJsonObject.NULL;
		}
		if ((b >= '0' && b <= '9') || b == '.' || b == '-' || b == '+') {
			try {
				if (s.indexOf('.') < 0 && s.indexOf('e') < 0 && s.indexOf('E') < 0) {
					Long l = Long.valueOf(s);
					if (l.longValue() == l.intValue()) {
						return Integer.valueOf(l.intValue());
					}
					return l;
				}
				return Double.valueOf(s);
			} catch (NumberFormatException e) {
				// Not a number after all: kept as the plain text.
			}
		}
		return s;
	}

	public final JsonException syntaxError(String message) {
		return new JsonException(message + toString());
	}

	@Override
	public final String toString() {
		return " at character " + this.index;
	}
}
