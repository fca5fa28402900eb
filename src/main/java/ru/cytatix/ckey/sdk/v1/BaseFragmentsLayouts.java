/*
 * Holds the layout resource ids for the SDK's eight fragment screens, each preset to a bundled
 * default layout and replaceable through a setter. Getters return whatever id is current, so a
 * replacement applies to any screen inflated after the setter call. Every setter also marks the
 * layout mapper from CKey as used. Setters therefore need CKey.instance to be set:
 * CKey.getLayoutsMapper returns null when no instance exists, and the chained call would then
 * throw NullPointerException.
 */
package ru.cytatix.ckey.sdk.v1;

import androidx.annotation.LayoutRes;

/**
 * Abstract but declares no abstract members, so it serves only as a base whose defaults and
 * setters subclasses inherit.
 */
abstract class BaseFragmentsLayouts {
	@LayoutRes
	private int createPasswordFragmentLayoutId = R.layout.ckey_fragment_create_password;
	@LayoutRes
	private int scannerFragmentLayoutId = R.layout.ckey_fragment_scanner;
	@LayoutRes
	private int profileFragmentLayoutId = R.layout.ckey_fragment_profile;
	@LayoutRes
	private int operationFragmentLayoutId = R.layout.ckey_fragment_operation;
	@LayoutRes
	private int credentialsFragmentLayoutId = R.layout.ckey_fragment_credentials;
	@LayoutRes
	private int awaitingDeviceFragmentLayoutId = R.layout.ckey_fragment_awaiting_device;
	@LayoutRes
	private int operationInfoFragmentLayoutId = R.layout.ckey_fragment_operation_info;
	@LayoutRes
	private int documentFragmentLayoutId = R.layout.ckey_fragment_document;

	public BaseFragmentsLayouts() {}

	@LayoutRes
	public int getAwaitingDeviceFragmentLayoutId() {
		return awaitingDeviceFragmentLayoutId;
	}

	@LayoutRes
	public int getCreatePasswordFragmentLayoutId() {
		return createPasswordFragmentLayoutId;
	}

	@LayoutRes
	public int getCredentialsFragmentLayoutId() {
		return credentialsFragmentLayoutId;
	}

	@LayoutRes
	public int getDocumentFragmentLayoutId() {
		return documentFragmentLayoutId;
	}

	@LayoutRes
	public int getOperationFragmentLayoutId() {
		return operationFragmentLayoutId;
	}

	@LayoutRes
	public int getOperationInfoFragmentLayoutId() {
		return operationInfoFragmentLayoutId;
	}

	@LayoutRes
	public int getProfileFragmentLayoutId() {
		return profileFragmentLayoutId;
	}

	@LayoutRes
	public int getScannerFragmentLayoutId() {
		return scannerFragmentLayoutId;
	}

	/**
	 * The mapper flag is raised on every setter call, even when the id passed equals the current
	 * one, and no method here clears it.
	 */
	public void setAwaitingDeviceFragmentLayoutId(@LayoutRes int awaitingDeviceFragmentLayoutId) {
		this.awaitingDeviceFragmentLayoutId = awaitingDeviceFragmentLayoutId;
		CKey.getLayoutsMapper().setLayoutMapperUsed(true);
	}

	public void setCreatePasswordFragmentLayoutId(@LayoutRes int createPasswordFragmentLayoutId) {
		this.createPasswordFragmentLayoutId = createPasswordFragmentLayoutId;
		CKey.getLayoutsMapper().setLayoutMapperUsed(true);
	}

	public void setCredentialsFragmentLayoutId(@LayoutRes int credentialsFragmentLayoutId) {
		this.credentialsFragmentLayoutId = credentialsFragmentLayoutId;
		CKey.getLayoutsMapper().setLayoutMapperUsed(true);
	}

	public void setDocumentFragmentLayoutId(@LayoutRes int documentFragmentLayoutId) {
		this.documentFragmentLayoutId = documentFragmentLayoutId;
		CKey.getLayoutsMapper().setLayoutMapperUsed(true);
	}

	public void setOperationFragmentLayoutId(@LayoutRes int operationFragmentLayoutId) {
		this.operationFragmentLayoutId = operationFragmentLayoutId;
		CKey.getLayoutsMapper().setLayoutMapperUsed(true);
	}

	public void setOperationInfoFragmentLayoutId(@LayoutRes int operationInfoFragmentLayoutId) {
		this.operationInfoFragmentLayoutId = operationInfoFragmentLayoutId;
		CKey.getLayoutsMapper().setLayoutMapperUsed(true);
	}

	public void setProfileFragmentLayoutId(@LayoutRes int profileFragmentLayoutId) {
		this.profileFragmentLayoutId = profileFragmentLayoutId;
		CKey.getLayoutsMapper().setLayoutMapperUsed(true);
	}

	public void setScannerFragmentLayoutId(@LayoutRes int scannerFragmentLayoutId) {
		this.scannerFragmentLayoutId = scannerFragmentLayoutId;
		CKey.getLayoutsMapper().setLayoutMapperUsed(true);
	}
}
