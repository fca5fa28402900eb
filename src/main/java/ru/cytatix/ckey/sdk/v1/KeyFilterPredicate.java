/*
 * Predicate whose test compares each element with the stored argument. Kind 0 matches a KeyInfo
 * against a String, kind 1 tests a Device against a String, and any other kind compares two Users
 * by name.
 */
package ru.cytatix.ckey.sdk.v1;

import java.io.Serializable;
import java.util.function.Predicate;

public final class KeyFilterPredicate implements Predicate {
	public final int kind;
	public final Serializable argument;

	public KeyFilterPredicate(int kind, Serializable argument) {
		this.kind = kind;
		this.argument = argument;
	}

	@Override
	public final boolean test(Object o) {
		return switch (kind) {
			case 0 -> KeysManagerNonQual$1.matchesKeyInfo((String)argument, (KeyInfo)o);
			case 1 -> UsersManagerNonQual$9$1$1$1.isApproveRequiredDeviceNamed((String)argument, (Device)o);
			default -> UsersManagerNonQual$9$1.hasSameUserName((User)argument, (User)o);
		};
	}
}
