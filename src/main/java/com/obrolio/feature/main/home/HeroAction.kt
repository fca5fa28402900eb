/*
 * Five distinct hero actions; declaration order fixes each ordinal value.
 */
package com.obrolio.feature.main.home

enum class HeroAction {
    AddMcd, BuyPackage, RenewCertificate, ConnectSignature, SignIntro
}
