/*
 * Holds this app's RuStore catalog page address as a compile-time constant.
 */
@file:JvmName("RuStoreUpdateGatewayKt")

package com.obrolio.core.data.update

const val RUSTORE_APP_URL: String = "https://www.rustore.ru/catalog/app/com.obrolio"
