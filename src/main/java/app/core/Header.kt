package app.core

/** A remote feature flag: the key its value is stored under (com.vk.push.core.feature.FeatureFlags). */
open class Header(@JvmField val key: Any)
