package com.obrolio.core.data.cryptokey

import java.util.Comparator

/** Orders signature policy name components by their SDK `order`. */
class SignPolicyOrderComparator : Comparator<CryptoKeyNameComponent> {
    /**
     * Equal orders compare as 0, so sorting keeps their input order.
     */
    override fun compare(a: CryptoKeyNameComponent, b: CryptoKeyNameComponent): Int = compareValues(a.order, b.order)
}
