package com.google.nfc.data;

import java.io.Serializable;

/**
 * NFC (Android Beam) 传递的用户名片: a 头像地址, b 用户id, c 昵称
 */
public final class NFCUserInfoVO implements Serializable {
	private static final long serialVersionUID = 1L;

	private String a;
	private String b;
	private String c;

	public String a() {
		return a;
	}

	public void a(String a) {
		this.a = a;
	}

	public String b() {
		return b;
	}

	public void b(String b) {
		this.b = b;
	}

	public String c() {
		return c;
	}

	public void c(String c) {
		this.c = c;
	}
}
