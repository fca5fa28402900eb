// Stand-in for the JCP parameter that asks a signature to hash in the key's own context (no effect here).
package ru.ZalteVio.JCP.spec;

import java.security.spec.AlgorithmParameterSpec;

public class LocalContextSpec implements AlgorithmParameterSpec {
}
