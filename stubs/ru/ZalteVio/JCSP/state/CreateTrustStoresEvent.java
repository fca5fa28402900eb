// Stand-in for an init phase event of the CSP (see CSPConfig.init(Context, InitCallback)).
package ru.ZalteVio.JCSP.state;

public final class CreateTrustStoresEvent {
}
