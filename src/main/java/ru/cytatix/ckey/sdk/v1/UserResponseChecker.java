/*
 * Maps an API result to a NetworkError for one user. Kind 0 applies the SSK change mapping, and
 * any other kind applies the SSK auth mapping, matching the two branches of SskResponseListener.
 */
package ru.cytatix.ckey.sdk.v1;

import ru.cytatix.ckey.sdk.v1.utils.NetworkError;

public final class UserResponseChecker implements __net_NetworkManager.ExtraResponseHandler {
	public final __net_NetworkManager manager;
	public final User user;
	public final int kind;

	public UserResponseChecker(__net_NetworkManager manager, User user, int kind) {
		this.manager = manager;
		this.user = user;
		this.kind = kind;
	}

	@Override
	public final NetworkError checkResponse(__net_ApiResult result) {
		return switch (kind) {
			case 0 -> __net_NetworkManager.mapDeviceSskChangeError(manager, user, result);
			default -> __net_NetworkManager.mapDeviceSskAuthError(manager, user, result);
		};
	}
}
